/*
 * Builds the About dialog over its parent frame: a padded, centred name label fills the centre,
 * and a bottom panel holds OK, which disposes the dialog. The modal flag is only passed on to
 * JDialog.
 */
package about;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The Help > About dialog: the program name and an OK button that closes it.
 */
public class NewAboutDlg extends JDialog {

    public NewAboutDlg(Frame parent, boolean modal) {
        super(parent, "Pen & Ink Viewer", modal);
        JLabel jLabelName = new JLabel("Pen & Ink Viewer", SwingConstants.CENTER);
        jLabelName.setBorder(BorderFactory.createEmptyBorder(20, 40, 20, 40));
        getContentPane().add(jLabelName, BorderLayout.CENTER);
        JButton jButtonOK = new JButton("OK");
        jButtonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        JPanel jPanelButtons = new JPanel();
        jPanelButtons.add(jButtonOK);
        getContentPane().add(jPanelButtons, BorderLayout.SOUTH);
        // pack comes after both parts are added so the size fits them, and before
        // setLocationRelativeTo, which centres the dialog by that size.
        pack();
        setLocationRelativeTo(parent);
    }
}
