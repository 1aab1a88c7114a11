package melvodex;

import javax.swing.UIManager;

public class WindowUtilities {

    /**
     * Switches Swing to the system look and feel. A failure is printed and the default look and
     * feel stays.
     */
    public static void setNativeLookAndFeel() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ex) {
            System.out.println("Error setting native LAF: " + ex);
        }
    }
}
