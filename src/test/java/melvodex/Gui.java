package melvodex;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import jarnal.Jarnal;
import jarnal.Jpages;
import jarnal.JrnlPane;

/**
 * Drives the frame for the tests as a user would: menu items, and answers to the dialogs an
 * action opens. Everything runs on the event thread.
 */
abstract class Gui {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void closeWindows() throws Exception {
        run(() -> {
            for (Window window : Window.getWindows())
                window.dispose();
        });
    }

    static File configFile() {
        return new File(new File(System.getProperty("user.dir")).getParent(), "config.txt");
    }

    /** Starts the program with no config.txt, as on a first start. */
    static newPenInk newFrame() throws Exception {
        configFile().delete();
        Jarnal.openfilePath = "";
        Jarnal.openfileName = "";
        Jarnal.cwd = "";
        Jarnal.pageSize = 0;
        Jpages.grid = "Plain";
        Jpages.m_margin = 0;
        return start();
    }

    /** Starts the program with the config.txt that is there. */
    static newPenInk start() throws Exception {
        return call(() -> new newPenInk());
    }

    static <T> T call(Callable<T> callable) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(callable.call());
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        return result.get();
    }

    static void run(Runnable runnable) throws Exception {
        SwingUtilities.invokeAndWait(runnable);
    }

    /** The item at the menu bar index, then the indices within each submenu. */
    static JMenuItem item(newPenInk frame, int... path) {
        JMenuItem item = frame.getJMenuBar().getMenu(path[0]);
        for (int i = 1; i < path.length; i++)
            item = ((JMenu) item).getItem(path[i]);
        return item;
    }

    static void click(newPenInk frame, int... path) throws Exception {
        JMenuItem item = item(frame, path);
        run(() -> item.doClick(0));
    }

    static JrnlPane pane(newPenInk frame) {
        return frame.myJarnal.getJrnlPane();
    }

    /** The component that shows the current page. */
    static JComponent pageView(newPenInk frame) {
        return (JComponent) ((JScrollPane) pane(frame).getComponent(0)).getViewport().getView();
    }

    static String pagesStatus(newPenInk frame) throws Exception {
        return ((JLabel) field(frame, "jLabelPagesStatus")).getText();
    }

    static Object field(Object object, String name) throws Exception {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    /** Opens a file as File > Open does, through the chooser. */
    static void open(newPenInk frame, File file) throws Exception {
        answer(() -> item(frame, 0, 0).doClick(0), choose(file));
    }

    /** A page as printed on paper of 2970 x 2970 dots: one dot a tenth of a millimetre. */
    static BufferedImage render(newPenInk frame, int page) throws Exception {
        Paper paper = new Paper();
        paper.setSize(2970, 2970);
        paper.setImageableArea(0, 0, 2970, 2970);
        PageFormat format = new PageFormat();
        format.setPaper(paper);
        BufferedImage image = new BufferedImage(2970, 2970, BufferedImage.TYPE_INT_RGB);
        run(() -> pane(frame).print(image.createGraphics(), format, page));
        return image;
    }

    /**
     * Runs the action on the event thread, answers each dialog it opens in turn, and returns when
     * the action has returned.
     */
    @SafeVarargs
    static void answer(Runnable action, Consumer<JDialog>... answers) throws Exception {
        Set<Window> seen = new HashSet<>(Arrays.asList(Window.getWindows()));
        AtomicBoolean done = new AtomicBoolean();
        SwingUtilities.invokeLater(() -> {
            try {
                action.run();
            } finally {
                done.set(true);
            }
        });
        for (Consumer<JDialog> answer : answers) {
            JDialog dialog = null;
            for (int wait = 0; dialog == null && wait < 200; wait++) {
                Thread.sleep(50);
                for (Window window : Window.getWindows())
                    if (window instanceof JDialog && window.isShowing() && !seen.contains(window))
                        dialog = (JDialog) window;
            }
            assertTrue("a dialog opens", dialog != null);
            seen.add(dialog);
            JDialog shown = dialog;
            run(() -> answer.accept(shown));
        }
        for (int wait = 0; !done.get() && wait < 200; wait++)
            Thread.sleep(50);
        assertTrue("the action returns", done.get());
    }

    static Consumer<JDialog> choose(File file) {
        return dialog -> {
            JFileChooser chooser = find(dialog, JFileChooser.class);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        };
    }

    /** Takes the option pane's message into message and presses the option. */
    static Consumer<JDialog> press(Object option, AtomicReference<Object> message) {
        return dialog -> {
            JOptionPane pane = find(dialog, JOptionPane.class);
            message.set(pane.getMessage());
            pane.setValue(option);
        };
    }

    static <T> T find(Container container, Class<T> type) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component))
                return type.cast(component);
            if (component instanceof Container) {
                T found = find((Container) component, type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
