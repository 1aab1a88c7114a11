/*
 * Checks the viewer frame on a freshly opened two-page ELI file: opening, rejecting and reopening
 * files, closing, paging, zoom, the paper grid and margin, hiding bars, rotation and page size.
 * Results are read from frame fields, menu items, status labels, the page view's preferred size
 * and pixels of a page drawn by render, whose coordinates are tenths of a millimetre.
 */
package melvodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

import org.junit.Before;
import org.junit.Test;

import TPD.EliFile;
import jarnal.Jarnal;

/**
 * Opening, reopening and closing files, and the page and view menus, on a file of two pages.
 */
public class ViewJobsTest extends Gui {

    /**
     * ARGB values as getRGB returns them for opaque black ink and white paper.
     */
    private static final int BLACK = 0xff000000;
    private static final int WHITE = 0xffffffff;
    /**
     * drawPage uses this colour for both the grid lines and the margin.
     */
    private static final int GRID = newPenInk.gridColor.getRGB();

    private newPenInk frame;
    private File file;

    @Before
    public void openTwoPages() throws Exception {
        frame = newFrame();
        file = EliFile.twoPages(folder.newFile("notes.eli"));
        open(frame, file);
    }

    @Test
    public void openShowsThePagesOfTheFile() throws Exception {
        assertEquals(2, frame.numOfPages);
        assertEquals("notes.eli", frame.getTitle());
        assertTrue(pagesStatus(frame).endsWith(" 1/2"));
        assertEquals("1. " + file.getPath(), item(frame, 0, 8).getText());
        assertTrue(item(frame, 0, 3).isEnabled());
        // The first stroke runs along y = 400 from x = 300 to 600.
        assertEquals(BLACK, render(frame, 0).getRGB(450, 400));
    }

    @Test
    public void openRejectsAFileThatIsNotAnEliFile() throws Exception {
        // Closing first leaves no pages, so the page count of 0 and the empty path afterwards show
        // that the failed open loaded nothing.
        run(() -> item(frame, 0, 1).doClick(0)); // Close
        File text = folder.newFile("notes.txt");
        Files.write(text.toPath(), "hello".getBytes());
        AtomicReference<Object> message = new AtomicReference<>();
        // The text gives no pages, so load shows strNotEliFile and returns false, and the Open
        // action then sets none of the Jarnal paths.
        answer(() -> item(frame, 0, 0).doClick(0), choose(text), press(JOptionPane.OK_OPTION, message));
        assertEquals(frame.strNotEliFile, message.get());
        assertEquals(0, frame.numOfPages);
        assertEquals("", Jarnal.openfilePath);
    }

    @Test
    public void recentFileItemReopensAndReportsADeletedFile() throws Exception {
        File other = EliFile.twoPages(folder.newFile("other.eli"));
        open(frame, other);
        // Opening other.eli moves notes.eli down to the second recent item.
        assertEquals("2. " + file.getPath(), item(frame, 0, 9).getText());
        click(frame, 0, 9);
        assertEquals("notes.eli", frame.getTitle());
        assertEquals(2, frame.numOfPages);

        // Reopening notes.eli put it first again, so the second item now names other.eli, which is
        // deleted here.
        other.delete();
        AtomicReference<Object> message = new AtomicReference<>();
        answer(() -> item(frame, 0, 9).doClick(0), press(JOptionPane.OK_OPTION, message));
        assertEquals(frame.strFileDoesnotExist, message.get());
    }

    @Test
    public void closeEmptiesTheView() throws Exception {
        click(frame, 0, 1);
        assertEquals(0, frame.numOfPages);
        assertTrue(pagesStatus(frame).endsWith(" 0/0"));
        assertEquals("Pen & Ink Viewer", frame.getTitle());
        assertFalse(item(frame, 0, 3).isEnabled());
        // With no pages, the view's preferred size is 0 x 0.
        assertEquals(0, pageView(frame).getPreferredSize().width);
    }

    @Test
    public void nextAndPreviousMoveThroughThePages() throws Exception {
        click(frame, 2, 1); // Page > Next
        assertEquals(2, frame.currentPageNumber);
        assertTrue(pagesStatus(frame).endsWith(" 2/2"));
        // On the last page Next is off and Previous is on; going back to page 1 turns Previous
        // off.
        assertFalse(frame.jMenuItemNextPage.isEnabled());
        assertTrue(frame.jButtonPreviousPage.isEnabled());
        run(() -> frame.jButtonPreviousPage.doClick(0));
        assertEquals(1, frame.currentPageNumber);
        assertTrue(pagesStatus(frame).endsWith(" 1/2"));
        assertFalse(frame.jMenuItemPreviousPage.isEnabled());
    }

