package jarnal;

import java.util.ArrayList;

/**
 * Stand-in for Jarnal's page set: the pages of the open file, each an ArrayList of Jstrokes, and
 * their size in tenths of a millimetre. The statics choose the paper every page is drawn on.
 */
public class Jpages {

    // 0 none, 1 a right margin, 2 a left margin.
    public static int m_margin = 0;
    // "Plain", "Lined" or "Graph".
    public static String grid = "Plain";
    // "Lined": the number of ruled lines down the page; "Graph": the square size.
    public static int lines = 28;

    ArrayList m_pages = new ArrayList();
    int m_width = 2100;
    int m_height = 2970;
}
