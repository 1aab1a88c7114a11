/*
 * Reads icons through ICOFile and checks the RGB image of the first descriptor: a bundled 16 x 16
 * icon, and a small hand-built icon whose mask makes some pixels transparent.
 */
package utility;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ICOFileTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Takes the first descriptor, which these tests expect to be a bitmap, and returns its RGB
     * image.
     */
    private static BufferedImage read(java.net.URL url) throws Exception {
        return ((BitmapDescriptor) new ICOFile(url).getDescriptors().get(0)).getImageRGB();
    }

    @Test
    public void placeholderIconIsWhiteWithABlackBorder() throws Exception {
        BufferedImage image = read(getClass().getResource("/melvodex/Resources/open.ico"));
        assertEquals(16, image.getWidth());
        assertEquals(16, image.getHeight());
        // (0, 5) lies on the border, while (5, 5) lies inside it.
        assertEquals(0xff000000, image.getRGB(0, 5));
        assertEquals(0xffffffff, image.getRGB(5, 5));
    }

    @Test
    public void maskMakesPixelsTransparent() throws Exception {
        // A 32x2 icon: palette black, red; bitmap rows (bottom first) all red; the mask's top row
        // (written last) marks the left 8 pixels transparent.
        ByteArrayOutputStream ico = new ByteArrayOutputStream();
        write(ico, 0, 0, 1, 0, 1, 0, 32, 2, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 22, 0, 0, 0);
        write(ico, 40, 0, 0, 0, 32, 0, 0, 0, 4, 0, 0, 0, 1, 0, 1, 0);
        write(ico, new int[24]);
        write(ico, 0, 0, 0, 0, 0, 0, 255, 0);
        write(ico, 255, 255, 255, 255, 255, 255, 255, 255);
        write(ico, 0, 0, 0, 0, 255, 0, 0, 0);
        // The icon is written to a file so it is read through a URL, just as the bundled icon is.
        File file = folder.newFile("test.ico");
        Files.write(file.toPath(), ico.toByteArray());

        BufferedImage image = read(file.toURI().toURL());
        assertEquals(32, image.getWidth());
        // An unsigned shift right by 24 keeps only the alpha byte, and 0 means fully transparent.
        assertEquals(0, image.getRGB(3, 0) >>> 24);
        assertEquals(0xffff0000, image.getRGB(9, 0));
        // Row 1, the bottom row, is not the masked top row, so it stays opaque red.
        assertEquals(0xffff0000, image.getRGB(3, 1));
    }

    /**
     * ByteArrayOutputStream.write keeps only the low eight bits of each int.
     */
    private static void write(ByteArrayOutputStream out, int... bytes) {
        for (int b : bytes)
            out.write(b);
    }
}