    @Test
    public void zoomItemsAndComboScaleThePage() throws Exception {
        // At 100% the page is ceil(2100 x 72 / 254) = 596 pixels wide; 150% gives ceil(892.91) =
        // 893, and 50% gives ceil(297.64) = 298.
        int width = pageView(frame).getPreferredSize().width;
        click(frame, 1, 0, 2); // Zoom > 150%
        assertEquals(Math.ceil(2100 * 1.5 * 72 / 254), pageView(frame).getPreferredSize().width, 0);
        assertTrue(((JLabel) field(frame, "jLabelZoomStatus")).getText().endsWith(" 150%"));
        JComboBox combo = (JComboBox) field(frame, "jComboBoxZoom");
        // Choosing 50% in the combo also selects the matching Zoom menu item.
        run(() -> combo.setSelectedItem("50%"));
        assertTrue(item(frame, 1, 0, 6).isSelected());
        assertTrue(pageView(frame).getPreferredSize().width < width);
    }

    @Test
    public void gridAndMarginAreDrawnOnThePaper() throws Exception {
        click(frame, 1, 1, 1); // Grid > Legal: 35 lines, the first at 2970 / 36
        click(frame, 1, 2, 1); // Margin > Left: 25 mm in
        BufferedImage page = render(frame, 1);
        // Lined draws line i at 2970 x i / 36 in integer division, so the first line lies at y =
        // 82, three pixels thick.
        assertEquals(GRID, page.getRGB(1500, 2970 / 36));
        assertEquals(GRID, page.getRGB(250, 2000));
        // y = 2000 lies between the lines at 1980 and 2062, and x = 1500 is away from the margin.
        assertEquals(WHITE, page.getRGB(1500, 2000));
        click(frame, 1, 1, 2); // Grid > 5x5 squares
        click(frame, 1, 2, 2); // Margin > Right
        page = render(frame, 1);
        // With 5x5 squares, y = 1500 falls on a line, while y = 1525 falls between lines and x =
        // 1525 is on no line.
        assertEquals(GRID, page.getRGB(1525, 1500));
        assertEquals(WHITE, page.getRGB(1525, 1525));
        click(frame, 1, 1, 0); // Grid > None
        page = render(frame, 1);
        // The margin is kept apart from the grid, so with no grid only the right margin at 2100 -
        // 250 = 1850 is drawn, and nothing is drawn at x = 250.
        assertEquals(GRID, page.getRGB(2100 - 250, 1525));
        assertEquals(WHITE, page.getRGB(250, 1525));
    }

    @Test
    public void thumbnailsBarAndToolbarSwitchOff() throws Exception {
        click(frame, 1, 6);
        // Component 1 of the pane is the thumbnail bar, the second child added to it.
        assertFalse(pane(frame).getComponent(1).isVisible());
        click(frame, 1, 4);
        assertFalse(((JToolBar) field(frame, "jToolBarStandard")).isVisible());
    }

    @Test
    public void rotateTurnsThePageAndOpenStartsUnturned() throws Exception {
        run(() -> frame.setVisible(true)); // only a shown frame is laid out again
        click(frame, 2, 3); // Rotate clockwise: (x, y) goes to (2970 - y, x)
        // Turned a quarter, the page is 2970 wide by 2100 high, which is 842 x 596 pixels at 100%.
        assertTrue(pageView(frame).getPreferredSize().width > pageView(frame).getPreferredSize().height);
        run(() -> {}); // the layout queued by the rotation
        // The thumbnail bar takes the width of a landscape thumbnail, 2970 at the thumbnail scale.
        assertTrue(((JScrollPane) pane(frame).getComponent(1)).getViewport().getWidth() >= Math.ceil(2970 * 0.04));
        // Turned clockwise, the stroke point (450, 400) lands at (2970 - 400, 450) = (2570, 450).
        assertEquals(BLACK, render(frame, 0).getRGB(2970 - 400, 450));
        open(frame, file);
        assertTrue(pageView(frame).getPreferredSize().width < pageView(frame).getPreferredSize().height);
        assertEquals(BLACK, render(frame, 0).getRGB(450, 400));
        click(frame, 2, 4); // Rotate counter-clockwise: (x, y) goes to (y, 2100 - x)
        // Turned counter-clockwise, (450, 400) lands at (400, 1650).
        assertEquals(BLACK, render(frame, 0).getRGB(400, 2100 - 450));
        assertEquals(2, frame.numOfPages);
    }

    @Test
    public void pageSizeReloadsTheFileAtLetterSize() throws Exception {
        click(frame, 3, 2, 1); // Page size > Letter, 8.5 x 11 in
        // Letter is 2159 x 2794 tenths of a millimetre, which is exactly 612 x 792 at 72/254.
        assertEquals(612, pageView(frame).getPreferredSize().width);
        assertEquals(792, pageView(frame).getPreferredSize().height);
        assertEquals(2, frame.numOfPages);
        assertEquals("notes.eli", frame.getTitle());
        assertFalse(item(frame, 3, 2, 0).isSelected());
    }
}
