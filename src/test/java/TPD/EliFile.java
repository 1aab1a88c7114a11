package TPD;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Builds an ELI file for the tests: a file descriptor with coordinate data, then the records added.
 */
public class EliFile {

    private ByteArrayOutputStream m_bytes = new ByteArrayOutputStream();

    public EliFile(int CANCELFLAG) {
        record(0x01, 6, 0, 2, CANCELFLAG, 0);
    }

    public EliFile record(int... bytes) {
        for (int b : bytes)
            m_bytes.write(b);
        return this;
    }

    /** A coordinate record; (0, 0) lifts the pen. */
    public EliFile point(int x, int y) {
        return record(0x61, 7, x & 0xFF, x >> 8 & 0xFF, y & 0xFF, y >> 8 & 0xFF, 0);
    }

    /** The points given as x, y pairs, then the pen lifted. */
    public EliFile stroke(int... xy) {
        for (int i = 0; i < xy.length; i += 2)
            point(xy[i], xy[i + 1]);
        return point(0, 0);
    }

    public EliFile newPage() {
        return record(0xF1, 3, 0);
    }

    /** The A4 bilinear record: column 0 then column 1 of the 4x2 matrix, little-endian floats. */
    public EliFile bilinear(float... coefficients) {
        record(0x23, 36);
        for (float coefficient : coefficients) {
            int bits = Float.floatToIntBits(coefficient);
            record(bits & 0xFF, bits >> 8 & 0xFF, bits >> 16 & 0xFF, bits >>> 24);
        }
        return record(0, 0);
    }

    public File write(File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        m_bytes.writeTo(out);
        out.close();
        return file;
    }

    /** Two pages: a stroke at y = 400 from x = 300 to 600 and one further down, then one stroke. */
    public static File twoPages(File file) throws IOException {
        return new EliFile(0).stroke(300, 400, 400, 400, 500, 400, 600, 400).stroke(300, 1500, 600, 1500)
                .newPage().stroke(1000, 1000, 1200, 1000).write(file);
    }
}
