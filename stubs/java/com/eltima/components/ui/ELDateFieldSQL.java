package com.eltima.components.ui;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * Stand-in for the commercial ELDateFieldSQL date field, which no package registry serves: a
 * JSpinner over a SpinnerDateModel that shows its date in the pattern it is given.
 */
public class ELDateFieldSQL extends JPanel {

    private JSpinner m_spinner = new JSpinner(new SpinnerDateModel());

    public ELDateFieldSQL() {
        super(new BorderLayout());
        add(m_spinner, BorderLayout.CENTER);
    }

    public void setPattern(String strPattern) {
        m_spinner.setEditor(new JSpinner.DateEditor(m_spinner, strPattern));
    }

    public void setValue(Date toSet) {
        m_spinner.setValue(toSet);
    }

    public JFormattedTextField getTextField() {
        return ((JSpinner.DefaultEditor) m_spinner.getEditor()).getTextField();
    }

    /**
     * The spinner edits the date and the time in one field, so there is no time pane to switch.
     */
    public void setShowTimePane(boolean toSet) {
    }
}
