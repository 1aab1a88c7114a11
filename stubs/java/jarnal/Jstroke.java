package jarnal;

import java.util.ArrayList;

/**
 * Stand-in for Jarnal's stroke: the Points one pen stroke passes through, in tenths of a
 * millimetre from the page's top-left corner.
 */
public class Jstroke {

    // Cleared by newPenInk before each load; the stand-in keeps no corrections in it.
    public static ArrayList xCorrectionArr = new ArrayList();

    ArrayList m_points;

    Jstroke(ArrayList points) {
        m_points = points;
    }
}
