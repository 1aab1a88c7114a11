/*
 * Drives the output jobs of a frame opened on a two-page ELI file and checks what they produce:
 * the PDF from a save dialog and its overwrite question, the printable page count, the PNG of the
 * page at a zoom, and the PDF the email action writes to the temporary folder.
 */
package melvodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;

import TPD.EliFile;

/**
 * Save as PDF, Print, Save current page as image and Email as PDF, on a file of two pages.
 */
public class OutputJobsTest extends Gui {

    private newPenInk frame;

    @Before
    public void openTwoPages() throws Exception {
        frame = newFrame();
        open(frame, EliFile.twoPages(folder.newFile("notes.eli")));
    }

    @Test
    public void saveAsPdfWritesAPageForEachPageAndAsksBeforeOverwriting() throws Exception {
        File pdf = new File(folder.getRoot(), "notes.pdf");
        answer(() -> item(frame, 0, 3).doClick(0), choose(pdf));
        PdfReader reader = new PdfReader(pdf.getPath());
        // One PDF page for each page, each sized 2100 x 2970 tenths of a millimetre times 72/254.
        assertEquals(2, reader.getNumberOfPages());
        // A4: 210 x 297 mm at 72 points an inch.
        assertEquals(595.3, reader.getPageSize(1).getWidth(), 0.1);
        assertEquals(841.9, reader.getPageSize(2).getHeight(), 0.1);
        reader.close();
        // Saving turns the buttons off and turns them back on in a finally block, so the item is
        // enabled again after the write.
        assertTrue(item(frame, 0, 3).isEnabled());

        // Known bytes replace the PDF, so the last check can show that declining the overwrite
        // left the file alone.
        Files.write(pdf.toPath(), "kept".getBytes());
        AtomicReference<Object> message = new AtomicReference<>();
        // The file now exists, so a confirm dialog shows strFileExists; NO_OPTION is not
        // YES_OPTION, so no PDF is written.
        answer(() -> item(frame, 0, 3).doClick(0), choose(pdf), press(JOptionPane.NO_OPTION, message));
        assertEquals(frame.strFileExists, message.get());
        assertEquals("kept", new String(Files.readAllBytes(pdf.toPath())));
    }

    @Test
    public void printableHasOnePrintPageForEachPage() throws Exception {
        Graphics2D g = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB).createGraphics();
        PageFormat format = new PageFormat();
        // Page indexes are 0-based: index 1 is the second page, and index 2 equals the page count,
        // so it is past the end.
        assertEquals(Printable.PAGE_EXISTS, pane(frame).print(g, format, 1));
        assertEquals(Printable.NO_SUCH_PAGE, pane(frame).print(g, format, 2));
    }

    @Test
    public void snapshotWritesThePageAtTheZoom() throws Exception {
        click(frame, 1, 0, 0); // Zoom > 200%
        File png = new File(folder.getRoot(), "page.png");
        answer(() -> item(frame, 2, 6).doClick(0), choose(png));
        BufferedImage image = ImageIO.read(png);
        // The PNG takes the page view's preferred size at 200%: ceil(2100 x 2 x 72 / 254) =
        // ceil(1190.55) = 1191 wide and ceil(1683.78) = 1684 high.
        assertEquals(Math.ceil(2100 * 2 * 72 / 254.0), image.getWidth(), 0);
        assertEquals(Math.ceil(2970 * 2 * 72 / 254.0), image.getHeight(), 0);
    }

    @Test
    public void emailWritesThePdfAndHandsItToTheNativeCall() throws Exception {
        File pdf = new File(System.getProperty("java.io.tmpdir"), "notes.pdf");
        // Deleted first, so the PDF read afterwards can only be the one the email action wrote,
        // named after notes.eli with .pdf.
        pdf.delete();
        run(() -> pane(frame).doAction("email"));
        PdfReader reader = new PdfReader(pdf.getPath());
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
    }
}
