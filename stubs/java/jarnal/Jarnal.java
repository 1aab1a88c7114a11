package jarnal;

import java.awt.BorderLayout;

import melvodex.newPenInk;

/**
 * Stand-in for the Jarnal notebook component, which no package registry serves. It keeps the open
 * file's names, the page size and the page to go to, and puts its pane into the frame.
 */
public class Jarnal {

    // The open file: its full path, its name and its folder; "" when no file is open.
    public static String openfilePath = "";
    public static String openfileName = "";
    public static String cwd = "";
    // 0 for A4, 1 for Letter.
    public static int pageSize = 0;
    // The 1-based page that "GoToPage" shows.
    public static Integer gotopage = Integer.valueOf(1);

    private JrnlPane m_jrnlPane;

    public static Jarnal newJarnal(newPenInk frame) {
        Jarnal jarnal = new Jarnal();
        jarnal.m_jrnlPane = new JrnlPane(frame);
        frame.getContentPane().add(jarnal.m_jrnlPane, BorderLayout.CENTER);
        return jarnal;
    }

    public JrnlPane getJrnlPane() {
        return m_jrnlPane;
    }
}
