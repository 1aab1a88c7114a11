/*
 * Checks the frame as a user sees it, through the Gui helpers: the texts and status at a first
 * start, the settings that Exit writes to config.txt and a second start reads back, the About
 * dialog, a language change, and the bytes the set-clock button writes. Each test starts from
 * newFrame; only the Exit test then calls start, so that it reads what Exit saved.
 */
package melvodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Calendar;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;

import org.junit.Test;

import com.eltima.components.ui.ELDateFieldSQL;

import TPD.EliFile;

/**
 * The start, Exit, Help > About, Tools > Language and the set-clock dialog.
 */
public class NewPenInkTest extends Gui {

    @Test
    public void startShowsTheBundleTextsAndAnEmptyStatus() throws Exception {
        newPenInk frame = newFrame();
        // The code applies the Japanese entry of LanguageData at every start.
        ResourceBundle bundle = ResourceBundle.getBundle("melvodex/Bundle", Locale.JAPAN);
        assertEquals(bundle.getString("PenInk.jMenuFile.text"), item(frame, 0).getText());
        // With no file open, the status shows the bundle's pages label followed by 0/0.
        assertEquals(" " + bundle.getString("PenInk.jCheckBoxMenuItemTBPages.text") + " 0/0", pagesStatus(frame));
        assertNotNull(((JButton) field(frame, "jButtonOpen")).getIcon());
        // newFrame deleted config.txt, so finding it here shows that starting the program writes
        // it.
        assertTrue(configFile().exists());
    }

    @Test
    public void exitSavesTheSettingsThatTheNextStartReads() throws Exception {
        newPenInk frame = newFrame();
        File file = EliFile.twoPages(folder.newFile("notes.eli"));
        // Opening the file directly puts it in the recent-file list, which the next start shows as
        // File item 8.
        run(() -> frame.reOpenFile(file.getPath()));
        click(frame, 1, 1, 1); // Grid > Legal
        click(frame, 1, 2, 2); // Margin > Right
        click(frame, 3, 2, 1); // Page size > Letter
        click(frame, 1, 4); // Toolbar off
        click(frame, 1, 6); // Thumbnails bar off
        // Exit ends in System.exit; this manager turns that into a SecurityException so the test
        // JVM keeps running, and its empty checkPermission lets every other action through.
        System.setSecurityManager(new SecurityManager() {
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }

            public void checkPermission(Permission permission) {
            }
        });
        try {
            JMenu fileMenu = (JMenu) item(frame, 0);
            // The last File item is Exit. invokeAndWait in click wraps the exception as an
            // InvocationTargetException, and finally removes the manager even when no exception
            // comes.
            click(frame, 0, fileMenu.getItemCount() - 1); // Exit
        } catch (InvocationTargetException ex) {
            assertTrue(ex.getCause() instanceof SecurityException);
        } finally {
            System.setSecurityManager(null);
        }

        newPenInk next = start();
        assertTrue(item(next, 1, 1, 1).isSelected());
        assertTrue(item(next, 1, 2, 2).isSelected());
        assertTrue(item(next, 3, 2, 1).isSelected());
        // Letter being selected while item 0 is not shows that the page size items act as one
        // choice.
        assertFalse(item(next, 3, 2, 0).isSelected());
        assertFalse(item(next, 1, 4).isSelected());
        assertFalse(item(next, 1, 6).isSelected());
        assertEquals("1. " + file.getPath(), item(next, 0, 8).getText());
    }

    @Test
    public void aboutOpensAndOkClosesIt() throws Exception {
        newPenInk frame = newFrame();
        AtomicReference<JDialog> about = new AtomicReference<>();
        // Help > About is menu 4, item 0; the first button find returns is the dialog's OK.
        answer(() -> item(frame, 4, 0).doClick(0), dialog -> {
            about.set(dialog);
            find(dialog, JButton.class).doClick(0);
        });
        assertEquals("Pen & Ink Viewer", about.get().getTitle());
        assertFalse(about.get().isShowing());
    }

    @Test
    public void languageItemChangesTheTexts() throws Exception {
        newPenInk frame = newFrame();
        click(frame, 3, 1, 3); // Language > French
        ResourceBundle bundle = ResourceBundle.getBundle("melvodex/Bundle", Locale.FRANCE);
        assertEquals(bundle.getString("PenInk.jMenuFile.text"), item(frame, 0).getText());
        assertEquals(bundle.getString("PenInk.jMenuTools.text"), item(frame, 3).getText());
        assertEquals(bundle.getString("PenInk.jCheckBoxMenuItemGrid55.text"), item(frame, 1, 1, 2).getText());
        assertTrue(item(frame, 3, 1, 3).isSelected());
        assertFalse(item(frame, 3, 1, 6).isSelected());
    }

    @Test
    public void setClockWritesTheDateIntoEposCfgOnTheDrive() throws Exception {
        newPenInk frame = newFrame();
        File drive = folder.newFolder("receiver");
        Calendar date = Calendar.getInstance();
        date.set(2026, Calendar.MARCH, 5, 14, 27);
        run(() -> {
            // The drive path ends in the separator so that Epos.cfg is written inside the folder;
            // the combo box and the date field are set on the event thread.
            try {
                ((JComboBox) field(frame, "jComboBoxDrivers")).addItem(drive.getPath() + File.separator);
                ((ELDateFieldSQL) field(frame, "dateTime")).setValue(date.getTime());
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        JButton setClock = (JButton) field(frame, "jButtonSetClock");
        AtomicReference<Object> message = new AtomicReference<>();
        // The set-clock button gets a single MOUSE_CLICKED event, and the message box it then
        // shows is answered with OK while its message is kept.
        answer(() -> setClock.dispatchEvent(new MouseEvent(setClock, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)),
                press(JOptionPane.OK_OPTION, message));

        assertEquals(frame.strSucces, message.get());
        byte[] epos = Files.readAllBytes(new File(drive, "Epos.cfg").toPath());
        // The file is 204 bytes, with 0x07 first and 0x31 at offset 14; the date follows from
        // offset 15.
        assertEquals(204, epos.length);
        assertEquals(0x07, epos[0]);
        assertEquals(0x31, epos[14]);
        // Year from 2000, month, day, 0, minutes, hours.
        assertEquals(26, epos[15]);
        // Calendar.MARCH is 2 but is stored as 3, so months are written 1 to 12, and the year is
        // stored less 2000; minutes come at offset 19, before the hours at 20.
        assertEquals(3, epos[16]);
        assertEquals(5, epos[17]);
        assertEquals(27, epos[19]);
        assertEquals(14, epos[20]);
    }
}
