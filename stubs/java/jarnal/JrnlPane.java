package jarnal;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import TPD.TPDFilterCtrl;
import melvodex.newPenInk;
import nativeMethods.nativeSendEmail;

/**
 * Stand-in for the pane of the Jarnal notebook component: the current page in a scroll pane, a
 * thumbnail bar at WEST with every page, and the actions newPenInk sends it. One drawing of a
 * page serves the screen, the thumbnails, PDF, printing and the snapshot.
 */
public class JrnlPane extends JPanel implements Printable {

    // 100% zoom is 72 dots an inch, so 72/254 pixels (or PDF points) a tenth of a millimetre.
    private static final double DOTS = 72.0 / 254.0;
    private static final double THUMBNAIL_SCALE = 0.04;

    // Set by newPenInk when the pages are to be turned by its rotation count.
    public boolean isRotate = false;
    public Jpages jpages = new Jpages();

    private newPenInk m_frame;
    // The page shown, 0-based.
    private int m_currentPage = 0;
    private float m_zoom = 1.0f;
    private PageView m_pageView = new PageView(-1);
    private JPanel m_thumbnails = new JPanel(new GridLayout(0, 1, 0, 8));
    private JScrollPane m_thumbnailBar;

    JrnlPane(newPenInk frame) {
        super(new BorderLayout());
        m_frame = frame;
        add(new JScrollPane(m_pageView), BorderLayout.CENTER);
        // The thumbnails keep their size at the top of the bar.
        JPanel thumbnailsTop = new JPanel(new BorderLayout());
        thumbnailsTop.add(m_thumbnails, BorderLayout.NORTH);
        m_thumbnailBar = new JScrollPane(thumbnailsTop);
        add(m_thumbnailBar, BorderLayout.WEST);
    }

    public int getPageNumber() {
        return jpages.m_pages.size();
    }

    /**
     * Draws the page at zoom (1.0 for 100%). newPenInk always passes false as the second
     * argument, which changes nothing here.
     */
    public void setZoom(float zoom, boolean blFlag) {
        m_zoom = zoom;
        m_pageView.revalidate();
        m_pageView.repaint();
    }

    public void doAction(String action) {
        try {
            if (action.equals("Open")) {
                JFileChooser chooser = new JFileChooser(new File(Jarnal.cwd).getAbsoluteFile());
                chooser.setDialogTitle(m_frame.strOpen);
                chooser.setFileFilter(new FileNameExtensionFilter("ELI", "eli"));
                if (chooser.showOpenDialog(m_frame) == JFileChooser.APPROVE_OPTION && load(chooser.getSelectedFile().getPath())) {
                    Jarnal.cwd = chooser.getSelectedFile().getParent();
                    Jarnal.openfileName = chooser.getSelectedFile().getName();
                    Jarnal.openfilePath = chooser.getSelectedFile().getPath();
                }
            } else if (action.equals("OpenRecentFile")) {
                String strPath = Jarnal.cwd + File.separator + Jarnal.openfileName;
                load(strPath);
                Jarnal.openfilePath = strPath;
            } else if (action.equalsIgnoreCase("Close")) {
                // newPenInk has already put an empty Jpages in place.
                m_currentPage = 0;
                showPages();
            } else if (action.equals("GoToPage")) {
                m_currentPage = Jarnal.gotopage.intValue() - 1;
                m_pageView.repaint();
                m_frame.setPagesStatusBar();
            } else if (action.equals("update thumbnails")) {
                m_thumbnails.repaint();
            } else if (action.equals("Thumbnail Bar")) {
                m_thumbnailBar.setVisible(!m_thumbnailBar.isVisible());
                revalidate();
            } else if (action.equals("SaveAsPDF")) {
                saveAsPDF();
            } else if (action.equals("Print")) {
                PrinterJob job = PrinterJob.getPrinterJob();
                job.setPrintable(this);
                if (job.printDialog())
                    job.print();
            } else if (action.equals("Snapshot")) {
                File file = chooseFile(m_frame.strImage, ".png");
                if (file != null)
                    ImageIO.write(getPageImage(), "png", file);
            } else if (action.equals("email")) {
                File file = new File(System.getProperty("java.io.tmpdir"), getFileName(".pdf"));
                writePDF(file);
                new nativeSendEmail().sendEmail(file.getPath());
            } else {
                // "Graph", "LEGAL", "NONE", "marginLeft", "marginRight", "marginNone" and "Apply
                // Paper to All Pages": the page is drawn from the Jpages paper statics.
                m_pageView.repaint();
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(m_frame, ex.toString(), "", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Reads an ELI file into jpages, turned when isRotate is set, and shows its first page. A file
     * that gives no pages is not an ELI file: it is reported and the pages stay as they were.
     */
    private boolean load(String strPath) {
        TPDFilterCtrl filter = new TPDFilterCtrl();
        filter.ReadELIFile(strPath);
        if (filter.m_Pages.isEmpty()) {
            JOptionPane.showMessageDialog(m_frame, m_frame.strNotEliFile, "", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        Jpages pages = new Jpages();
        pages.m_width = Jarnal.pageSize == 1 ? 2159 : 2100;
        pages.m_height = Jarnal.pageSize == 1 ? 2794 : 2970;
        int turns = isRotate ? m_frame.getToOpenReceiverPosition() : 0;
        for (Iterator pageIter = filter.m_Pages.iterator(); pageIter.hasNext();) {
            ArrayList strokes = new ArrayList();
            for (Iterator strokeIter = ((ArrayList) pageIter.next()).iterator(); strokeIter.hasNext();) {
                ArrayList points = new ArrayList();
                for (Iterator pointIter = ((ArrayList) strokeIter.next()).iterator(); pointIter.hasNext();)
                    points.add(rotate((Point) pointIter.next(), pages.m_width, pages.m_height, turns));
                strokes.add(new Jstroke(points));
            }
            pages.m_pages.add(strokes);
        }
        // An odd number of quarter turns makes the page landscape.
        if (turns % 2 == 1) {
            int width = pages.m_width;
            pages.m_width = pages.m_height;
            pages.m_height = width;
        }
        jpages = pages;
        m_currentPage = 0;
        showPages();
        m_frame.numOfPages = getPageNumber();
        m_frame.currentPageNumber = 1;
        m_frame.setbuttonsToEnabled();
        return true;
    }

    /**
     * Turns a point of a width x height page by turns quarter turns clockwise: (x, y) goes to
     * (height - y, x) on the height x width page.
     */
    private static Point rotate(Point point, int width, int height, int turns) {
        int x = point.x;
        int y = point.y;
        for (int turn = 0; turn < turns; turn++) {
            int newX = height - y;
            y = x;
            x = newX;
            int oldWidth = width;
            width = height;
            height = oldWidth;
        }
        return new Point(x, y);
    }

    private void showPages() {
        m_thumbnails.removeAll();
        for (int page = 0; page < getPageNumber(); page++)
            m_thumbnails.add(new PageView(page));
        // The pane itself, so that the WEST bar takes the width of the thumbnails it now holds.
        revalidate();
        m_thumbnails.repaint();
        m_pageView.revalidate();
        m_pageView.repaint();
    }

    /**
     * Draws a page in tenths of a millimetre: white, then the paper (grid and margin) in
     * newPenInk.gridColor, then the ink in black.
     */
    private void drawPage(Graphics2D g, int page) {
        int width = jpages.m_width;
        int height = jpages.m_height;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(newPenInk.gridColor);
        g.setStroke(new BasicStroke(3));
        if (Jpages.grid.equals("Lined")) {
            for (int line = 1; line <= Jpages.lines; line++)
                g.drawLine(0, height * line / (Jpages.lines + 1), width, height * line / (Jpages.lines + 1));
        } else if (Jpages.grid.equals("Graph")) {
            for (int x = Jpages.lines; x < width; x += Jpages.lines)
                g.drawLine(x, 0, x, height);
            for (int y = Jpages.lines; y < height; y += Jpages.lines)
                g.drawLine(0, y, width, y);
        }
        // The margin is a line 25 mm in from the right (1) or the left (2) edge.
        if (Jpages.m_margin == 1)
            g.drawLine(width - 250, 0, width - 250, height);
        else if (Jpages.m_margin == 2)
            g.drawLine(250, 0, 250, height);
        g.setColor(Color.BLACK);
        g.setStroke(new BasicStroke(5, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        for (Iterator strokeIter = ((ArrayList) jpages.m_pages.get(page)).iterator(); strokeIter.hasNext();) {
            ArrayList points = ((Jstroke) strokeIter.next()).m_points;
            int[] xPoints = new int[points.size()];
            int[] yPoints = new int[points.size()];
            for (int point = 0; point < points.size(); point++) {
                xPoints[point] = ((Point) points.get(point)).x;
                yPoints[point] = ((Point) points.get(point)).y;
            }
            g.drawPolyline(xPoints, yPoints, points.size());
        }
    }

    /**
     * Draws each page scaled into the printable area of the paper.
     */
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
        if (pageIndex >= getPageNumber())
            return NO_SUCH_PAGE;
        Graphics2D g2 = (Graphics2D) g;
        g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        double scale = Math.min(pageFormat.getImageableWidth() / jpages.m_width, pageFormat.getImageableHeight() / jpages.m_height);
        g2.scale(scale, scale);
        drawPage(g2, pageIndex);
        return PAGE_EXISTS;
    }

    /**
     * Writes every page to a PDF file, one PDF page a page at the page size.
     */
    private void writePDF(File file) throws Exception {
        float width = (float) (jpages.m_width * DOTS);
        float height = (float) (jpages.m_height * DOTS);
        Document document = new Document(new Rectangle(width, height));
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        for (int page = 0; page < getPageNumber(); page++) {
            // The first call, on the still empty first page, starts no page.
            document.newPage();
            Graphics2D g = writer.getDirectContent().createGraphics(width, height);
            g.scale(DOTS, DOTS);
            drawPage(g, page);
            g.dispose();
        }
        document.close();
    }

    private void saveAsPDF() throws Exception {
        m_frame.setButtonsOnSave(false);
        try {
            File file = chooseFile(m_frame.strSaveAsPdf, ".pdf");
            if (file != null && (!file.exists() || JOptionPane.showConfirmDialog(m_frame, m_frame.strFileExists,
                    m_frame.strSaveAsPdf, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION))
                writePDF(file);
        } finally {
            m_frame.setButtonsOnSave(true);
            m_frame.pagechanged();
        }
    }

    /**
     * Asks for the file to save to, named after the open file with strExtension; null when the
     * choice is cancelled.
     */
    private File chooseFile(String strTitle, String strExtension) {
        JFileChooser chooser = new JFileChooser(new File(Jarnal.cwd).getAbsoluteFile());
        chooser.setDialogTitle(strTitle);
        chooser.setSelectedFile(new File(Jarnal.cwd, getFileName(strExtension)));
        if (chooser.showSaveDialog(m_frame) != JFileChooser.APPROVE_OPTION)
            return null;
        return chooser.getSelectedFile();
    }

    /**
     * The open file's name with strExtension in place of its own: "notes.eli" gives "notes.pdf".
     */
    private String getFileName(String strExtension) {
        int extensionStart = Jarnal.openfileName.lastIndexOf('.');
        return (extensionStart < 0 ? Jarnal.openfileName : Jarnal.openfileName.substring(0, extensionStart)) + strExtension;
    }

    /**
     * The page shown, at the zoom.
     */
    private BufferedImage getPageImage() {
        Dimension size = m_pageView.getPreferredSize();
        BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.scale(m_zoom * DOTS, m_zoom * DOTS);
        drawPage(g, m_currentPage);
        g.dispose();
        return image;
    }

    /**
     * Shows one page: the current one at the zoom (index -1), or a given one as a thumbnail.
     */
    private class PageView extends JComponent {
        private int m_index;

        PageView(int index) {
            m_index = index;
        }

        private double getScale() {
            return m_index < 0 ? m_zoom * DOTS : THUMBNAIL_SCALE;
        }

        private int getPage() {
            return m_index < 0 ? m_currentPage : m_index;
        }

        public Dimension getPreferredSize() {
            if (getPageNumber() == 0)
                return new Dimension(0, 0);
            return new Dimension((int) Math.ceil(jpages.m_width * getScale()), (int) Math.ceil(jpages.m_height * getScale()));
        }

        protected void paintComponent(Graphics g) {
            if (getPage() < getPageNumber()) {
                Graphics2D g2 = (Graphics2D) g.create();
                g2.scale(getScale(), getScale());
                drawPage(g2, getPage());
                g2.dispose();
            }
        }
    }
}
