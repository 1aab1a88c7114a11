/*
 * Builds the main window of a page viewer around a Jarnal drawing pane. Most menu, toolbar and
 * dialog actions become a named doAction call on that pane, and the window keeps its own copy of
 * page, zoom, rotation, margin, grid and page-size state so the controls stay in step. A few steps
 * depend on each other in order. The constructor lays out the widgets, creates the Jarnal
 * instance, and then calls InitDocument, which loads a serialized Config from a per-platform
 * config.txt and applies its language bundle, layout options and recent-file list. Calling exit()
 * writes that Config back and ends the process. File and page state is shared with the pane
 * through static fields on Jarnal, Jpages and Jstroke, so any handler that opens, rotates or
 * reformats a document sets those fields before calling the pane action. A Tools dialog writes a
 * fixed-layout date and time record to an Epos.cfg file on a chosen drive or volume.
 */
package melvodex;

import about.LanguageData;
import about.NewAboutDlg;

import com.eltima.components.ui.ELDateFieldSQL;

import jarnal.Jarnal;
import jarnal.Jpages;
import jarnal.Jstroke;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.EventQueue;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import org.jdesktop.layout.GroupLayout;

import utility.BitmapDescriptor;
import utility.ICOFile;

/**
 * Only one frame is meant to exist: the constructor stores itself in m_instance, and instance()
 * hands that same object out to callers that need the window.
 */
public class newPenInk extends JFrame {

/**
 * Full path of the serialized settings file. InitDocument works it out for each platform,
 * createConfigFile creates it if needed, and exit() overwrites it.
 */
public String configFilePath;


/**
 * Rectangle in the receiver picture's pixel coordinates. corner1 is the top-left and corner2 the
 * bottom-right, and both bounds count as inside when checkIfReceiverClicked tests a click.
 */
private class BSPicCoordinates {

    public  BSPicCoordinates(int x1, int y1, int x2, int y2){

        corner1 = new Point(x1, y1);

        corner2 = new Point(x2, y2);

    }

    /**
     * Hit-testing assumes corner1.x <= corner2.x and corner1.y <= corner2.y; a rectangle with
     * swapped corners can never match a click.
     */
    public Point corner1, corner2;

}



/**
 * The ordinal of each constant doubles as the index into m_BSAreasPoints, the digit in the
 * basta<N>.jpg picture name, and the integer stored in Config.
 */
private enum RECEIVER_POSITION {TOP, RIGHT, BOTTOM, LEFT};
private enum FILE_TYPE {ELI,ANT};
/**
 * Ordinals 0, 1 and 2 match both getMarginInt and the Jpages.m_margin codes the margin handlers
 * set, so a saved value restores through MARGIN.values()[n].
 */
private enum MARGIN {NONE,RIGHT,LEFT};
/**
 * Ordinals 0, 1 and 2 match getGridnInt, so the saved integer maps back through GRID.values()[n]
 * in InitDocument.
 */
private enum GRID {NONE,SQURES5X5, LEGAL};
/**
 * The ordinal is written straight into Jarnal.pageSize and into Config, with A4 as 0 and LETTER as
 * 1.
 */
private enum PAGE_SIZE {A4,LETTER};
public static Color gridColor = Color.LIGHT_GRAY;
public String vers;
public String strClassPath ;
public String strExporting;
public String strSaveAsPDF;
public String strImporting;
// Strings
public String strRotating;
public String strEmail;
public String strPrint;
public String creatingpdf;
public String strFileExists ;
public String strFile ;
public String strRestore;
public String strWouldYouLike;
public String strOpen;
public String strSaveAsPdf;
public String strImage;
public String strYes;
public String strCancel;
public String strSucces;
public String strNotSuccesful;
public String strNotEliFile;
public String strPage;
public String strPrintingPage;
public String strFileDoesnotExist;
/**
 * Holds one clickable rectangle per receiver position, indexed by RECEIVER_POSITION ordinal and
 * filled in by the constructor.
 */
private BSPicCoordinates m_BSAreasPoints[] = new BSPicCoordinates[4];
/**
 * The position currently highlighted in the receiver dialog. Picture clicks change it before
 * anything is committed, and Cancel or closing the dialog resets it to ToOpenReceiverPosition.
 */
private RECEIVER_POSITION currentReceiverPosition;
/**
 * Copy of the highlighted position, taken when the receiver dialog opens and when settings load.
 */
private RECEIVER_POSITION onOpenReceiverPosition;
/**
 * The committed receiver position. OK and reset-to-default write it, and exit() saves it to
 * Config.
 */
private RECEIVER_POSITION ToOpenReceiverPosition;
/**
 * Set by the constructor itself, so creating the frame directly in main still makes instance()
 * return that frame afterwards.
 */
private static newPenInk m_instance;
private String curFileName = "";
/**
 * Zoom as a whole percentage, for example 125. setZoomGUI divides it by 100 before handing it to
 * the pane, and closeFile reapplies it.
 */
public int m_zoom;
 private MARGIN m_margin;
 private GRID m_grid;
 private PAGE_SIZE m_pageSize;
private JPanel m_jpanelToolbars;
private String strPages;
private String strZoom;
/**
 * Page shown, counted from 1 while a document is open. closeFile sets it back to 0.
 */
public int currentPageNumber = 0;
/**
 * Page count read back from the pane after each open, reopen or close. The page navigation methods
 * compare currentPageNumber against it.
 */
public int numOfPages = 0;
private ResourceBundle m_bundle;
/**
 * languageButtons and languagesLocales are filled side by side in initLanguageButtons, so the same
 * index refers to one menu item and its Locale.
 */
ArrayList languageButtons;
ArrayList languagesLocales;
private JCheckBoxMenuItem currentLanguageButton;
/**
 * Settings read from configFilePath in InitDocument, or a freshly written default from
 * createConfigFile. The language, layout and recent-file values all come from here.
 */
private Config m_settings;
public Jarnal myJarnal;
public boolean firstTime;
/**
 * Most-recent-first list of opened paths, capped at five entries by addToRecentFiles. Index 0 is
 * the file last opened, which the page-size handlers use to reopen it.
 */
public ArrayList recentFiles;
public ArrayList recentFilesButtons;
/**
 * Number of File menu entries before the Exit item: Open, Close, a separator, Save as PDF, Email,
 * a separator, Print and a separator. Index 8 is therefore where Exit or the first recent-file
 * entry sits.
 */
private final int numberOfComponentsInFileMenu = 8;
//setdate time dialog
private JPanel jPanelSetDateTime = new JPanel();
private JLabel jLabelInOder = new JLabel();
private JLabel jLabelChooseReceiverPosition = new JLabel();
private JComboBox jComboBoxDrivers = new JComboBox();
private JLabel jLabelSetTheDateTime = new JLabel();
private JButton jButtonSetClock = new JButton();
private JLabel jLabelDisconnect = new JLabel();
private JLabel jLabelIfPowerLed = new JLabel();
private JButton jButtonOKSetTime = new JButton();
/**
 * The date field whose text jButtonSetClockMouseClicked parses. buildSetTimeDialog and
 * jMenuItemSetClockActionPerformed both give it the default SimpleDateFormat pattern.
 */
private ELDateFieldSQL dateTime = new ELDateFieldSQL();
// screen size
public int screenWidth;
public int screenHeight;
private java.awt.Rectangle lastNormal;

/**
 * Rotation step kept in the range 0 to 3 by the rotate methods, and reset to 0 whenever a file is
 * opened or closed. It is exposed through getToOpenReceiverPosition.
 */
private int rotateCounter = 0;
    /**
     * Set by setButtonsOnSave. When true, makeRecentFilesButtons creates new recent-file entries
     * already disabled, matching the rest of the disabled controls.
     */
    boolean areButtonsDisabled = false;
////////////////////////////////////////////////////////////////////////////////
//    Construction
////////////////////////////////////////////////////////////////////////////////
/** Creates new form newPenInk */
@SuppressWarnings("empty-statement")
protected newPenInk() {
  // Any exception during construction is caught once at the end and shown in a dialog, so a
  // failure partway leaves the later steps undone.
  try  {

      // Lower-cased OS name. Every platform test in the class looks for "windows", "window", "mac"
      // or "linux" inside it.
      vers = System.getProperty("os.name").toLowerCase();
      // Must run first: buildSetTimeDialog, getScreenSize and InitDocument all use the dialogs,
      // menus and buttons it creates.
      initComponents();
      
      m_instance = this;
      firstTime = true;
      recentFiles = new ArrayList();
      recentFilesButtons = new ArrayList();
      
      // intialise receiver diaplay areas rectangles
      m_BSAreasPoints[RECEIVER_POSITION.TOP.ordinal()] = new BSPicCoordinates(95, 11, 189, 49);
      // The four rectangles are measured in pixels of the receiver picture. For example, TOP
      // covers x from 95 to 189 and y from 11 to 49.
      m_BSAreasPoints[RECEIVER_POSITION.RIGHT.ordinal()] = new BSPicCoordinates(239, 132, 270, 224);
      m_BSAreasPoints[RECEIVER_POSITION.BOTTOM.ordinal()] = new BSPicCoordinates(95, 334, 186, 365);
      m_BSAreasPoints[RECEIVER_POSITION.LEFT.ordinal()] = new BSPicCoordinates(10, 135, 42, 224);
      
      // Fills m_SetClockDialog, which initComponents created, with its controls and replaces that
      // dialog's placeholder layout.
      buildSetTimeDialog();
      getScreenSize();
      // The pane has to exist before InitDocument, which reads its page count and sends it grid
      // and margin actions.
      this.myJarnal = jarnal.Jarnal.newJarnal(this);
      strClassPath = System.getProperty("user.dir") ;
      //run the autorunner on windows, the copy script on mac
      
      if (vers.indexOf("windows") != -1){
        // Detects a working directory that is just a drive root. For "D:\", indexOf(":\\") returns
        // 1 and 1 + 2 equals the length 3, so the viewer's Resources subfolder path is appended.
        if (strClassPath.indexOf(":\\") + 2 == strClassPath.length()){
            strClassPath += "PenInkViewer"  + System.getProperty("file.separator")+ "Viewer_for_Windows" + System.getProperty("file.separator") + "Resources";
        }
        strClassPath += System.getProperty("file.separator");
        String autorun = strClassPath;
        try{
            // Adds a Resources folder only when the path does not already end in one, so the root
            // case above does not get it twice.
            if(!autorun.endsWith("Resources" + System.getProperty("file.separator")))
                autorun += "Resources" + System.getProperty("file.separator");
            autorun += "Autoruner.exe";
            ProcessBuilder pb = new ProcessBuilder(autorun);
            // The helper program is started and not waited for. An IOException, such as a missing
            // executable, is ignored and startup continues.
            pb.start();
        }catch(IOException err){}
       }
      else if (vers.indexOf("mac") != -1){
            try{
                // Runs copyfile.sh from the working directory. A launch failure is ignored in the
                // same way as the Windows helper.
                String  scriptPath = System.getProperty("user.dir") + System.getProperty("file.separator")+ "copyfile.sh";
                Runtime.getRuntime().exec(new String[]{scriptPath});                                   
            }                    

                catch(IOException err){}            
            // On macOS the zoom combo gets 50 extra pixels of preferred and minimum width.
            Dimension comboDimention = jComboBoxZoom.getPreferredSize();
            comboDimention.width+=50;
            jComboBoxZoom.setPreferredSize(comboDimention);
            jComboBoxZoom.setMinimumSize(comboDimention);
        }
     
      // Sends the pane a close action before any settings are applied, so InitDocument starts from
      // an empty document.
      this.myJarnal.getJrnlPane().doAction("close");
      // InitDocument loads m_settings and m_bundle, and initLanguageButtons reads m_settings, so
      // this order cannot be swapped.
      InitDocument();
      initLanguageButtons();
      setTitle("Pen & Ink Viewer");
      
      // On an OS that is neither Windows nor macOS, the clock item starts disabled.
      // setbuttonsToEnabled only turns it back on for those two platforms.
      if (vers.indexOf("windows") == -1 && vers.indexOf("mac") == -1)//os is linux
          jMenuItemSetClock.setEnabled(false);
      
      // The receiver-position item is built and wired in initComponents and then taken out of the
      // Tools menu here.
      jMenuTools.remove(jMenuItemSetReceiverPosition);
     

    } catch (Exception err)  { 
      // Shows the exception text in an error dialog and returns, leaving the frame partly set up.
      javax.swing.JOptionPane.showMessageDialog(this,err.toString(), "", JOptionPane.ERROR_MESSAGE);
    }
}
// end C'stor

////////////////////////////////////////////////////////////////////////////////
//    Instance
////////////////////////////////////////////////////////////////////////////////

public static newPenInk instance()  {
  // Creates the frame lazily on the first call. Later calls return the stored frame without
  // another construction.
  if (m_instance == null)
    m_instance = new newPenInk(); // Force the C'tor to run.
  return m_instance;
}

private void getScreenSize(){
    
    // Reads the resolution of the first screen device only. On a multi-monitor system the other
    // screens are ignored.
    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice[] gs = ge.getScreenDevices();
        // gs[0] assumes at least one screen device is reported.
        DisplayMode dm = gs[0].getDisplayMode();
        screenWidth = dm.getWidth();
        screenHeight = dm.getHeight(); 
      //set the maximum screen size of the main window to half of the screen size
      this.setMaximumSize(new java.awt.Dimension(screenWidth / 2, screenHeight / 2));
}

/**
 * Creates and wires every widget: the receiver dialog, the clock dialog shell, the toolbar, the
 * status bar and all menus. Labels come from the default-locale bundle, and loadGUIStringsFrom
 * relabels them later in the saved language.
 */
private void initComponents() {

    m_setReceiverPositionDialog = new JDialog(this, "", true);
    jPanel1 = new JPanel();
    lblExplanation = new JLabel();
    lblExplanation1 = new JLabel();
    jLabelRecomended = new JLabel();
    receiverPicture = new JLabel();
    btnOK = new JButton();
    btnResetDefault = new JButton();
    btnCancel = new JButton();
    m_SetClockDialog = new JDialog(this, "", true);
    jLabel1 = new JLabel();
    jPanelToolBars = new JPanel();
    jToolBarStandard = new JToolBar();
    jButtonOpen = new JButton();
    jButtonSave = new JButton();
    jButtonPrint = new JButton();
    jButtonEmail = new JButton();
    jLabelzoom = new JLabel();
    jComboBoxZoom = new JComboBox();
    // This separator is added before any button, so the toolbar begins with a gap.
    jToolBarStandard.addSeparator();
    jButtonPreviousPage = new JButton();
    jButtonNextPage = new JButton();
    jButtonRotateClockwise = new JButton();
    jButtonRotateCounterClockwise = new JButton();
    jPanelStatusBars = new JPanel();
    jLabelPagesStatus = new JLabel();
    jLabelZoomStatus = new JLabel();
    menuBar = new JMenuBar();
    jMenuFile = new JMenu();
    jMenuItemOpen = new JMenuItem();
    // macOS uses the Command (META) modifier, while other systems use Ctrl. Open, Save as PDF and
    // Print follow the same rule.
    if (vers.indexOf("mac") != -1)
        jMenuItemOpen.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_O, java.awt.event.InputEvent.META_MASK));
    else
        jMenuItemOpen.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_O, java.awt.event.InputEvent.CTRL_MASK));
    jMenuItemClose = new JMenuItem();
    jSeparatorMenuFile1 = new JSeparator();
    jMenuItemSaveAsPDF = new JMenuItem();
    if (vers.indexOf("mac") != -1)
        jMenuItemSaveAsPDF.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S, java.awt.event.InputEvent.META_MASK));
    else
        jMenuItemSaveAsPDF.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S, java.awt.event.InputEvent.CTRL_MASK));
    jMenuItemEmailAsPDF = new JMenuItem();
    // Email gets a shortcut only on Windows (Ctrl+E) or macOS (Command+E). Other systems have no
    // accelerator for it.
    if (vers.indexOf("windows") != -1)
        jMenuItemEmailAsPDF.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_E, java.awt.event.InputEvent.CTRL_MASK));
    else if (vers.indexOf("mac") != -1)
        jMenuItemEmailAsPDF.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_E, java.awt.event.InputEvent.META_MASK));
    jSeparatorMenuFile2 = new JSeparator();
    jMenuItemPrint = new JMenuItem();
    if (vers.indexOf("mac") != -1)
        jMenuItemPrint.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_P, java.awt.event.InputEvent.META_MASK));
    else
        jMenuItemPrint.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_P, java.awt.event.InputEvent.CTRL_MASK));
    jSeparatorMenuFile4 = new JSeparator();
    jMenuItemExit = new JMenuItem();
    jMenuView = new JMenu();
    jMenuZoom = new JMenu();
    jCheckBoxMenuItemZoom200 = new JCheckBoxMenuItem();
    jCheckBoxMenuItemZoom175 = new JCheckBoxMenuItem();
    jCheckBoxMenuItemZoom150 = new JCheckBoxMenuItem();
    jCheckBoxMenuItemZoom125 = new JCheckBoxMenuItem();
    jCheckBoxMenuItemZoom100 = new JCheckBoxMenuItem();
    jCheckBoxMenuItemZoom75 = new JCheckBoxMenuItem();
    jCheckBoxMenuItemZoom50 = new JCheckBoxMenuItem();
    jMenuGrid = new JMenu();
    jCheckBoxMenuItemGridNone = new JCheckBoxMenuItem();
    jCheckBoxMenuItemGridLegal = new JCheckBoxMenuItem();
    jCheckBoxMenuItemGrid55 = new JCheckBoxMenuItem();
    jMenuMargin = new JMenu();
    jCheckBoxMenuItemMarginNone = new JCheckBoxMenuItem();
    jCheckBoxMenuItemMarginLeft = new JCheckBoxMenuItem();
    jCheckBoxMenuItemMarginRight = new JCheckBoxMenuItem();
    jSeparatorMenuView1 = new JSeparator();
    jCheckBoxMenuItemToolBar = new JCheckBoxMenuItem();
    jSeparatorMenuView2 = new JSeparator();
    jCheckBoxMenuItemThumbnails = new JCheckBoxMenuItem();
    jMenuPage = new JMenu();
    jMenuItemPreviousPage = new JMenuItem();
    jMenuItemNextPage = new JMenuItem();
    jSeparatorMenuPage1 = new JSeparator();
    jMenuItemRotateClockwise = new JMenuItem();
    jMenuItemRotateCounterClockwise = new JMenuItem();
    jSeparatorMenuPage2 = new JSeparator();
    jMenuItemSaveCurrentPageAs = new JMenuItem();
    jMenuTools = new JMenu();
    jMenuItemSetClock = new JMenuItem();
    jMenuItemSetReceiverPosition = new JMenuItem();
    jMenuSelectLanguage = new JMenu();
    jMenuPageSize = new JMenu();
    jCheckBoxMenuItemA4 = new JCheckBoxMenuItem();
    jCheckBoxMenuItemLetter = new JCheckBoxMenuItem();
    jMenuHelp = new JMenu();
    jMenuItemAbout = new JMenuItem();

    // Loaded with the JVM default locale. It only seeds the initial texts; m_bundle, loaded in
    // InitDocument, replaces them.
    ResourceBundle bundle = ResourceBundle.getBundle("melvodex/Bundle");
    m_setReceiverPositionDialog.setTitle(bundle.getString("PenInk.jMenuItemSetReceiverPosition.text"));
    m_setReceiverPositionDialog.setModal(true);
    m_setReceiverPositionDialog.setResizable(false);
    // Closing the receiver dialog from its title bar discards the highlighted choice, the same as
    // Cancel.
    m_setReceiverPositionDialog.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent evt) {
            m_setReceiverPositionDialogWindowClosing(evt);
        }
    });
    m_setReceiverPositionDialog.getAccessibleContext().setAccessibleParent(this);

    jPanel1.setBorder(BorderFactory.createEtchedBorder());

    lblExplanation.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    lblExplanation.setText(bundle.getString("PenInk.lblExplanation.text"));
    lblExplanation.setVerticalAlignment(javax.swing.SwingConstants.TOP);

    lblExplanation1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    lblExplanation1.setText(bundle.getString("PenInk.lblExplanation1.text"));
    lblExplanation1.setVerticalAlignment(javax.swing.SwingConstants.TOP);

    jLabelRecomended.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    jLabelRecomended.setText(bundle.getString("PenInk.lblRecomended.text"));
    jLabelRecomended.setVerticalAlignment(javax.swing.SwingConstants.TOP);

    GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
    jPanel1.setLayout(jPanel1Layout);
    jPanel1Layout.setHorizontalGroup(
        jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
        .add(jPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                    .add(lblExplanation, GroupLayout.PREFERRED_SIZE, 236, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
                .add(jPanel1Layout.createSequentialGroup()
                    .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING, false)
                        .add(GroupLayout.LEADING, jLabelRecomended, 0, 0, Short.MAX_VALUE)
                        .add(GroupLayout.LEADING, lblExplanation1, GroupLayout.DEFAULT_SIZE, 210, Short.MAX_VALUE))
                    .addContainerGap())))
    );

    jPanel1Layout.linkSize(new Component[] {jLabelRecomended, lblExplanation, lblExplanation1}, GroupLayout.HORIZONTAL);

    jPanel1Layout.setVerticalGroup(
        jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
        .add(jPanel1Layout.createSequentialGroup()
            .add(53, 53, 53)
            .add(lblExplanation, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
            .add(35, 35, 35)
            .add(jLabelRecomended, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
            .add(19, 19, 19)
            .add(lblExplanation1, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
            .addContainerGap(37, Short.MAX_VALUE))
    );

    // Starts on picture 0 (TOP). jMenuItemSetReceiverPositionActionPerformed swaps in the picture
    // for the committed position before the dialog is shown.
    receiverPicture.setIcon(new ImageIcon(getClass().getResource("/melvodex/Resources/basta0.jpg")));
    receiverPicture.setBorder(BorderFactory.createEtchedBorder());
    receiverPicture.setOpaque(true);
    // Uses mouseReleased, so the click point is in the label's own coordinates, which are the same
    // coordinates m_BSAreasPoints uses.
    receiverPicture.addMouseListener(new MouseAdapter() {
        public void mouseReleased(MouseEvent evt) {
            receiverPictureMouseReleased(evt);
        }
    });

    btnOK.setText(bundle.getString("PenInk.btnOK.text"));
    // OK, Reset and Cancel react to mouse clicks rather than action events, so pressing them from
    // the keyboard does not run these handlers.
    btnOK.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent evt) {
            btnOKMouseClicked(evt);
        }
    });

    btnResetDefault.setText(bundle.getString("PenInk.btnResetDefault.text"));
    btnResetDefault.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent evt) {
            btnResetDefaultMouseClicked(evt);
        }
    });
    // The action listener is registered too, but the reset logic is in
    // btnResetDefaultMouseClicked.
    btnResetDefault.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            btnResetDefaultActionPerformed(evt);
        }
    });

    btnCancel.setText(bundle.getString("PenInk.btnCancel.text"));
    btnCancel.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent evt) {
            btnCancelMouseClicked(evt);
        }
    });

    GroupLayout m_setReceiverPositionDialogLayout = new GroupLayout(m_setReceiverPositionDialog.getContentPane());
    m_setReceiverPositionDialog.getContentPane().setLayout(m_setReceiverPositionDialogLayout);
    m_setReceiverPositionDialogLayout.setHorizontalGroup(
        m_setReceiverPositionDialogLayout.createParallelGroup(GroupLayout.LEADING)
        .add(m_setReceiverPositionDialogLayout.createSequentialGroup()
            .addContainerGap()
            .add(m_setReceiverPositionDialogLayout.createParallelGroup(GroupLayout.LEADING)
                .add(m_setReceiverPositionDialogLayout.createSequentialGroup()
                    .add(btnOK, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE)
                    .add(20, 20, 20)
                    .add(btnCancel, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                    .add(122, 122, 122))
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(m_setReceiverPositionDialogLayout.createParallelGroup(GroupLayout.TRAILING)
                .add(btnResetDefault)
                .add(receiverPicture, GroupLayout.PREFERRED_SIZE, 281, GroupLayout.PREFERRED_SIZE))
            .addContainerGap())
    );
    m_setReceiverPositionDialogLayout.setVerticalGroup(
        m_setReceiverPositionDialogLayout.createParallelGroup(GroupLayout.LEADING)
        .add(m_setReceiverPositionDialogLayout.createSequentialGroup()
            .addContainerGap()
            .add(m_setReceiverPositionDialogLayout.createParallelGroup(GroupLayout.TRAILING)
                .add(receiverPicture, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(m_setReceiverPositionDialogLayout.createParallelGroup(GroupLayout.BASELINE)
                .add(btnOK)
                .add(btnResetDefault)
                .add(btnCancel))
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    m_SetClockDialog.setTitle(bundle.getString("SetDateTime"));
    m_SetClockDialog.setBackground(Color.white);
    // Width 0 is a placeholder. pack() in jMenuItemSetClockActionPerformed sizes the dialog, while
    // the 500,300 location is kept.
    m_SetClockDialog.setBounds(new Rectangle(500, 300, 0, 300));
    m_SetClockDialog.setModal(true);
    m_SetClockDialog.setResizable(false);
    m_SetClockDialog.getAccessibleContext().setAccessibleParent(this);

    // Placeholder empty layout. buildSetTimeDialog, run from the constructor, installs a new
    // layout on the same content pane.
    GroupLayout m_SetClockDialogLayout = new GroupLayout(m_SetClockDialog.getContentPane());
    m_SetClockDialog.getContentPane().setLayout(m_SetClockDialogLayout);
    m_SetClockDialogLayout.setHorizontalGroup(
        m_SetClockDialogLayout.createParallelGroup(GroupLayout.LEADING)
        .add(0, 482, Short.MAX_VALUE)
    );
    m_SetClockDialogLayout.setVerticalGroup(
        m_SetClockDialogLayout.createParallelGroup(GroupLayout.LEADING)
        .add(0, 471, Short.MAX_VALUE)
    );

    jLabel1.setText("jLabel1");

    // Closing the frame goes through formWindowClosing, and exit() there saves the settings before
    // the process ends.
    setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
    setMinimumSize(new Dimension(500, 500));
    addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent evt) {
            formWindowClosing(evt);
        }
        public void windowDeactivated(WindowEvent evt) {
            formWindowDeactivated(evt);
        }
    });
    addComponentListener(new ComponentAdapter() {
        public void componentResized(ComponentEvent evt) {
            resize(evt);
        }
    });
    addWindowStateListener(new WindowStateListener() {
        public void windowStateChanged(WindowEvent evt) {
            formWindowStateChanged(evt);
        }
    });

    jPanelToolBars.setBorder(BorderFactory.createEtchedBorder());

    jToolBarStandard.setFloatable(false);
    jToolBarStandard.setMinimumSize(new Dimension(200, 31));
    jToolBarStandard.setName(bundle.getString("penink.JToolBarStandard.name"));

    jButtonOpen.setToolTipText(bundle.getString("PenInk.jButtonOpen.tooltip"));
    jButtonOpen.setBorderPainted(false);
    jButtonOpen.setFocusPainted(false);
    jButtonOpen.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jButtonOpenActionPerformed(evt);
        }
    });
    jToolBarStandard.add(jButtonOpen);

    jButtonSave.setToolTipText(bundle.getString("PenInk.jButtonSave.tooltip"));
    jButtonSave.setBorderPainted(false);
    jButtonSave.setEnabled(false);
    jButtonSave.setFocusPainted(false);
    jButtonSave.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jButtonSaveActionPerformed(evt);
        }
    });
    jToolBarStandard.add(jButtonSave);
    jToolBarStandard.addSeparator();

    jButtonPrint.setToolTipText(bundle.getString("PenInk.jButtonPrint.tooltip"));
    jButtonPrint.setBorderPainted(false);
    jButtonPrint.setEnabled(false);
    jButtonPrint.setFocusPainted(false);
    jButtonPrint.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jButtonPrintActionPerformed(evt);
        }
    });
    jToolBarStandard.add(jButtonPrint);

    jButtonEmail.setToolTipText(bundle.getString("PenInk.jButtonEmail.tooltip"));
    jButtonEmail.setBorderPainted(false);
    jButtonEmail.setEnabled(false);
    jButtonEmail.setFocusPainted(false);
    jButtonEmail.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jButtonEmailActionPerformed(evt);
        }
    });
    jToolBarStandard.add(jButtonEmail);
    jToolBarStandard.addSeparator();

    jLabelzoom.setToolTipText(bundle.getString("PenInk.jComboBoxZoom.tooltip"));
    jToolBarStandard.add(jLabelzoom);

    // Entries run from largest to smallest, so a zoom value's index is the reverse of its size, as
    // the switch in setZoomGUI encodes.
    jComboBoxZoom.setModel(new DefaultComboBoxModel(new String[] { "200%", "175%", "150%", "125%", "100%", "75%", "50%" }));
    // Index 4 is "100%", matching the checked 100% menu item and the m_zoom of 100 set in
    // InitDocument.
    jComboBoxZoom.setSelectedIndex(4);
    jComboBoxZoom.setToolTipText(bundle.getString("PenInk.jComboBoxZoom.tooltip"));
    jComboBoxZoom.setMinimumSize(new Dimension(80, 18));
    jComboBoxZoom.setPreferredSize(new Dimension(80, 20));
    jComboBoxZoom.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jComboBoxZoomActionPreformed(evt);
        }
    });
    jToolBarStandard.add(jComboBoxZoom);

    jButtonPreviousPage.setToolTipText(bundle.getString("PenInk.jButtonPreviousPage.tooltip"));
    jButtonPreviousPage.setBorderPainted(false);
    jButtonPreviousPage.setEnabled(false);
    jButtonPreviousPage.setFocusPainted(false);
    jButtonPreviousPage.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jButtonPreviousPageActionPerformed(evt);
        }
    });
    jToolBarStandard.add(jButtonPreviousPage);

    jButtonNextPage.setToolTipText(bundle.getString("PenInk.jButtonNextPage.tooltip"));
    jButtonNextPage.setBorderPainted(false);
    jButtonNextPage.setEnabled(false);
    jButtonNextPage.setFocusPainted(false);
    jButtonNextPage.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jButtonNextPageActionPerformed(evt);
        }
    });
    jToolBarStandard.add(jButtonNextPage);
    jToolBarStandard.addSeparator();

    jButtonRotateClockwise.setToolTipText(bundle.getString("rotateClockwise"));
    jButtonRotateClockwise.setBorderPainted(false);
    jButtonRotateClockwise.setEnabled(false);
    jButtonRotateClockwise.setFocusPainted(false);
    jButtonRotateClockwise.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jButtonRotateClockwiseActionPerformed(evt);
        }
    });
    jToolBarStandard.add(jButtonRotateClockwise);

    jButtonRotateCounterClockwise.setToolTipText(bundle.getString("rotateCounterClockwise"));
    jButtonRotateCounterClockwise.setBorderPainted(false);
    jButtonRotateCounterClockwise.setEnabled(false);
    jButtonRotateCounterClockwise.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jButtonRotateCounterClockwiseActionPerformed(evt);
        }
    });
    jToolBarStandard.add(jButtonRotateCounterClockwise);

    GroupLayout jPanelToolBarsLayout = new GroupLayout(jPanelToolBars);
    jPanelToolBars.setLayout(jPanelToolBarsLayout);
    jPanelToolBarsLayout.setHorizontalGroup(
        jPanelToolBarsLayout.createParallelGroup(GroupLayout.LEADING)
        .add(jPanelToolBarsLayout.createSequentialGroup()
            .add(jToolBarStandard, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addContainerGap(584, Short.MAX_VALUE))
    );
    jPanelToolBarsLayout.setVerticalGroup(
        jPanelToolBarsLayout.createParallelGroup(GroupLayout.LEADING)
        .add(jToolBarStandard, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
    );

    // The toolbar panel goes to the top of the default BorderLayout, and the status bar panel goes
    // to the bottom.
    getContentPane().add(jPanelToolBars, java.awt.BorderLayout.NORTH);

    jPanelStatusBars.setBorder(BorderFactory.createEtchedBorder());

    jLabelPagesStatus.setBorder(BorderFactory.createEtchedBorder());

    jLabelZoomStatus.setBorder(BorderFactory.createEtchedBorder());

    GroupLayout jPanelStatusBarsLayout = new GroupLayout(jPanelStatusBars);
    jPanelStatusBars.setLayout(jPanelStatusBarsLayout);
    jPanelStatusBarsLayout.setHorizontalGroup(
        jPanelStatusBarsLayout.createParallelGroup(GroupLayout.LEADING)
        .add(jPanelStatusBarsLayout.createSequentialGroup()
            .add(jLabelPagesStatus, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(jLabelZoomStatus, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)
            .addContainerGap(499, Short.MAX_VALUE))
    );
    jPanelStatusBarsLayout.setVerticalGroup(
        jPanelStatusBarsLayout.createParallelGroup(GroupLayout.LEADING)
        .add(jPanelStatusBarsLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(jLabelPagesStatus, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
            .add(jLabelZoomStatus, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
    );

    getContentPane().add(jPanelStatusBars, java.awt.BorderLayout.SOUTH);

    jMenuFile.setMnemonic('F');
    jMenuFile.setText(bundle.getString("PenInk.jMenuFile.text"));

    jMenuItemOpen.setMnemonic('O');
    jMenuItemOpen.setText(bundle.getString("PenInk.jMenuItemOpen.text"));
    jMenuItemOpen.setToolTipText(bundle.getString("PenInk.jButtonOpen.tooltip"));
    jMenuItemOpen.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jMenuItemOpenActionPerformed(evt);
        }
    });
    jMenuFile.add(jMenuItemOpen);

    jMenuItemClose.setMnemonic('C');
    jMenuItemClose.setText(bundle.getString("PenInk.jMenuItemClose.text"));
    jMenuItemClose.setEnabled(false);
    jMenuItemClose.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jMenuItemCloseActionPerformed(evt);
        }
    });
    jMenuFile.add(jMenuItemClose);
    jMenuFile.add(jSeparatorMenuFile1);

    jMenuItemSaveAsPDF.setMnemonic('S');
    jMenuItemSaveAsPDF.setText(bundle.getString("PenInk.jMenuItemSaveAsPDF.text"));
    jMenuItemSaveAsPDF.setActionCommand(bundle.getString("PenInk.jMenuItemSaveAsPDF.actionCommand"));
    jMenuItemSaveAsPDF.setEnabled(false);
    jMenuItemSaveAsPDF.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jMenuItemSaveAsPDFActionPerformed(evt);
        }
    });
    jMenuFile.add(jMenuItemSaveAsPDF);

    jMenuItemEmailAsPDF.setMnemonic('m');
    jMenuItemEmailAsPDF.setText(bundle.getString("PenInk.jMenuItemEmailAsPDF.text"));
    jMenuItemEmailAsPDF.setEnabled(false);
    jMenuItemEmailAsPDF.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jMenuItemEmailAsPDFActionPerformed(evt);
        }
    });
    jMenuFile.add(jMenuItemEmailAsPDF);

    jSeparatorMenuFile2.setEnabled(false);
    jMenuFile.add(jSeparatorMenuFile2);

    jMenuItemPrint.setMnemonic('P');
    jMenuItemPrint.setText(bundle.getString("PenInk.jMenuItemPrint.text"));
    jMenuItemPrint.setEnabled(false);
    jMenuItemPrint.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jMenuItemPrintActionPerformed(evt);
        }
    });
    jMenuFile.add(jMenuItemPrint);

    jSeparatorMenuFile4.setEnabled(false);
    jMenuFile.add(jSeparatorMenuFile4);

    jMenuItemExit.setMnemonic('x');
    jMenuItemExit.setText(bundle.getString("PenInk.jMenuItemExit.text"));
    jMenuItemExit.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jMenuItemExitActionPerformed(evt);
        }
    });
    // Exit is the ninth item, at index 8. makeRecentFilesButtons moves it below the recent-file
    // entries once there are any.
    jMenuFile.add(jMenuItemExit);

    menuBar.add(jMenuFile);

    jMenuView.setMnemonic('V');
    jMenuView.setText(bundle.getString("PenInk.jMenuView.text"));

    jMenuZoom.setMnemonic('Z');
    jMenuZoom.setText(bundle.getString("PenInk.jMenuZoom.text"));

    jCheckBoxMenuItemZoom200.setText(bundle.getString("PenInk.jCheckBoxMenuItemZoom200.text"));
    jCheckBoxMenuItemZoom200.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jCheckBoxMenuItemZoom200ActionPerformed(evt);
        }
    });
    jMenuZoom.add(jCheckBoxMenuItemZoom200);

    jCheckBoxMenuItemZoom175.setText(bundle.getString("PenInk.jCheckBoxMenuItemZoom175.text"));
    jCheckBoxMenuItemZoom175.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jCheckBoxMenuItemZoom175ActionPerformed(evt);
        }
    });
    jMenuZoom.add(jCheckBoxMenuItemZoom175);

    jCheckBoxMenuItemZoom150.setText(bundle.getString("PenInk.jCheckBoxMenuItemZoom150.text"));
    jCheckBoxMenuItemZoom150.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jCheckBoxMenuItemZoom150ActionPerformed(evt);
        }
    });
    jMenuZoom.add(jCheckBoxMenuItemZoom150);

    jCheckBoxMenuItemZoom125.setText(bundle.getString("PenInk.jCheckBoxMenuItemZoom125.text"));
    jCheckBoxMenuItemZoom125.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jCheckBoxMenuItemZoom125ActionPerformed(evt);
        }
    });
    jMenuZoom.add(jCheckBoxMenuItemZoom125);

    // Starts checked so the zoom menu agrees with the combo's initial 100% selection.
    jCheckBoxMenuItemZoom100.setSelected(true);
    jCheckBoxMenuItemZoom100.setText(bundle.getString("PenInk.jCheckBoxMenuItemZoom100.text"));
    jCheckBoxMenuItemZoom100.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jCheckBoxMenuItemZoom100ActionPerformed(evt);
        }
    });
    jMenuZoom.add(jCheckBoxMenuItemZoom100);

    jCheckBoxMenuItemZoom75.setText(bundle.getString("PenInk.jCheckBoxMenuItemZoom75.text"));
    jCheckBoxMenuItemZoom75.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jCheckBoxMenuItemZoom75ActionPerformed(evt);
        }
    });
    jMenuZoom.add(jCheckBoxMenuItemZoom75);

    jCheckBoxMenuItemZoom50.setText(bundle.getString("PenInk.jCheckBoxMenuItemZoom50.text"));
    jCheckBoxMenuItemZoom50.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jCheckBoxMenuItemZoom50ActionPerformed(evt);
        }
    });
    jMenuZoom.add(jCheckBoxMenuItemZoom50);

    jMenuView.add(jMenuZoom);

    jMenuGrid.setMnemonic('G');
    jMenuGrid.setText(bundle.getString("PenInk.jMenuGrid.text"));

    jCheckBoxMenuItemGridNone.setSelected(true);
    jCheckBoxMenuItemGridNone.setText(bundle.getString("PenInk.jCheckBoxMenuItemGridNone.text"));
    jCheckBoxMenuItemGridNone.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jCheckBoxMenuItemGridNoneActionPerformed(evt);
        }
    });
    jMenuGrid.add(jCheckBoxMenuItemGridNone);

    jCheckBoxMenuItemGridLegal.setText(bundle.getString("PenInk.jCheckBoxMenuItemGridLegal.text"));
    jCheckBoxMenuItemGridLegal.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jCheckBoxMenuItemGridLegalActionPerformed(evt);
        }
    });
    jMenuGrid.add(jCheckBoxMenuItemGridLegal);

    jCheckBoxMenuItemGrid55.setText(bundle.getString("PenInk.jCheckBoxMenuItemGrid55.text"));
    jCheckBoxMenuItemGrid55.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jCheckBoxMenuItemGrid55ActionPerformed(evt);
        }
    });
    jMenuGrid.add(jCheckBoxMenuItemGrid55);

    jMenuView.add(jMenuGrid);

    jMenuMargin.setMnemonic('M');
    jMenuMargin.setText(bundle.getString("PenInk.jMenuMargin.text"));

    jCheckBoxMenuItemMarginNone.setText(bundle.getString("PenInk.jCheckBoxMenuItemMarginNone.text"));
    jCheckBoxMenuItemMarginNone.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jCheckBoxMenuItemMarginNoneActionPerformed(evt);
        }
    });
    jMenuMargin.add(jCheckBoxMenuItemMarginNone);

    jCheckBoxMenuItemMarginLeft.setText(bundle.getString("PenInk.jCheckBoxMenuItemMarginLeft.text"));
    jCheckBoxMenuItemMarginLeft.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jCheckBoxMenuItemMarginLeftActionPerformed(evt);
        }
    });
    jMenuMargin.add(jCheckBoxMenuItemMarginLeft);

    jCheckBoxMenuItemMarginRight.setText(bundle.getString("PenInk.jCheckBoxMenuItemMarginRight.text"));
    jCheckBoxMenuItemMarginRight.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jCheckBoxMenuItemMarginRightActionPerformed(evt);
        }
    });
    jMenuMargin.add(jCheckBoxMenuItemMarginRight);

    jMenuView.add(jMenuMargin);

    jSeparatorMenuView1.setEnabled(false);
    jMenuView.add(jSeparatorMenuView1);

    jCheckBoxMenuItemToolBar.setText(bundle.getString("PenInk.jMenuToolBars.text"));
    jCheckBoxMenuItemToolBar.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jCheckBoxMenuItemToolBarActionPerformed(evt);
        }
    });
    jMenuView.add(jCheckBoxMenuItemToolBar);

    jSeparatorMenuView2.setEnabled(false);
    jMenuView.add(jSeparatorMenuView2);

    jCheckBoxMenuItemThumbnails.setMnemonic('b');
    // Starts checked. InitDocument then sends a single toggle to the pane if the saved settings
    // hide the thumbnails.
    jCheckBoxMenuItemThumbnails.setSelected(true);
    jCheckBoxMenuItemThumbnails.setText(bundle.getString("PenInk.jCheckBoxMenuItemThumbnails.text"));
    jCheckBoxMenuItemThumbnails.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jCheckBoxMenuItemThumbnailsActionPerformed(evt);
        }
    });
    jMenuView.add(jCheckBoxMenuItemThumbnails);

    menuBar.add(jMenuView);

    jMenuPage.setMnemonic('P');
    jMenuPage.setText(bundle.getString("PenInk.jMenuPage.text"));

    jMenuItemPreviousPage.setMnemonic('P');
    jMenuItemPreviousPage.setText(bundle.getString("PenInk.jMenuItemPreviousPage.text"));
    jMenuItemPreviousPage.setEnabled(false);
    jMenuItemPreviousPage.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jMenuItemPreviousPageActionPerformed(evt);
        }
    });
    jMenuPage.add(jMenuItemPreviousPage);

    jMenuItemNextPage.setMnemonic('N');
    jMenuItemNextPage.setText(bundle.getString("PenInk.jMenuItemNextPage.text"));
    jMenuItemNextPage.setEnabled(false);
    jMenuItemNextPage.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jMenuItemNextPageActionPerformed(evt);
        }
    });
    jMenuPage.add(jMenuItemNextPage);
    jMenuPage.add(jSeparatorMenuPage1);

    jMenuItemRotateClockwise.setText(bundle.getString("rotateClockwise"));
    jMenuItemRotateClockwise.setEnabled(false);
    jMenuItemRotateClockwise.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jMenuItemRotateClockwiseActionPerformed(evt);
        }
    });
    jMenuPage.add(jMenuItemRotateClockwise);

    jMenuItemRotateCounterClockwise.setText(bundle.getString("rotateCounterClockwise"));
    jMenuItemRotateCounterClockwise.setEnabled(false);
    jMenuItemRotateCounterClockwise.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jMenuItemRotateCounterClockwiseActionPerformed(evt);
        }
    });
    jMenuPage.add(jMenuItemRotateCounterClockwise);
    jMenuPage.add(jSeparatorMenuPage2);

    jMenuItemSaveCurrentPageAs.setMnemonic('S');
    jMenuItemSaveCurrentPageAs.setText(bundle.getString("PenInk.jMenuItemSaveCurrentPageAs.text"));
    jMenuItemSaveCurrentPageAs.setEnabled(false);
    jMenuItemSaveCurrentPageAs.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jMenuItemSaveCurrentPageAsActionPerformed(evt);
        }
    });
    jMenuPage.add(jMenuItemSaveCurrentPageAs);

    menuBar.add(jMenuPage);

    jMenuTools.setMnemonic('T');
    jMenuTools.setText(bundle.getString("PenInk.jMenuTools.text"));

    jMenuItemSetClock.setText(bundle.getString("SetDateTime"));
    jMenuItemSetClock.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jMenuItemSetClockActionPerformed(evt);
        }
    });
    jMenuTools.add(jMenuItemSetClock);

    jMenuItemSetReceiverPosition.setMnemonic('S');
    jMenuItemSetReceiverPosition.setText(bundle.getString("PenInk.jMenuItemSetReceiverPosition.text"));
    jMenuItemSetReceiverPosition.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jMenuItemSetReceiverPositionActionPerformed(evt);
        }
    });
    // Added here so its label and listener are set, but the constructor removes it from the menu
    // afterwards.
    jMenuTools.add(jMenuItemSetReceiverPosition);

    jMenuSelectLanguage.setText(bundle.getString("PenInk.jMenuItemSelectLanguage.text"));
    jMenuTools.add(jMenuSelectLanguage);

    jMenuPageSize.setText(bundle.getString("PageSize"));

    jCheckBoxMenuItemA4.setSelected(true);
    // Page-size labels are fixed text and are not taken from the bundle, so language changes leave
    // them as they are.
    jCheckBoxMenuItemA4.setText("A4 (210 \u00d7 297 mm)");
    jCheckBoxMenuItemA4.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jCheckBoxMenuItemA4ActionPerformed(evt);
        }
    });
    jMenuPageSize.add(jCheckBoxMenuItemA4);

    jCheckBoxMenuItemLetter.setText("Letter (8.5 \u00d7 11 in)");
    jCheckBoxMenuItemLetter.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jCheckBoxMenuItemLetterActionPerformed(evt);
        }
    });
    jMenuPageSize.add(jCheckBoxMenuItemLetter);

    jMenuTools.add(jMenuPageSize);

    menuBar.add(jMenuTools);

    jMenuHelp.setMnemonic('H');
    jMenuHelp.setText(bundle.getString("PenInk.jMenuHelp.text"));

    jMenuItemAbout.setMnemonic('A');
    jMenuItemAbout.setText(bundle.getString("PenInk.jMenuItemAbout.text"));
    jMenuItemAbout.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            jMenuItemAboutActionPerformed(evt);
        }
    });
    jMenuHelp.add(jMenuItemAbout);

    menuBar.add(jMenuHelp);

    setJMenuBar(menuBar);

    // Sizes the frame to its preferred layout. InitDocument later maximizes it through
    // setExtendedState.
    pack();
}
////////////////////////////////////////////////////////////////////////////////
//    Generated variable declarations
///////// /////////////////////////////////////////////////////////////////////////

//JFormDesigner - Variables declaration - DO NOT MODIFY//GEN-BEGIN:variables
    private JDialog m_setReceiverPositionDialog;
    private JPanel jPanel1;
    private JLabel lblExplanation;
    private JLabel lblExplanation1;
    private JLabel jLabelRecomended;
    private JLabel receiverPicture;
    private JButton btnOK;
    private JButton btnResetDefault;
    private JButton btnCancel;
    private JDialog m_SetClockDialog;
    private JLabel jLabel1;
    private JPanel jPanelToolBars;
    private JToolBar jToolBarStandard;
    private JButton jButtonOpen;
    private JButton jButtonSave;
    private JButton jButtonPrint;
    private JButton jButtonEmail;
    private JLabel jLabelzoom;
    private JComboBox jComboBoxZoom;
    public JButton jButtonPreviousPage;
    public JButton jButtonNextPage;
    private JButton jButtonRotateClockwise;
    private JButton jButtonRotateCounterClockwise;
    private JPanel jPanelStatusBars;
    private JLabel jLabelPagesStatus;
    private JLabel jLabelZoomStatus;
    private JMenuBar menuBar;
    private JMenu jMenuFile;
    private JMenuItem jMenuItemOpen;
    private JMenuItem jMenuItemClose;
    private JSeparator jSeparatorMenuFile1;
    private JMenuItem jMenuItemSaveAsPDF;
    private JMenuItem jMenuItemEmailAsPDF;
    private JSeparator jSeparatorMenuFile2;
    private JMenuItem jMenuItemPrint;
    private JSeparator jSeparatorMenuFile4;
    private JMenuItem jMenuItemExit;
    private JMenu jMenuView;
    private JMenu jMenuZoom;
    private JCheckBoxMenuItem jCheckBoxMenuItemZoom200;
    private JCheckBoxMenuItem jCheckBoxMenuItemZoom175;
    private JCheckBoxMenuItem jCheckBoxMenuItemZoom150;
    private JCheckBoxMenuItem jCheckBoxMenuItemZoom125;
    private JCheckBoxMenuItem jCheckBoxMenuItemZoom100;
    private JCheckBoxMenuItem jCheckBoxMenuItemZoom75;
    private JCheckBoxMenuItem jCheckBoxMenuItemZoom50;
    private JMenu jMenuGrid;
    private JCheckBoxMenuItem jCheckBoxMenuItemGridNone;
    private JCheckBoxMenuItem jCheckBoxMenuItemGridLegal;
    private JCheckBoxMenuItem jCheckBoxMenuItemGrid55;
    private JMenu jMenuMargin;
    private JCheckBoxMenuItem jCheckBoxMenuItemMarginNone;
    private JCheckBoxMenuItem jCheckBoxMenuItemMarginLeft;
    private JCheckBoxMenuItem jCheckBoxMenuItemMarginRight;
    private JSeparator jSeparatorMenuView1;
    private JCheckBoxMenuItem jCheckBoxMenuItemToolBar;
    private JSeparator jSeparatorMenuView2;
    private JCheckBoxMenuItem jCheckBoxMenuItemThumbnails;
    private JMenu jMenuPage;
    public JMenuItem jMenuItemPreviousPage;
    public JMenuItem jMenuItemNextPage;
    private JSeparator jSeparatorMenuPage1;
    private JMenuItem jMenuItemRotateClockwise;
    private JMenuItem jMenuItemRotateCounterClockwise;
    private JSeparator jSeparatorMenuPage2;
    private JMenuItem jMenuItemSaveCurrentPageAs;
    private JMenu jMenuTools;
    private JMenuItem jMenuItemSetClock;
    private JMenuItem jMenuItemSetReceiverPosition;
    private JMenu jMenuSelectLanguage;
    private JMenu jMenuPageSize;
    public JCheckBoxMenuItem jCheckBoxMenuItemA4;
    public JCheckBoxMenuItem jCheckBoxMenuItemLetter;
    private JMenu jMenuHelp;
    private JMenuItem jMenuItemAbout;
    // End of variables declaration//GEN-END:variables

private void formWindowStateChanged(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowStateChanged
    
}//GEN-LAST:event_formWindowStateChanged

/**
 * The menu item and the toolbar button both go to the same rotate method, so the two rotation
 * controls act the same.
 */
private void jMenuItemRotateClockwiseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemRotateClockwiseActionPerformed
    rotateClockwise();
}//GEN-LAST:event_jMenuItemRotateClockwiseActionPerformed

private void jMenuItemRotateCounterClockwiseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemRotateCounterClockwiseActionPerformed

    rotateCounterClockwise();
}//GEN-LAST:event_jMenuItemRotateCounterClockwiseActionPerformed

private void jButtonRotateClockwiseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRotateClockwiseActionPerformed
       rotateClockwise();
}//GEN-LAST:event_jButtonRotateClockwiseActionPerformed

/**
 * Advances the rotation step and asks the pane to reload the open file with rotation applied.
 */
private void rotateClockwise(){
    // Resets the shared stroke-correction list before the file is reloaded, so values gathered for
    // the old orientation are not reused.
    Jstroke.xCorrectionArr = new ArrayList();
    rotateCounter++;
    // Wraps the step into 0..3. For example, 3 becomes 4 and then 4 % 4 gives 0.
    rotateCounter %= 4;
    // The flag is set even when no file is open, so the next load of a document uses it.
    myJarnal.getJrnlPane().isRotate = true;
    // An empty openfilePath means no document is loaded, so only the counter and the flag change.
    if (!Jarnal.openfilePath.equalsIgnoreCase("")){
    this.myJarnal.getJrnlPane().doAction("OpenRecentFile");
    }
}

private void jButtonRotateCounterClockwiseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRotateCounterClockwiseActionPerformed
    rotateCounterClockwise();
}//GEN-LAST:event_jButtonRotateCounterClockwiseActionPerformed

/**
 * Steps the rotation back by one and reloads the open file, mirroring rotateClockwise.
 */
private void rotateCounterClockwise(){

     Jstroke.xCorrectionArr = new ArrayList();
    rotateCounter--;
    // Java's % keeps the sign of the left operand. From 0, the step goes to -1, then -1 % 4 gives
    // -1, and adding 4 yields 3.
    rotateCounter %= 4;
    if (rotateCounter < 0)
        rotateCounter += 4;
    myJarnal.getJrnlPane().isRotate = true;
    if (!Jarnal.openfilePath.equalsIgnoreCase("")){
        this.myJarnal.getJrnlPane().doAction("OpenRecentFile");
    }
}
private void resize(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_resize
    
}//GEN-LAST:event_resize



/**
 * Discards the picture selection by restoring the committed position, then hides the dialog.
 */
private void btnCancelMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnCancelMouseClicked
   currentReceiverPosition = ToOpenReceiverPosition;
   m_setReceiverPositionDialog.setVisible(false);
}//GEN-LAST:event_btnCancelMouseClicked

/**
 * Writes a fixed-size binary record with the chosen date and time to Epos.cfg on the drive chosen
 * in the combo. A success or failure message is shown afterwards.
 */
private void jButtonSetClockMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButtonSetClockMouseClicked
    String recevierDrive = (String) jComboBoxDrivers.getSelectedItem();
    if(vers.indexOf("mac") != -1)
        recevierDrive =  "/Volumes" + System.getProperty("file.separator") + recevierDrive + System.getProperty("file.separator");
    // With no drive selected the item is null, and string concatenation produces a path beginning
    // with "null". That path then fails when the file is opened.
    recevierDrive = recevierDrive + "Epos.cfg";
    byte CfgCmd = 0x07;
    byte WordCount = 0x03;
    byte header1 = 0x09;
    byte header2 = 0x31;
    try {
        // Uses the default locale's SHORT date and SHORT time format, which is the pattern a
        // default SimpleDateFormat gives the field. A text that does not match throws and goes to
        // the failure message.
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                DateFormat.SHORT, Locale.getDefault());
        String sDate = dateTime.getTextField().getText();
        Date d = df.parse(sDate);
        File f = new File(recevierDrive);
        // Creates the file when it is missing. An existing file is overwritten from the start by
        // the stream opened below.
        if (!f.exists())
            f.createNewFile();
        FileOutputStream fos = new FileOutputStream(f);
        // 15-byte header: byte 0 and byte 9 hold the two constants above, bytes 13 and 14 hold the
        // two header constants, and all other bytes are zero.
        byte[] dataBuffConst = new byte[15];
        dataBuffConst[0] = CfgCmd;
        for (int i = 1; i <= 8; i++)
            dataBuffConst[i] = 0x00;
        dataBuffConst[9] = WordCount;
        for (int i = 10; i <= 12; i++)
            dataBuffConst[i] = 0x00;
        dataBuffConst[13] = header1;
        dataBuffConst[14] = header2;
        // Six date bytes follow the header, in the order year, month, day, a zero byte, minutes,
        // hours.
        byte[] dataBuff=new byte[6];
        // Date.getYear counts years from 1900, so subtracting 100 leaves the years since 2000 in
        // one byte.
        dataBuff[0] = (byte)(d.getYear()-100);
        // getMonth is zero-based, so 1 is added to give months 1 to 12.
        dataBuff[1] = (byte)(d.getMonth()+1);
        dataBuff[2] = (byte)d.getDate();
        dataBuff[3] = 0x00;
        // Minutes are written before hours, so the order is year, month, day, 0, minutes, hours.
        dataBuff[4] = (byte)d.getMinutes();
        dataBuff[5] = (byte)d.getHours();
         // 183 zero bytes of padding bring the file to 15 + 6 + 183 = 204 bytes.
         byte[] datazero=new byte[183];
        fos.write(dataBuffConst);
        fos.write(dataBuff);
        fos.write(datazero);
        // The stream is closed only when every write succeeds. An exception before this leaves it
        // open and goes to the failure message.
        fos.close();
        JOptionPane.showMessageDialog(m_SetClockDialog, strSucces ,m_bundle.getString("SetDateTime") , JOptionPane.PLAIN_MESSAGE);
    } catch (Exception ex) {

        // Any exception, from parsing, creating the file or writing, leads to the same message
        // without detail.
        javax.swing.JOptionPane.showMessageDialog(m_SetClockDialog, strNotSuccesful ,m_bundle.getString("SetDateTime") , JOptionPane.PLAIN_MESSAGE);
    }
}//GEN-LAST:event_jButtonSetClockMouseClicked

/**
 * Hides the clock dialog only; no settings or file are touched.
 */
private void jButtonCancelSetTimeMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButtonCancelSetTimeMouseClicked
   m_SetClockDialog.setVisible(false);
}//GEN-LAST:event_jButtonCancelSetTimeMouseClicked

private void jButtonOKSetTimeMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButtonOKSetTimeMouseClicked
   m_SetClockDialog.setVisible(false);
}//GEN-LAST:event_jButtonOKSetTimeMouseClicked

/**
 * Switches to A4 and reloads the open document so its pages are laid out again at that size.
 */
private void jCheckBoxMenuItemA4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxMenuItemA4ActionPerformed
    // Clicking an already checked JCheckBoxMenuItem unchecks it, so the check is put back and
    // nothing else changes.
    if (m_pageSize == PAGE_SIZE.A4){
        jCheckBoxMenuItemA4.setSelected(true);
        return;
    }
    // Sets the static page size before the reopen below, so the reloaded document uses the new
    // size.
    Jarnal.pageSize = PAGE_SIZE.A4.ordinal();
    
    jCheckBoxMenuItemLetter.setSelected(false);
    // recentFiles index 0 is the path addToRecentFiles put there when the current file was opened.
    // The file is closed and reopened from that path.
    if (!Jarnal.openfileName.equals("")){
    closeFile();
    reOpenFile((String) recentFiles.get(0));
    }
    // Recorded only after the reopen, and exit() saves it through m_pageSize.ordinal().
    m_pageSize = PAGE_SIZE.A4;
}//GEN-LAST:event_jCheckBoxMenuItemA4ActionPerformed

/**
 * The Letter counterpart of the A4 handler, with the same re-check guard and the same
 * close-and-reopen order.
 */
private void jCheckBoxMenuItemLetterActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxMenuItemLetterActionPerformed
    if (m_pageSize == PAGE_SIZE.LETTER){
        jCheckBoxMenuItemLetter.setSelected(true);
        return;
    }
    Jarnal.pageSize = PAGE_SIZE.LETTER.ordinal();
    jCheckBoxMenuItemA4.setSelected(false);
    if (!Jarnal.openfileName.equals("")){
    closeFile();
    reOpenFile((String) recentFiles.get(0));
    }
    m_pageSize = PAGE_SIZE.LETTER;
}//GEN-LAST:event_jCheckBoxMenuItemLetterActionPerformed

/**
 * Fills the drive list for the current platform, resets the date field to the present time, and
 * shows the modal clock dialog.
 */
private void jMenuItemSetClockActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemSetClockActionPerformed
    jComboBoxDrivers.removeAllItems();
        
        // A default SimpleDateFormat uses the default locale's short date and time pattern, the
        // same format jButtonSetClockMouseClicked parses.
        SimpleDateFormat sdf = new SimpleDateFormat();
		dateTime.setPattern(sdf.toPattern());
		dateTime.setValue(new Date());
    if(vers.indexOf("windows") != -1)
    {
            // Every file-system root becomes one combo entry, in the form returned by
            // getAbsolutePath (for example "C:\").
            File[] driveList = File.listRoots();

            //list the drives
            int i = 0;
            for( i=0; i < driveList.length; i++)
                jComboBoxDrivers.addItem(driveList[i].getAbsolutePath());
            // Preselects the drive the program runs from. For "C:\work\app", the text up to and
            // including the first separator is "C:\", which matches a root entry.
            String runPath = System.getProperty("user.dir");
            int index = runPath.indexOf(System.getProperty("file.separator"));
            runPath = runPath.substring(0,index + 1);
            jComboBoxDrivers.setSelectedItem(runPath);

    }
    else if (vers.indexOf("mac") != -1){
        // Lists the entries under /Volumes as bare names. jButtonSetClockMouseClicked adds the
        // prefix back when writing.
        File tempFile = new File("/Volumes");
        String[] macDrivers = tempFile.list();
        for (int i = 0; i < macDrivers.length; i++){
            jComboBoxDrivers.addItem(macDrivers[i]);
        }
    }
    
    // pack() sizes the dialog to its content. setVisible blocks here because the dialog is modal.
    m_SetClockDialog.pack();
    m_SetClockDialog.setVisible(true);
    
}//GEN-LAST:event_jMenuItemSetClockActionPerformed

private void formWindowDeactivated(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowDeactivated
        
}//GEN-LAST:event_formWindowDeactivated

/**
 * Reverting on close keeps an uncommitted picture click from carrying over to the next time the
 * dialog opens.
 */
private void m_setReceiverPositionDialogWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_m_setReceiverPositionDialogWindowClosing
     currentReceiverPosition = ToOpenReceiverPosition;
}//GEN-LAST:event_m_setReceiverPositionDialogWindowClosing

/**
 * The reset logic is in btnResetDefaultMouseClicked instead.
 */
private void btnResetDefaultActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnResetDefaultActionPerformed
    
}//GEN-LAST:event_btnResetDefaultActionPerformed

/**
 * Only changes the toolbar's visibility. The checkbox state is what exit() stores as the toolbar
 * setting.
 */
private void jCheckBoxMenuItemToolBarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxMenuItemToolBarActionPerformed
    if (this.jCheckBoxMenuItemToolBar.isSelected()) {
      this.jToolBarStandard.setVisible(true);
    }
    else {
      this.jToolBarStandard.setVisible(false);
    }
}//GEN-LAST:event_jCheckBoxMenuItemToolBarActionPerformed

/**
 * exit() saves the settings and ends the process itself.
 */
private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
    exit();
}//GEN-LAST:event_formWindowClosing

private void jButtonNextPageActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonNextPageActionPerformed

       NextPage();
}//GEN-LAST:event_jButtonNextPageActionPerformed

private void jButtonPreviousPageActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonPreviousPageActionPerformed

     PreviousPage();

}//GEN-LAST:event_jButtonPreviousPageActionPerformed

/**
 * Reads the chosen entry, turns it into a number, and applies it through setZoomGUI, which keeps
 * the menu, pane and status bar in step.
 */
private void jComboBoxZoomActionPreformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxZoomActionPreformed
    JComboBox temp = (JComboBox)evt.getSource();
    String strZoom = (String)temp.getSelectedItem();
    String tempZoom = strZoom.replace("%", "");
    // For "125%", removing the percent sign leaves "125", which parses to 125.
    m_zoom = Integer.parseInt(tempZoom);
        setZoomGUI(m_zoom);
        setZoomStatusBar();
}//GEN-LAST:event_jComboBoxZoomActionPreformed

private void jButtonEmailActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonEmailActionPerformed
     email();
     
}//GEN-LAST:event_jButtonEmailActionPerformed

private void jButtonPrintActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonPrintActionPerformed
    this.myJarnal.getJrnlPane().doAction("Print");
    
    
}//GEN-LAST:event_jButtonPrintActionPerformed

private void jButtonSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonSaveActionPerformed
    
   exportToPDF();
   
}//GEN-LAST:event_jButtonSaveActionPerformed

private void jButtonOpenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonOpenActionPerformed
    open();
}//GEN-LAST:event_jButtonOpenActionPerformed

/**
 * Opens a file chosen from the recent-files part of the File menu. The action command is the
 * item's text, such as "2. dir/a.eli".
 */
private void jMenuItemRecentFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemRecentFileActionPerformed
    String recentFilePressed = evt.getActionCommand();
    // The first dot follows the single-digit list number, and skipping two characters drops the ".
    // ". For "2. dir/a.eli", the dot is at index 1 and substring(3) gives "dir/a.eli".
    int dotindex = recentFilePressed.indexOf(".");
    recentFilePressed = recentFilePressed.substring(dotindex+2);
    Jstroke.xCorrectionArr = new ArrayList();
    // Choosing the file that is already open does nothing. The path test ignores case.
    if(!recentFilePressed.equalsIgnoreCase(Jarnal.openfilePath))
    {
        File checkIfExists = new File(recentFilePressed);
        if (checkIfExists.exists()){
            // The path is cleared and only the file name and folder are set before the pane's
            // OpenRecentFile action runs.
            Jarnal.openfilePath = "";
            // Splits at the last separator. For "dir/sub/a.eli", openfileName becomes "a.eli" and
            // cwd becomes "dir/sub".
            int fileNameStart = recentFilePressed.lastIndexOf(System.getProperty("file.separator"));
            Jarnal.openfileName = recentFilePressed.substring(fileNameStart + 1);
            Jarnal.cwd = recentFilePressed.substring(0, fileNameStart);
            // Opening a file starts at page 1 with no rotation.
            currentPageNumber = 1;
            rotateCounter = 0;
            this.myJarnal.getJrnlPane().doAction("OpenRecentFile");
            // The page count is read after the action so navigation and the status bar use the new
            // document's size.
            numOfPages = this.myJarnal.getJrnlPane().getPageNumber();
            addToRecentFiles();
            this.setTitle(Jarnal.openfileName);
        }
        else{
            JOptionPane.showMessageDialog(this, strFileDoesnotExist,"",JOptionPane.ERROR_MESSAGE);
        }
    
    }
  
}//GEN-LAST:event_jMenuItemRecentFileActionPerformed

/**
 * Opens the modal about dialog, which blocks until it is closed.
 */
private void jMenuItemAboutActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemAboutActionPerformed
    NewAboutDlg about1 = new NewAboutDlg(this, true);
    about1.setVisible(true);
    
}//GEN-LAST:event_jMenuItemAboutActionPerformed

/**
 * Prepares the receiver dialog with the committed position's picture and shows it modally at a
 * quarter of the screen size from the top-left.
 */
private void jMenuItemSetReceiverPositionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemSetReceiverPositionActionPerformed
    // Remembers the highlighted position as the dialog opens.
    onOpenReceiverPosition = currentReceiverPosition;
    // The numbers chosen here equal the RECEIVER_POSITION ordinals, so position 2 loads basta2.jpg
    // for BOTTOM.
    int position=0;
    if (ToOpenReceiverPosition == RECEIVER_POSITION.TOP)
        position = 0;
    else if (ToOpenReceiverPosition == RECEIVER_POSITION.RIGHT){
        position = 1;        
    }
    else if (ToOpenReceiverPosition == RECEIVER_POSITION.BOTTOM)
        position = 2;
    else if (ToOpenReceiverPosition == RECEIVER_POSITION.LEFT)
        position = 3;
    ImageIcon image = new ImageIcon(getClass().getResource("/melvodex/Resources/basta" + Integer.toString(position) +".jpg"));
     receiverPicture.setIcon(image);
   
     // Only the location survives: pack() then replaces the 1 by 2 size with the dialog's
     // preferred size.
     m_setReceiverPositionDialog.setBounds(screenWidth / 4, screenHeight / 4, 1, 2);
     m_setReceiverPositionDialog.pack();
     m_setReceiverPositionDialog.setVisible(true);
    
}//GEN-LAST:event_jMenuItemSetReceiverPositionActionPerformed

private void jMenuItemSaveCurrentPageAsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemSaveCurrentPageAsActionPerformed
    // Saves the current page through the pane's Snapshot action.
    this.myJarnal.getJrnlPane().doAction("Snapshot");
}//GEN-LAST:event_jMenuItemSaveCurrentPageAsActionPerformed

private void jMenuItemNextPageActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMenuItemNextPageActionPerformed
{//GEN-HEADEREND:event_jMenuItemNextPageActionPerformed
    NextPage();
}//GEN-LAST:event_jMenuItemNextPageActionPerformed

private void jMenuItemPreviousPageActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMenuItemPreviousPageActionPerformed
{//GEN-HEADEREND:event_jMenuItemPreviousPageActionPerformed
    PreviousPage();        
}//GEN-LAST:event_jMenuItemPreviousPageActionPerformed

private void jCheckBoxMenuItemThumbnailsActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jCheckBoxMenuItemThumbnailsActionPerformed
{ //GEN-HEADEREND:event_jCheckBoxMenuItemThumbnailsActionPerformed
    // The pane action toggles the thumbnail bar. The checkbox has already toggled itself when
    // clicked, so the two stay in step.
    this.myJarnal.getJrnlPane().doAction("Thumbnail Bar");
    this.jCheckBoxMenuItemThumbnails.setSelected(jCheckBoxMenuItemThumbnails.isSelected());
}


/**
 * Desc: MarginRight GUI setter
 */
private void jCheckBoxMenuItemMarginRightActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jCheckBoxMenuItemMarginRightActionPerformed
{//GEN-HEADEREND:event_jCheckBoxMenuItemMarginRightActionPerformed
    // Each margin handler updates the menu checks and m_margin, sets the shared Jpages code, and
    // then sends the pane its margin action.
    setMagrinGUI(MARGIN.RIGHT);
    // Jpages.m_margin codes: 0 none, 1 right, 2 left. These match the MARGIN ordinals that exit()
    // saves.
    Jpages.m_margin = 1;
    this.myJarnal.getJrnlPane().doAction("marginRight");
    // The change is applied to every page, and then the thumbnails are redrawn so they show the
    // new paper.
    this.myJarnal.getJrnlPane().doAction("Apply Paper to All Pages");
    this.myJarnal.getJrnlPane().doAction("update thumbnails");
}

/**
* Desc: MarginLeft GUI setter
 */
private void jCheckBoxMenuItemMarginLeftActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jCheckBoxMenuItemMarginLeftActionPerformed
{//GEN-HEADEREND:event_jCheckBoxMenuItemMarginLeftActionPerformed
    setMagrinGUI(MARGIN.LEFT);
    Jpages.m_margin = 2;
    this.myJarnal.getJrnlPane().doAction("marginLeft");
    this.myJarnal.getJrnlPane().doAction("Apply Paper to All Pages");
    this.myJarnal.getJrnlPane().doAction("update thumbnails");
}

/**
 * Desc: Margin none GUI setter
 */
private void jCheckBoxMenuItemMarginNoneActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jCheckBoxMenuItemMarginNoneActionPerformed
{//GEN-HEADEREND:event_jCheckBoxMenuItemMarginNoneActionPerformed
    setMagrinGUI(MARGIN.NONE);
    Jpages.m_margin = 0;
    this.myJarnal.getJrnlPane().doAction("marginNone");
    this.myJarnal.getJrnlPane().doAction("Apply Paper to All Pages");
    this.myJarnal.getJrnlPane().doAction("update thumbnails");
}

/**
 * Desc: Grid 5x5 setter
 */
private void jCheckBoxMenuItemGrid55ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jCheckBoxMenuItemGrid55ActionPerformed
{//GEN-HEADEREND:event_jCheckBoxMenuItemGrid55ActionPerformed
    // Each grid handler sets the paper style name and line count in Jpages before the pane action,
    // then applies the paper to all pages and refreshes the thumbnails.
    setGridGUI(GRID.SQURES5X5);
    Jpages.grid = "Graph";
    // The 5x5 graph style uses 50 lines, the legal style 35, and plain paper 28. InitDocument
    // restores the same values on startup.
    Jpages.lines = 50;
    this.myJarnal.getJrnlPane().doAction("Graph");
    this.myJarnal.getJrnlPane().doAction("Apply Paper to All Pages");
    this.myJarnal.getJrnlPane().doAction("update thumbnails");
}

/**
 * Desc: Gird Legal setter
 */
private void jCheckBoxMenuItemGridLegalActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jCheckBoxMenuItemGridLegalActionPerformed
{//GEN-HEADEREND:event_jCheckBoxMenuItemGridLegalActionPerformed
    setGridGUI(GRID.LEGAL);
    Jpages.grid = "Lined";
    Jpages.lines = 35;
    this.myJarnal.getJrnlPane().doAction("LEGAL");
    this.myJarnal.getJrnlPane().doAction("Apply Paper to All Pages");
    this.myJarnal.getJrnlPane().doAction("update thumbnails");
}

/**
* Desc: Grid none setter
 */
private void jCheckBoxMenuItemGridNoneActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jCheckBoxMenuItemGridNoneActionPerformed
{//GEN-HEADEREND:event_jCheckBoxMenuItemGridNoneActionPerformed
    setGridGUI(GRID.NONE);
    Jpages.grid = "Plain";
    Jpages.lines = 28;
    this.myJarnal.getJrnlPane().doAction("NONE");
    this.myJarnal.getJrnlPane().doAction("Apply Paper to All Pages");
    this.myJarnal.getJrnlPane().doAction("update thumbnails");
}

/**
 * Desc: 50% Zoom setter
 */
private void jCheckBoxMenuItemZoom50ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jCheckBoxMenuItemZoom50ActionPerformed
{//GEN-HEADEREND:event_jCheckBoxMenuItemZoom50ActionPerformed
    // setZoomGUI already passes m_zoom / 100 to the pane, so the setZoom that follows repeats the
    // same value.
    setZoomGUI(50);
    this.myJarnal.getJrnlPane().setZoom(0.5f, false);
}

/**
 * Desc: 75% zoom setter
 */
private void jCheckBoxMenuItemZoom75ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jCheckBoxMenuItemZoom75ActionPerformed
{//GEN-HEADEREND:event_jCheckBoxMenuItemZoom75ActionPerformed
    setZoomGUI(75);
    this.myJarnal.getJrnlPane().setZoom(0.75f, false);
}

/**
 * Desc: 100% zoom setter
 */
private void jCheckBoxMenuItemZoom100ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jCheckBoxMenuItemZoom100ActionPerformed
{//GEN-HEADEREND:event_jCheckBoxMenuItemZoom100ActionPerformed
    setZoomGUI(100);
    this.myJarnal.getJrnlPane().setZoom(1.0f, false);
}

/**
 * Desc: 125% zoom setter
 */
private void jCheckBoxMenuItemZoom125ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jCheckBoxMenuItemZoom125ActionPerformed
{//GEN-HEADEREND:event_jCheckBoxMenuItemZoom125ActionPerformed
    setZoomGUI(125);
    this.myJarnal.getJrnlPane().setZoom(1.25f, false);
}

/**
 * Desc: 150% zoom setter
 */
private void jCheckBoxMenuItemZoom150ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jCheckBoxMenuItemZoom150ActionPerformed
{//GEN-HEADEREND:event_jCheckBoxMenuItemZoom150ActionPerformed
    setZoomGUI(150);
    this.myJarnal.getJrnlPane().setZoom(1.5f, false);
}

/**
 * Desc: 175% zoom setter
 */
private void jCheckBoxMenuItemZoom175ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jCheckBoxMenuItemZoom175ActionPerformed
{//GEN-HEADEREND:event_jCheckBoxMenuItemZoom175ActionPerformed
    setZoomGUI(175);
    this.myJarnal.getJrnlPane().setZoom(1.75f, false);
}

/**
 * Desc: 200% zoom setter
 */
private void jCheckBoxMenuItemZoom200ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jCheckBoxMenuItemZoom200ActionPerformed
{//GEN-HEADEREND:event_jCheckBoxMenuItemZoom200ActionPerformed
    setZoomGUI(200);
    this.myJarnal.getJrnlPane().setZoom(2.0f, false);
}

/**
 * Desc: Exit button setter
 */
private void jMenuItemExitActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMenuItemExitActionPerformed
{//GEN-HEADEREND:event_jMenuItemExitActionPerformed
    // exit() ends the process in its finally block, so the process stops there.
    exit();
    dispose();
    System.exit(0);
}

/**
 * Desc: Print action setter
 */
private void jMenuItemPrintActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMenuItemPrintActionPerformed
{//GEN-HEADEREND:event_jMenuItemPrintActionPerformed
    this.myJarnal.getJrnlPane().doAction("Print");
}

/**
 * Desc: Email action setter
 */
private void jMenuItemEmailAsPDFActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMenuItemEmailAsPDFActionPerformed
{//GEN-HEADEREND:event_jMenuItemEmailAsPDFActionPerformed
    email();
}

/**
 * Desc: Save action setter
 */
private void jMenuItemSaveAsPDFActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMenuItemSaveAsPDFActionPerformed
{//GEN-HEADEREND:event_jMenuItemSaveAsPDFActionPerformed
    exportToPDF();
}

/**
 * Desc: Close action setter
 */
private void jMenuItemCloseActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMenuItemCloseActionPerformed
{//GEN-HEADEREND:event_jMenuItemCloseActionPerformed
    closeFile();
}

/**
 * Desc: Open action handler
 */
private void jMenuItemOpenActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMenuItemOpenActionPerformed
{//GEN-HEADEREND:event_jMenuItemOpenActionPerformed
    open();
}

/**
 * Language menu action handler
 */
private void languageMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_languageMenuItemActionPerformed
//GEN-HEADEREND:event_languageMenuItemActionPerformed
{
    // Stays null when a label matches none of the names below.
    Locale tempLocale = null;
    // Choosing the language already saved only keeps its item checked.
    if(evt.getSource() != currentLanguageButton)
    {
        try{
            
            // Checks the new item, unchecks the old one, and makes the new one current, so exactly
            // one language item stays checked.
            JCheckBoxMenuItem languageSelected = (JCheckBoxMenuItem)evt.getSource();
            languageSelected.setSelected(true);
            currentLanguageButton.setSelected(false);
            currentLanguageButton = languageSelected;
                // Labels are matched by their English names, the same texts initLanguageButtons
                // gave the items.
                if (languageSelected.getLabel().equalsIgnoreCase("Dutch")) {
                    tempLocale = new Locale("nl", "NL");
                }
                else if (languageSelected.getLabel().equalsIgnoreCase("Spanish")) {
                    tempLocale = new Locale("es", "ES");
                }
                else if (languageSelected.getLabel().equalsIgnoreCase("English")) {
                    tempLocale = Locale.US;
                }
                else if (languageSelected.getLabel().equalsIgnoreCase("Chinese")) {
                    tempLocale = new Locale("zh", "CN");
                }
                else if (languageSelected.getLabel().equalsIgnoreCase("French")) {
                    tempLocale = Locale.FRANCE;
                }
                else if (languageSelected.getLabel().equalsIgnoreCase("German")) {
                    tempLocale = Locale.GERMANY;
                }
                else if (languageSelected.getLabel().equalsIgnoreCase("Italian")) {
                    tempLocale = Locale.ITALY;
                }
                else if (languageSelected.getLabel().equalsIgnoreCase("Japanese")) {
                    tempLocale = Locale.JAPAN;
                }
                else if (languageSelected.getLabel().equalsIgnoreCase("Korean")) {
                    tempLocale = Locale.KOREA;
                }
                else if (languageSelected.getLabel().equalsIgnoreCase("Russian")) {
                    tempLocale = new Locale("ru", "RU");
                }
                else if (languageSelected.getLabel().startsWith("Portu")) {
                    tempLocale = new Locale("pt", "BR");
                }
            // With a null locale, ResourceBundle.getBundle throws. The catch below then shows the
            // error message, and the check marks are already switched.
            changeLangauge(tempLocale);
        }
        catch(Exception ex){
            // Any exception while switching, including a missing bundle key, only produces this
            // short message.
            JOptionPane.showMessageDialog(this, "problem setting locale: ");
        }
    }
    else
        currentLanguageButton.setSelected(true);

}

/**
 * Restore setter
 */
private void btnResetDefaultMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_btnResetDefaultMouseClicked
{//GEN-HEADEREND:event_btnResetDefaultMouseClicked

    // When TOP is already highlighted there is nothing to reset, so no question is asked.
    if (currentReceiverPosition == RECEIVER_POSITION.TOP)
        return;
    // The two custom buttons are Yes and Cancel. showOptionDialog returns the index of the button
    // pressed, or -1 if the dialog is closed.
    Object avl[] = {strYes, strCancel};
    // avl[1] makes Cancel the default button.
    int butttonPressed = JOptionPane.showOptionDialog(m_setReceiverPositionDialog, strWouldYouLike, strRestore , JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, avl, avl[1]);
    m_setReceiverPositionDialog.toFront();
    switch(butttonPressed)
    {
        // YES_OPTION is 0, which is the index of the Yes button, so only Yes resets. Cancel (1)
        // and closing the dialog (-1) fall through.
        case JOptionPane.YES_OPTION:
            currentReceiverPosition = RECEIVER_POSITION.TOP;
            try{
                ImageIcon image = new ImageIcon(getClass().getResource("/melvodex/Resources/basta"  + "0"  +".jpg"));
                receiverPicture.setIcon(image);
                ToOpenReceiverPosition = currentReceiverPosition;
                // The flag is raised only for this reload and cleared straight after, unlike the
                // rotate and OK paths, which leave it raised.
                if (!Jarnal.openfilePath.equalsIgnoreCase("")){
                this.myJarnal.getJrnlPane().isRotate = true;
                this.myJarnal.getJrnlPane().doAction("OpenRecentFile");
                this.myJarnal.getJrnlPane().isRotate = false;
                }
                m_setReceiverPositionDialog.toFront();
            }
            catch(Exception e){
                e.printStackTrace();
            }
        break;
    }
    
}

/**
 * Desc: Close Set Time dlg setter
 */
private void jButtonOkMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jButtonOkMouseClicked
{//GEN-HEADEREND:event_jButtonOkMouseClicked
   m_SetClockDialog.setVisible(false);
}

/**
 * Desc: Change receiver displacemnet
 */
private void btnOKMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_btnOKMouseClicked
{//GEN-HEADEREND:event_btnOKMouseClicked
   // When the highlighted position equals the committed one, the dialog closes without reloading,
   // though the rotation flag is still set.
   if (ToOpenReceiverPosition == currentReceiverPosition){
      m_setReceiverPositionDialog.setVisible(false);
      this.myJarnal.getJrnlPane().isRotate = true;
     return;
   }
    // Commits the highlighted position, hides the dialog, and reloads the open document so the
    // rotation applies.
    ToOpenReceiverPosition = currentReceiverPosition;
    m_setReceiverPositionDialog.setVisible(false);
    this.myJarnal.getJrnlPane().isRotate = true;
    if (!Jarnal.openfilePath.equalsIgnoreCase(""))
        this.myJarnal.getJrnlPane().doAction("OpenRecentFile");
}

/**
* Desc: Showing new receiver image
 */
private void receiverPictureMouseReleased(java.awt.event.MouseEvent evt)//GEN-FIRST:event_receiverPictureMouseReleased
//GEN-HEADEREND:event_receiverPictureMouseReleased
{
    // Maps the release point to a receiver position. A click outside all four rectangles (-1) is
    // ignored.
    int receiverNum = checkIfReceiverClicked(evt.getPoint());
    if (receiverNum >= 0)
    {
        // The index returned by checkIfReceiverClicked is an ordinal, so it selects the enum
        // constant and the picture basta<N>.jpg directly.
        RECEIVER_POSITION pressed=RECEIVER_POSITION.values()[receiverNum];
        if(pressed != currentReceiverPosition)
        {
            ImageIcon image = new ImageIcon(getClass().getResource("/melvodex/Resources/basta" + Integer.toString(receiverNum) +".jpg"));
            receiverPicture.setIcon(image);
            currentReceiverPosition = pressed;
        }

    }   
}// end receiverPictureMouseReleased

////////////////////////////////////////////////////////////////////////////////
//    Document init, pop-up & menu strings
////////////////////////////////////////////////////////////////////////////////
private void InitDocument()  {
  // Locates and loads the settings file, then applies its language, receiver position, margin,
  // grid, toolbar, thumbnail, recent-file and page-size values to the window and pane.
  try  {
        String separator;
        strClassPath = System.getProperty("user.dir") ;
        separator = System.getProperty("file.separator");
        if (vers.indexOf("windows") != -1) {//OS is windows
            // The separator is doubled because String.split takes a regular expression, where a
            // lone backslash is an incomplete escape. The doubled backslash matches one backslash.
            if (vers.indexOf("windows") != -1)//OS is windows
                separator = separator + separator;
            // splitPath[0] is the drive. For "C:\work\app" the config path becomes
            // "C:\PenInkViewer\config.txt".
            String[] splitPath = strClassPath.split(separator);
            configFilePath = splitPath[0]+ System.getProperty("file.separator") + "PenInkViewer";
            // mkdir creates the folder when it is missing and does nothing when it already exists.
            new File(configFilePath).mkdir();
            configFilePath = configFilePath + System.getProperty("file.separator") + "config.txt";
        }
        else
            if(vers.indexOf("mac") != -1 || vers.indexOf("linux") != -1)
            {
                // On macOS and Linux the file sits next to the working directory, in its parent
                // folder.
                File tempFile = new File(strClassPath);
                configFilePath = tempFile.getParent();
                configFilePath = configFilePath + System.getProperty("file.separator") + "config.txt";
            }
        FileInputStream ios= new FileInputStream(configFilePath);
        if(ios != null)
        {

            // A zero-length file cannot hold a Config, so it is rewritten with defaults.
            if(ios.available() > 0)
            {
            ObjectInputStream ips=new ObjectInputStream(ios);
            try{
            // A read or cast failure, such as an incompatible serialized class, falls back to
            // rewriting the defaults.
            m_settings = (Config)ips.readObject();
            }
            catch(Exception ex){
                ex.printStackTrace();
                // createConfigFile writes Config.instance() and reads it back into m_settings.
                createConfigFile();
            }
            ips.close();
            }
            else
            {
                ios.close();
                createConfigFile();
            }
        }
  }
  catch(IOException e){
      // A missing file arrives here as FileNotFoundException, which is an IOException, so first
      // start-up also creates the default file.
      createConfigFile();
  }
              

    // From here on m_settings is assumed to be loaded, and the window's strings come from the
    // bundle for the saved language.
    m_bundle =  ResourceBundle.getBundle("melvodex/Bundle",m_settings.getLanguage());
    GraphicsEnvironment.getLocalGraphicsEnvironment();
    int FULL_SCREEN = java.awt.Frame.MAXIMIZED_BOTH;
    // OR-ing MAXIMIZED_BOTH into the current state maximizes the frame without clearing any other
    // state bits.
    setExtendedState (getExtendedState() | FULL_SCREEN);
    // The saved integer is used directly as an ordinal. Config values 0 to 3 map to TOP, RIGHT,
    // BOTTOM and LEFT.
    currentReceiverPosition  = RECEIVER_POSITION.values()[m_settings.getReceiverPosition()];
    ToOpenReceiverPosition = RECEIVER_POSITION.values()[m_settings.getReceiverPosition()];
    onOpenReceiverPosition = RECEIVER_POSITION.values()[m_settings.getReceiverPosition()];
    m_zoom = 100;
    // Reads the pane's page count after the close action in the constructor.
    numOfPages = myJarnal.getJrnlPane().getPageNumber();
    // Updates the margin checks and m_margin. The Jpages code is set only for RIGHT and LEFT,
    // leaving it as it was for NONE.
    setMagrinGUI(MARGIN.values()[m_settings.getMargin()]);
    if (m_margin == MARGIN.RIGHT)
        Jpages.m_margin = 1;
    if (m_margin == MARGIN.LEFT)
        Jpages.m_margin = 2;
    // A plain grid needs no pane action here, while the legal and 5x5 grids send their actions and
    // set the Jpages style and line count.
    setGridGUI(GRID.values()[m_settings.getGrid()]);
    if (m_grid == GRID.LEGAL){
        this.myJarnal.getJrnlPane().doAction("LEGAL");
        Jpages.grid = "Lined";
        Jpages.lines = 35;
    }
    else if(m_grid == GRID.SQURES5X5){
        this.myJarnal.getJrnlPane().doAction("Graph");
        Jpages.grid = "Graph";
        Jpages.lines = 50;
    }
    if (m_margin == MARGIN.LEFT ){
        this.myJarnal.getJrnlPane().doAction("marginLeft");
    }
    else if(m_margin == MARGIN.RIGHT){
        this.myJarnal.getJrnlPane().doAction("marginRight");
    }
    // Applies the saved toolbar visibility, and keeps the menu checkbox in step so exit() saves it
    // unchanged.
    setToolbarStandard(m_settings.getIsStandardInDisplay());
    this.jCheckBoxMenuItemToolBar.setSelected(m_settings.getIsStandardInDisplay());
    this.jToolBarStandard.setVisible(m_settings.getIsStandardInDisplay());
    setPagesStatusBar();
    this.jCheckBoxMenuItemThumbnails.setSelected(m_settings.getIsThumbnailInDisplay());
    // The pane starts with thumbnails shown, so a single toggle is sent only when the settings say
    // to hide them.
    if (!m_settings.getIsThumbnailInDisplay()){
        this.myJarnal.getJrnlPane().doAction("Thumbnail Bar");
    }
    // The bundle strings must be loaded before the status bar and menu texts are filled.
    loadMyStringsFromBundle();
    loadGUIStringsFrom();
    setIcons();
    // The Config's list object is taken over as recentFiles, so later changes go straight into it
    // and exit() saves it back.
    recentFiles = m_settings.getLastFiles();
    makeRecentFilesButtons();
    // Only LETTER needs changes here, because the A4 item is already checked from initComponents.
    if (m_settings.getPageSize() == PAGE_SIZE.LETTER.ordinal()){
        Jarnal.pageSize = PAGE_SIZE.LETTER.ordinal();
        jCheckBoxMenuItemA4.setSelected(false);
        jCheckBoxMenuItemLetter.setSelected(true);
        m_pageSize = PAGE_SIZE.LETTER;
    }
    else{
        m_pageSize = PAGE_SIZE.A4;
    }
}
// end InitDocument
public Jarnal getJarnal(){
    return this.myJarnal;
}

public boolean getfirstTime(){
    return firstTime; 
    
}

private void setToolbarStandard(boolean isSelected)
 {
      this.jToolBarStandard.setVisible(isSelected);
  }

/**
 * Returns the rotation step, 0 to 3, that the rotate methods keep.
 */
public int getToOpenReceiverPosition(){
    return rotateCounter;
}


/**
 * Builds one check item per locale from LanguageData, checks the one matching the saved language,
 * and registers the shared language handler on each.
 */
private void initLanguageButtons(){
    languageButtons = new ArrayList();
    languagesLocales = new ArrayList();
    Locale langLoacle;
    JCheckBoxMenuItem tempMenuItem = null;
    Iterator iter = LanguageData.getlanguagesArray().iterator();
    JCheckBoxMenuItem DefaultMenuItem = null;
    Locale DefLocale = null;
    while (iter.hasNext()) {
         langLoacle = (Locale) iter.next();
                // Nl, es, zh, pt and ru locales are matched by their codes. The others use ==,
                // which only matches the very same Locale constant objects.
                if (langLoacle.getLanguage().equalsIgnoreCase("nl") && langLoacle.getCountry().equalsIgnoreCase("NL"))
                    tempMenuItem = new JCheckBoxMenuItem("Dutch");
                else if (langLoacle.getLanguage().equalsIgnoreCase("es") && langLoacle.getCountry().equalsIgnoreCase("ES"))
                    tempMenuItem = new JCheckBoxMenuItem("Spanish");
                else if (langLoacle.getLanguage().equalsIgnoreCase("zh") && langLoacle.getCountry().equalsIgnoreCase("CN"))
                    tempMenuItem = new JCheckBoxMenuItem("Chinese");
                else if (langLoacle == Locale.US)
                    tempMenuItem = new JCheckBoxMenuItem("English");
                else if (langLoacle == Locale.FRANCE)
                    tempMenuItem = new JCheckBoxMenuItem("French");
                else if (langLoacle == Locale.GERMANY)
                    tempMenuItem = new JCheckBoxMenuItem("German");
                else if (langLoacle == Locale.ITALY)
                    tempMenuItem = new JCheckBoxMenuItem("Italian");
                else if (langLoacle == Locale.JAPAN)
                    tempMenuItem = new JCheckBoxMenuItem("Japanese");
                else if (langLoacle == Locale.KOREA)
                    tempMenuItem = new JCheckBoxMenuItem("Korean");
                else if (langLoacle.getLanguage().equalsIgnoreCase("pt") && langLoacle.getCountry().equalsIgnoreCase("BR"))
                    tempMenuItem = new JCheckBoxMenuItem("Portuguese ");
                else if (langLoacle.getLanguage().equalsIgnoreCase("ru") && langLoacle.getCountry().equalsIgnoreCase("ru"))
                    tempMenuItem = new JCheckBoxMenuItem("Russian");
                // Records the item built for the Locale.JAPAN object, which the block after the
                // loop selects.
                if (langLoacle == Locale.JAPAN)
                {
                    DefaultMenuItem = tempMenuItem;
                    DefLocale = langLoacle;
                }
                // The item and its locale are added at the same point so that languageButtons and
                // languagesLocales stay index-aligned.
                languageButtons.add(tempMenuItem);
                jMenuSelectLanguage.add(tempMenuItem);
                languagesLocales.add(langLoacle);

                // Register the listener to all the buttons new button
                 tempMenuItem.addActionListener(
                    new java.awt.event.ActionListener()
                {
                    public void actionPerformed(java.awt.event.ActionEvent evt)
                    {
                        languageMenuItemActionPerformed(evt);
                    }
                });

                // Matches on the saved locale's country code against each item's text, ignoring
                // case. For example, the country "JP" matches "jp" and checks the Japanese item.
                if (m_settings.getLanguage().getCountry().equalsIgnoreCase("nl") && tempMenuItem.getText().equalsIgnoreCase("Dutch"))
                 {tempMenuItem.setSelected(true);currentLanguageButton = tempMenuItem;}
                 else if (m_settings.getLanguage().getCountry().equalsIgnoreCase("de") && tempMenuItem.getText().equalsIgnoreCase("German"))
                 {tempMenuItem.setSelected(true);currentLanguageButton = tempMenuItem;}
                 else if (m_settings.getLanguage().getCountry().equalsIgnoreCase("es") && tempMenuItem.getText().equalsIgnoreCase("Spanish"))
                 {tempMenuItem.setSelected(true);currentLanguageButton = tempMenuItem;}
                 else if (m_settings.getLanguage().getCountry().equalsIgnoreCase("fr") && tempMenuItem.getText().equalsIgnoreCase("French"))
                 {tempMenuItem.setSelected(true);currentLanguageButton = tempMenuItem;}
                 else if (m_settings.getLanguage().getCountry().equalsIgnoreCase("it") && tempMenuItem.getText().equalsIgnoreCase("Italian"))
                 {tempMenuItem.setSelected(true);currentLanguageButton = tempMenuItem;}
                 else if (m_settings.getLanguage().getCountry().equalsIgnoreCase("jp") && tempMenuItem.getText().equalsIgnoreCase("Japanese"))
                 {tempMenuItem.setSelected(true);currentLanguageButton = tempMenuItem;}
                 else if (m_settings.getLanguage().getCountry().equalsIgnoreCase("kr") && tempMenuItem.getText().equalsIgnoreCase("Korean"))
                 {tempMenuItem.setSelected(true);currentLanguageButton = tempMenuItem;}
                 else if (m_settings.getLanguage().getCountry().equalsIgnoreCase("cn") && tempMenuItem.getText().equalsIgnoreCase("Chinese"))
                 {tempMenuItem.setSelected(true);currentLanguageButton = tempMenuItem;}
                 else if (m_settings.getLanguage().getCountry().equalsIgnoreCase("us") && tempMenuItem.getText().equalsIgnoreCase("English"))
                 {tempMenuItem.setSelected(true);currentLanguageButton = tempMenuItem;}
                 else if (m_settings.getLanguage().getCountry().equalsIgnoreCase("BR") && tempMenuItem.getText().startsWith("Portuguese"))
                 {tempMenuItem.setSelected(true);currentLanguageButton = tempMenuItem;}
                 else if (m_settings.getLanguage().getCountry().equalsIgnoreCase("RU") && tempMenuItem.getText().startsWith("Russian"))
                 {tempMenuItem.setSelected(true);currentLanguageButton = tempMenuItem;}
                 else if (m_settings.getLanguage().getCountry().equalsIgnoreCase("es") && tempMenuItem.getText().equalsIgnoreCase("Spanish"))
                 {tempMenuItem.setSelected(true);currentLanguageButton = tempMenuItem;}
        }
        // When the Japanese item was built, it becomes the checked language and changeLangauge
        // switches the bundle and saved setting to it.
        if ( DefaultMenuItem != null)
        {
                        currentLanguageButton.setSelected(false);
            currentLanguageButton = DefaultMenuItem;
            DefaultMenuItem.setSelected(true);
            changeLangauge(DefLocale);

        }
        
}

/**
 * Copies the translated texts into fields for messages and status bars. m_bundle must already be
 * set, and a missing key throws MissingResourceException.
 */
private void loadMyStringsFromBundle(){
    
    this.strPages = m_bundle.getString("PenInk.jCheckBoxMenuItemTBPages.text");
    this.strZoom = m_bundle.getString("PenInk.jComboBoxZoom.tooltip");
    this.strExporting = m_bundle.getString("Exporting");
    this.strSaveAsPDF = m_bundle.getString("PenInk.jButtonSave.tooltip");
    this.strImporting = m_bundle.getString("Importing");
    this.strEmail = m_bundle.getString("PenInk.jButtonEmail.tooltip");
    this.strFileExists = m_bundle.getString("fileExists");
    this.strFile = m_bundle.getString("File");
    this.strPage = m_bundle.getString("Page");
    this.strPrintingPage = m_bundle.getString("PrintingPage");
    this.strFileDoesnotExist = m_bundle.getString("Filedoesnotexists");
    this.strRestore = m_bundle.getString("ResetToDefault");
    this.strWouldYouLike = m_bundle.getString("WouldYouLike");
    this.creatingpdf = m_bundle.getString("creatingpdf");
    this.strPrint = m_bundle.getString("PenInk.jButtonPrint.tooltip");
    this.strRotating = m_bundle.getString("rotating");
    this.strOpen = m_bundle.getString("PenInk.jButtonOpen.tooltip");
    this.strSaveAsPdf = m_bundle.getString("PenInk.jButtonSave.tooltip");
    this.strImage = m_bundle.getString("PenInk.SavePageAsImage");
    this.strYes = m_bundle.getString("Yes");
    this.strCancel = m_bundle.getString("PenInk.btnCancel.text");
    this.strSucces = m_bundle.getString("MessageSuccesfuly");
    this.strNotSuccesful = m_bundle.getString("NotSuccesful");
    this.strNotEliFile = m_bundle.getString("NotEliFile");
    // Redraws both status labels so they use the new strPages and strZoom.
    setPagesStatusBar();
    setZoomStatusBar();
    
}

/**
 * Relabels every menu, toolbar tooltip and dialog control from m_bundle. changeLangauge calls it
 * after each language switch.
 */
private void loadGUIStringsFrom(){
    jMenuFile.setText(m_bundle.getString("PenInk.jMenuFile.text"));
    jMenuItemOpen.setText(m_bundle.getString("PenInk.jMenuItemOpen.text"));
    jMenuItemClose.setText(m_bundle.getString("PenInk.jMenuItemClose.text"));
    jMenuItemSaveAsPDF.setText(m_bundle.getString("PenInk.jMenuItemSaveAsPDF.text"));
    jMenuItemPrint.setText(m_bundle.getString("PenInk.jMenuItemPrint.text"));
    jMenuItemEmailAsPDF.setText(m_bundle.getString("PenInk.jMenuItemEmailAsPDF.text"));
    jMenuItemExit.setText(m_bundle.getString("PenInk.jMenuItemExit.text"));
    jMenuView.setText(m_bundle.getString("PenInk.jMenuView.text"));
    jMenuZoom.setText(m_bundle.getString("PenInk.jMenuZoom.text"));
    jMenuGrid.setText(m_bundle.getString("PenInk.jMenuGrid.text"));
    jCheckBoxMenuItemGridLegal.setText(m_bundle.getString("PenInk.jCheckBoxMenuItemGridLegal.text"));
    jCheckBoxMenuItemGridNone.setText(m_bundle.getString("PenInk.jCheckBoxMenuItemGridNone.text"));
    jCheckBoxMenuItemGrid55.setText(m_bundle.getString("PenInk.jCheckBoxMenuItemGrid55.text"));
    jMenuMargin.setText(m_bundle.getString("PenInk.jMenuMargin.text"));
    jCheckBoxMenuItemMarginLeft.setText(m_bundle.getString("PenInk.jCheckBoxMenuItemMarginLeft.text"));
    jCheckBoxMenuItemMarginNone.setText(m_bundle.getString("PenInk.jCheckBoxMenuItemMarginNone.text"));
    jCheckBoxMenuItemMarginRight.setText(m_bundle.getString("PenInk.jCheckBoxMenuItemMarginRight.text"));
    jCheckBoxMenuItemToolBar.setText(m_bundle.getString("PenInk.jMenuToolBars.text"));
    jCheckBoxMenuItemThumbnails.setText(m_bundle.getString("PenInk.jCheckBoxMenuItemThumbnails.text"));
    jMenuPage.setText(m_bundle.getString("PenInk.jMenuPage.text"));
    jMenuItemPreviousPage.setText(m_bundle.getString("PenInk.jMenuItemPreviousPage.text"));
    jMenuItemNextPage.setText(m_bundle.getString("PenInk.jMenuItemNextPage.text"));
    jMenuItemSaveCurrentPageAs.setText(m_bundle.getString("PenInk.jMenuItemSaveCurrentPageAs.text"));
    jMenuItemRotateClockwise.setText(m_bundle.getString("rotateClockwise"));
    jMenuItemRotateCounterClockwise.setText(m_bundle.getString("rotateCounterClockwise"));
    jMenuTools.setText(m_bundle.getString("PenInk.jMenuTools.text"));
    jMenuItemSetClock.setText(m_bundle.getString("SetClock"));
    jMenuItemSetReceiverPosition.setText(m_bundle.getString("PenInk.jMenuItemSetReceiverPosition.text"));
    jMenuSelectLanguage.setText(m_bundle.getString("PenInk.jMenuItemSelectLanguage.text"));
    jMenuPageSize.setText(m_bundle.getString("PageSize"));
    jMenuHelp.setText(m_bundle.getString("PenInk.jMenuHelp.text"));
    jMenuItemAbout.setText(m_bundle.getString("PenInk.jMenuItemAbout.text"));
    jButtonPreviousPage.setToolTipText(m_bundle.getString("PenInk.jButtonPreviousPage.tooltip"));
    jButtonNextPage.setToolTipText(m_bundle.getString("PenInk.jButtonNextPage.tooltip"));
    jButtonRotateClockwise.setToolTipText(m_bundle.getString("rotateClockwise"));
    jButtonRotateCounterClockwise.setToolTipText(m_bundle.getString("rotateCounterClockwise"));
    jToolBarStandard.setName(m_bundle.getString("melvodex.JToolBarStandard.name"));
    jButtonOpen.setToolTipText(m_bundle.getString("PenInk.jButtonOpen.tooltip"));
    jButtonSave.setToolTipText(m_bundle.getString("PenInk.jButtonSave.tooltip"));
    jButtonPrint.setToolTipText(m_bundle.getString("PenInk.jButtonPrint.tooltip"));
    jButtonEmail.setToolTipText(m_bundle.getString("PenInk.jButtonEmail.tooltip"));
    jComboBoxZoom.setToolTipText(m_bundle.getString("PenInk.jComboBoxZoom.tooltip"));
    jLabelzoom.setToolTipText(m_bundle.getString("PenInk.jComboBoxZoom.tooltip"));
    jButtonRotateClockwise.setToolTipText(m_bundle.getString("rotateClockwise"));
    jButtonRotateCounterClockwise.setToolTipText(m_bundle.getString("rotateCounterClockwise"));
    m_setReceiverPositionDialog.setName(m_bundle.getString("PenInk.m_setReceiverPositionDialog.title"));
    lblExplanation.setText(m_bundle.getString("PenInk.lblExplanation.text"));
    jLabelRecomended.setText(m_bundle.getString("PenInk.lblRecomended.text"));
    lblExplanation1.setText(m_bundle.getString("PenInk.lblExplanation1.text"));
    this.btnCancel.setText(m_bundle.getString("PenInk.btnCancel.text"));
    this.btnOK.setText(m_bundle.getString("PenInk.btnOK.text"));
    this.btnResetDefault.setText(m_bundle.getString("PenInk.btnResetDefault.text"));
    m_setReceiverPositionDialog.setTitle(m_bundle.getString("PenInk.m_setReceiverPositionDialog.title"));
    
    m_SetClockDialog.setTitle(m_bundle.getString("SetDateTime"));
    jLabelInOder.setText(m_bundle.getString("InOrder"));
    jLabelChooseReceiverPosition.setText(m_bundle.getString("chooseLocation"));
    jLabelSetTheDateTime.setText(m_bundle.getString("pressSetClock"));
    jButtonSetClock.setText(m_bundle.getString("SetClock"));
    jLabelDisconnect.setText(m_bundle.getString("DisconnectReceiver"));
    jLabelIfPowerLed.setText(m_bundle.getString("Incase"));
    jButtonOKSetTime.setText(m_bundle.getString("PenInk.btnOK.text"));
}

/**
 * Reopens a file given its full path and makes it the current document and the first recent entry.
 */
public void reOpenFile(String recentFilePressed) {
  // For "dir/sub/a.eli", openfileName becomes "a.eli" and cwd becomes "dir/sub". A path with no
  // separator gives index -1, and substring(0, -1) throws.
  int fileNameStart = recentFilePressed.lastIndexOf(System.getProperty("file.separator"));
  Jstroke.xCorrectionArr = new ArrayList();
  Jarnal.openfileName = recentFilePressed.substring(fileNameStart + 1);
  Jarnal.cwd = recentFilePressed.substring(0, fileNameStart);
  this.myJarnal.getJrnlPane().doAction("OpenRecentFile");
  numOfPages = this.myJarnal.getJrnlPane().getPageNumber();
  // Set after the page count is read, so the status bar and navigation start from page 1 of the
  // new total.
  currentPageNumber = 1;
  // Moves the path to the front of recentFiles and rebuilds the menu entries.
  addToRecentFiles();
  this.setTitle(Jarnal.openfileName);
}

/**
 * Desc: Saves the settings to the config file and exits
 */
private void exit()
{
    // Writes the window's current settings into m_settings, serializes them to configFilePath, and
    // ends the process.
    try{
        // Saves the committed position, not the one merely highlighted in the dialog.
        m_settings.setReceiverPosition(getReceiverPosInt(ToOpenReceiverPosition));
        m_settings.setMargin(getMarginInt(m_margin));
        m_settings.setGrid(getGridnInt(m_grid));
        m_settings.setIsStandardInDisplay(jCheckBoxMenuItemToolBar.isSelected());
        m_settings.setIsThumbnailsInDisplay(jCheckBoxMenuItemThumbnails.isSelected());
        m_settings.setLastFiles(recentFiles);
        m_settings.setPageSize(m_pageSize.ordinal());
        // FileOutputStream truncates the file, so the old settings are replaced completely.
        FileOutputStream fos = new FileOutputStream(configFilePath);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(m_settings);
        oos.close();
    }
  catch(Exception ex){
      // A save failure is only printed. The finally block still ends the process.
      System.err.println(ex.toString());
  }
  finally
  {
      // Runs on both success and failure, so exit() never returns to its caller.
      dispose();
      System.exit(0);
  }
    
}


/**
* Desc: Returns the file name part of the open file path
* @return file name
*/
private String getFileNameFromPath(){
    // For an open path "dir/a.eli" the result is "a.eli". When there is no separator, lastIndexOf
    // gives -1 and the whole path is returned.
    int fileSeparetorLastIndex = Jarnal.openfilePath.lastIndexOf(System.getProperty("file.separator"));
   String filename = Jarnal.openfilePath.substring(fileSeparetorLastIndex+ 1);
   return filename;
}



/**
* Desc: Set program icons for the buttons
 */
private void setIcons()
{
    // Loads the window icon and the toolbar icons from .ico resources, using the first image of
    // each file.
    BitmapDescriptor descriptor = getBMPDescriptor("Resources/editor.ico");
    try
    {
        // The frame icon is set everywhere except macOS. A null descriptor throws here and is
        // caught.
        if (vers.indexOf("mac") == -1)// if os is not mac (only for linux & windows) 
            this.setIconImage(descriptor.getImageRGB());
    }
    catch(Exception err)
    {
        err.printStackTrace();
    }
    // getImageIcon returns null for an icon that fails to load, and setIcon(null) leaves that
    // button without a picture.
    this.jButtonOpen.setIcon(getImageIcon("Resources/open.ico"));
    this.jButtonSave.setIcon(getImageIcon("Resources/save3.ico"));
    this.jButtonPrint.setIcon(getImageIcon("Resources/print.ico"));
    this.jButtonEmail.setIcon(getImageIcon("Resources/email.ico"));
    this.jLabelzoom.setIcon(getImageIcon("Resources/zoom.ico"));
    this.jButtonRotateClockwise.setIcon(getImageIcon("Resources/rotate_right_24_nu.ico"));
    this.jButtonRotateCounterClockwise.setIcon(getImageIcon("Resources/rotate_left_24_nu.ico"));
    this.jButtonPreviousPage.setIcon(getImageIcon("Resources/back_nu.ico"));
    this.jButtonNextPage.setIcon(getImageIcon("Resources/next_nu.ico"));
    
}

/**
* Desc: Creates the image descriptor for the given resource
 *  @param resource path to the icon file
* @return current BitmapDescriptor
 */
public BitmapDescriptor getBMPDescriptor(String resource)
{
    try

    {
         // The resource is looked up relative to this class's package, so "Resources/open.ico"
         // resolves inside the melvodex package.
         ICOFile image = new ICOFile(getClass().getResource(resource));
         List list = image.getDescriptors();
         BitmapDescriptor descriptor = (BitmapDescriptor)list.get(0);
         return descriptor;

     }

    catch(IOException ex)

    {
        ex.printStackTrace();
        // Returns null on an IOException, so callers must check for null before using the
        // descriptor.
        return null;


     }
}
// end getBMPDescriptor
/**************************************************************************
 * getImageIcon: return image icon by descriptor
 **************************************************************************/
public ImageIcon getImageIcon(String resource){
  // Passes a load failure on as null instead of throwing.
  BitmapDescriptor descriptor = getBMPDescriptor(resource);
  if(descriptor != null){
    ImageIcon lcon = new ImageIcon(descriptor.getImageRGB());
    return lcon;
  }
  return null;
}
/**
* Desc: Creates new configuration file
 */
private void createConfigFile()
{

    // Writes a default Config to configFilePath and reads it back into m_settings.
    try
    {
    File configFile = new File(configFilePath);
    // createNewFile does nothing when the file exists, and the stream below then truncates it.
    configFile.createNewFile();
    FileOutputStream fos = new FileOutputStream(configFile);
    ObjectOutputStream oos = new ObjectOutputStream(fos);
    // Config.instance() supplies the defaults that are written.
    oos.writeObject(Config.instance());
    oos.close();
    }
    catch(IOException ex){

        ex.printStackTrace();
        // If the defaults cannot be written, m_settings keeps whatever it held before.
        return;
    }
    try
    {
        // Reading the file back proves the written object can be deserialized, and it fills
        // m_settings.
        FileInputStream ios= new FileInputStream(configFilePath);
        if(ios != null &&  ios.available() > 0)
        {

                ObjectInputStream ips=new ObjectInputStream(ios);
                try{

                    m_settings = (Config)ips.readObject();
                }
                catch(Exception ex){
                        ex.printStackTrace();
                        // A failed read calls this method again, which rewrites and rereads the
                        // file, so a class that never deserializes would keep repeating.
                        createConfigFile();

                }
                ips.close();

                }
    }

    catch(IOException ex){
            ex.printStackTrace();
            // If the freshly written file cannot be reopened, the program stops with status -1.
            System.exit(-1);
        }
}
//end createConfigFile


/**
* Desc: Maps the WFR position to integer
 * @param pos current WFR position
* @return the receiver position integer value
 */
private int getReceiverPosInt(RECEIVER_POSITION pos){
    // Returns the same numbers as the enum ordinals, which is what InitDocument's values()[n]
    // lookup relies on.
    switch(pos)
    {
        case TOP:
            return 0;
        case RIGHT:
            return 1;
            
        case BOTTOM:
            return 2;
        case LEFT:
            return 3;
    }
    return 0;
}
//end getReceiverPosInt

/**
* Desc: Maps the margin  to integer
 * @param magin current margin
 * @return integer value of the margin
 */
private int getMarginInt(MARGIN magin)
{
    // NONE is 0, RIGHT is 1 and LEFT is 2, matching the MARGIN ordinals and the Jpages.m_margin
    // codes.
    switch(magin)
    {
        case NONE:
            return 0;
        case RIGHT:
            return 1;
            
        case LEFT:
            return 2;
            
    }
    return 0;
}
//end getMarginInt

/**
* Desc: Maps the Grid to integer
 * @param grid current grid
* @return integer value of the grid
 */
private int getGridnInt(GRID grid)
{
    // NONE is 0, SQURES5X5 is 1 and LEGAL is 2, matching the GRID ordinals.
    switch(grid)
    {
        case NONE:
            return 0;
        case SQURES5X5:
            return 1;
            
        case LEGAL:
            return 2;
            
    }
    return 0;

}
//end getGridnInt

/**
* Desc: Sets the Pages size in the status bar
 */
public void setPagesStatusBar()
{
    // With page 2 of 5 the label reads a space, strPages, a space, and then "2/5".
    jLabelPagesStatus.setText(" " + strPages + " " + Integer.toString(currentPageNumber) + "/" +Integer.toString(this.numOfPages));
    // Also refreshes which next and previous controls are enabled.
    this.pagechanged();
}
// end setPagesStatusBar

/**
* Desc: Sets the zoom  in the status bar
 */
private void setZoomStatusBar()
{
    // For m_zoom 75 the label reads a space, strZoom, a space, and then "75%".
    jLabelZoomStatus.setText(" " + strZoom + " " + m_zoom + "%");
}
// setZoomStatusBar

/**
* Desc: Checks point of receiver display clicked
 * @param toCheck a point received on a mouse click
* @return position of clicked receiver display
 */
private int checkIfReceiverClicked (Point toCheck){
    // Returns the ordinal of the first rectangle that contains the point, or -1 if none does.
    BSPicCoordinates p;
    int wfrClicked=-1;
    for (byte idx=0; idx < this.m_BSAreasPoints.length; idx++)
    {
        p = m_BSAreasPoints[idx];
        // The bounds are inclusive on both sides. The point (100, 20) lies inside TOP (x 95 to
        // 189, y 11 to 49), so the method returns 0.
        if (toCheck.x >= p.corner1.x && toCheck.x <= p.corner2.x)
        {
            if (toCheck.y >= p.corner1.y && toCheck.y <= p.corner2.y)
            {
                wfrClicked = idx;
                // Stops at the first match, so where rectangles overlap the lower ordinal wins.
                break;
            }
        }

    }
    return  wfrClicked;

}
//end checkIfReceiverClicked

/**
* Desc: Sets language textual state
 */
private void changeLangauge(Locale newLang) {
    // Loads the bundle for the new locale, records it in m_settings so exit() saves it, and
    // relabels the window.
    m_bundle = ResourceBundle.getBundle("melvodex/Bundle", newLang);
    m_settings.setLanguage(newLang);
    loadMyStringsFromBundle();
    loadGUIStringsFrom();
}
/**
 * Desc: Sets set time dialog
 */
private void buildSetTimeDialog(){

        // Lays out the clock dialog: explanation labels, the drive combo, the date field and the
        // set and OK buttons. It replaces the placeholder layout from initComponents.
        this.jButtonOKSetTime.setMinimumSize(new java.awt.Dimension(75, 13));
        // Uses the default-locale bundle. loadGUIStringsFrom relabels these controls in the saved
        // language afterwards.
        ResourceBundle bundle =  ResourceBundle.getBundle("melvodex/Bundle");
        jPanelSetDateTime.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanelSetDateTime.setPreferredSize(new java.awt.Dimension(200, 300));
        jLabelInOder.setText(bundle.getString("InOrder"));
        jLabelInOder.setPreferredSize(new java.awt.Dimension(100, 14));
        jLabelChooseReceiverPosition.setText(bundle.getString("chooseLocation"));
        jLabelSetTheDateTime.setText(bundle.getString("pressSetClock"));
        jButtonSetClock.setText(bundle.getString("SetClock"));
        // Set Clock reacts to mouse clicks only, like the other dialog buttons.
        jButtonSetClock.addMouseListener(new java.awt.event.MouseAdapter() {
        public void mouseClicked(java.awt.event.MouseEvent evt) {
        jButtonSetClockMouseClicked(evt);
        }
        });


        jLabelDisconnect.setText(bundle.getString("DisconnectReceiver"));
        // The default SimpleDateFormat pattern matches the SHORT date and time format that
        // jButtonSetClockMouseClicked parses.
        SimpleDateFormat sdf = new SimpleDateFormat();
		dateTime.setPattern(sdf.toPattern());
		dateTime.setValue(new Date());
        jLabelIfPowerLed.setText(bundle.getString("Incase"));
        org.jdesktop.layout.GroupLayout jPanelSetDateTimeLayout = new org.jdesktop.layout.GroupLayout(jPanelSetDateTime);
        jPanelSetDateTime.setLayout(jPanelSetDateTimeLayout);
        jPanelSetDateTimeLayout.setHorizontalGroup(
            jPanelSetDateTimeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanelSetDateTimeLayout.createSequentialGroup()
                .addContainerGap()                
                .add(jPanelSetDateTimeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)                
                .add(jPanelSetDateTimeLayout.createSequentialGroup()                    
                .add(jPanelSetDateTimeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)                    
                .add(jLabelChooseReceiverPosition, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 438, Short.MAX_VALUE)                    
                .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabelInOder, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 438, Short.MAX_VALUE)                    
                .add(jLabelIfPowerLed, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 438, Short.MAX_VALUE)                    
                .add(jLabelDisconnect, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 438, Short.MAX_VALUE)                    
                .add(jLabelSetTheDateTime, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 438, Short.MAX_VALUE)                    
                .add(jComboBoxDrivers, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 153, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))                
                .addContainerGap())                
                .add(jPanelSetDateTimeLayout.createSequentialGroup()                
                .add(dateTime, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 148, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)                
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 143, Short.MAX_VALUE)                
                .add(jButtonSetClock, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 120, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)                
                .add(37, 37, 37))))
        );
        jPanelSetDateTimeLayout.setVerticalGroup(
            jPanelSetDateTimeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanelSetDateTimeLayout.createSequentialGroup()
                .add(jLabelInOder, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 50, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabelChooseReceiverPosition, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 41, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(jComboBoxDrivers, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 22, Short.MAX_VALUE)
                .add(jLabelSetTheDateTime, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 36, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(21, 21, 21)
                .add(jPanelSetDateTimeLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(dateTime, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(jButtonSetClock))	
                .add(25, 25, 25)
                .add(jLabelDisconnect)
                .add(39, 39, 39)
                .add(jLabelIfPowerLed)
                .add(47, 47, 47))        	

        );
        jButtonOKSetTime.setText(bundle.getString("PenInk.btnOK.text"));
        jButtonOKSetTime.addMouseListener(new java.awt.event.MouseAdapter() {
        public void mouseClicked(java.awt.event.MouseEvent evt) {
        jButtonOKSetTimeMouseClicked(evt);
                }
                });

        // Setting a new GroupLayout on the same content pane discards the empty placeholder layout
        // made in initComponents.
        org.jdesktop.layout.GroupLayout m_SetClockDialogLayout1 = new org.jdesktop.layout.GroupLayout(m_SetClockDialog.getContentPane());
        m_SetClockDialog.getContentPane().setLayout(m_SetClockDialogLayout1);
        m_SetClockDialogLayout1.setHorizontalGroup(
                m_SetClockDialogLayout1.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(m_SetClockDialogLayout1.createSequentialGroup()
                .addContainerGap()
                .add(m_SetClockDialogLayout1.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(jPanelSetDateTime, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 462, Short.MAX_VALUE)
                .add(m_SetClockDialogLayout1.createSequentialGroup()
                .add(jButtonOKSetTime)))
                .addContainerGap())

        );
        m_SetClockDialogLayout1.setVerticalGroup(
                m_SetClockDialogLayout1.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(org.jdesktop.layout.GroupLayout.TRAILING, m_SetClockDialogLayout1.createSequentialGroup()
                .addContainerGap()
                .add(jPanelSetDateTime, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 408, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 18, Short.MAX_VALUE)
                .add(m_SetClockDialogLayout1.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(jButtonOKSetTime))
                .addContainerGap())
        );
        // The text field is not editable, so the date must be picked through the field's own pane
        // and always keeps the set pattern.
        this.dateTime.setShowTimePane(true);
        this.dateTime.getTextField().setEditable(false);
}

/**
 * Open action handler
 */
private void open()  {
    
    // Clears the stroke corrections and the rotation, lets the pane run its Open action, and then
    // updates paging, recent files and title if a file was opened.
    Jstroke.xCorrectionArr = new ArrayList();
    rotateCounter = 0;
    this.myJarnal.getJrnlPane().doAction("Open");
    
    // An empty openfilePath after the action means no file was opened, and the previous window
    // state is left as it was.
    if (Jarnal.openfilePath.equals(""))
        return;
     // The new document is shown from page 1 of the count read back from the pane.
     numOfPages = this.myJarnal.getJrnlPane().getPageNumber();
     currentPageNumber = 1;
     setPagesStatusBar();
     // Puts the path at the front of the recent list and rebuilds the menu entries.
     addToRecentFiles();
    if (jarnal.Jarnal.openfilePath.equalsIgnoreCase(""))
        setTitle("Pen & Ink Viewer");
    else
        this.setTitle(jarnal.Jarnal.openfileName);
    this.pagechanged();
}
/**
 * Desc: Enables next button if needed
 */
public void pagechanged(){
    //need to know if next button should be enabled
    if (numOfPages > 1)
    {
        // With several pages, page 1 allows only next, the last page allows only previous, and any
        // middle page allows both. One page or none disables both.
        if (currentPageNumber == 1){
            jButtonNextPage.setEnabled(true);
            jMenuItemNextPage.setEnabled(true);
            jButtonPreviousPage.setEnabled(false);
            jMenuItemPreviousPage.setEnabled(false);
        }
        else if (currentPageNumber == numOfPages){
            jButtonNextPage.setEnabled(false);
            jMenuItemNextPage.setEnabled(false);
            jButtonPreviousPage.setEnabled(true);
            jMenuItemPreviousPage.setEnabled(true);
        }
        else {
            jButtonNextPage.setEnabled(true);
            jMenuItemNextPage.setEnabled(true);
            jButtonPreviousPage.setEnabled(true);
            jMenuItemPreviousPage.setEnabled(true);
        }
    }
    else {
        jButtonNextPage.setEnabled(false);
        jMenuItemNextPage.setEnabled(false);
        jButtonPreviousPage.setEnabled(false);
        jMenuItemPreviousPage.setEnabled(false);
    }

   
}
/**
* Desc: Sets zoom GUI
 */
private void setZoomGUI(int zoom)
{

  // Checks exactly one zoom item, stores the value, applies it to the pane and the status bar,
  // then moves the combo to the matching entry.
  jCheckBoxMenuItemZoom50.setSelected(zoom == 50);
  jCheckBoxMenuItemZoom75.setSelected(zoom == 75);
  jCheckBoxMenuItemZoom100.setSelected(zoom == 100);
  jCheckBoxMenuItemZoom125.setSelected(zoom == 125);
  jCheckBoxMenuItemZoom150.setSelected(zoom == 150);
  jCheckBoxMenuItemZoom175.setSelected(zoom == 175);
  jCheckBoxMenuItemZoom200.setSelected(zoom == 200);
  this.m_zoom = zoom;
  // For 75 the pane receives 0.75. Any value is applied here, even one without a menu item.
  double dzoom = (double)m_zoom / 100;
  this.myJarnal.getJrnlPane().setZoom((float)dzoom, false);
  setZoomStatusBar();
  int selectedIndex;
  // The index is the reverse of the size, because the combo lists 200% first. For example, 50 maps
  // to index 6.
  switch(zoom)
  {
      case 50:
          selectedIndex = 6;
          break;
      case 75:
          selectedIndex = 5;
          break;
      case 100:
          selectedIndex = 4;
          break;
      case 125:
          selectedIndex = 3;
          break;
      case 150:
          selectedIndex = 2;
          break;
      case 175:
          selectedIndex = 1;
          break;
      case 200:
          selectedIndex = 0;
          break;
      default:
          // A value with no combo entry returns early, so the combo and the focus stay as they
          // were while the zoom is still applied.
          return;
  }
  this.jComboBoxZoom.setSelectedIndex(selectedIndex);
  // Gives focus back to the pane after the combo changes.
  this.myJarnal.getJrnlPane().requestFocus();

}
// end setZoomGUI


private void setMagrinGUI(MARGIN margin){
    // Checks only the item for the given margin and records it. The pane is not touched here.
    jCheckBoxMenuItemMarginLeft.setSelected(margin==MARGIN.LEFT);
    jCheckBoxMenuItemMarginNone.setSelected(margin==MARGIN.NONE);
    jCheckBoxMenuItemMarginRight.setSelected(margin==MARGIN.RIGHT);
    this.m_margin = margin;
    
}
// end setMagrinGUI

/**
 * Desc: Sets grid GUI
 */
 private void setGridGUI(GRID grid){
    // Checks only the item for the given grid and records it in m_grid for exit() to save.
    jCheckBoxMenuItemGrid55.setSelected(grid==GRID.SQURES5X5);
    jCheckBoxMenuItemGridLegal.setSelected(grid==GRID.LEGAL);
    jCheckBoxMenuItemGridNone.setSelected(grid==GRID.NONE);
    this.m_grid = grid;
}
// end setGridGUI


private void PreviousPage(){
    // Moves back one page when not already on page 1, by setting Jarnal.gotopage and running
    // GoToPage, then updates the navigation controls.
    if(currentPageNumber > 1){
      currentPageNumber--;
      // The target page goes into a static field that the GoToPage action reads.
      Jarnal.gotopage= new Integer(currentPageNumber);
      this.myJarnal.getJrnlPane().doAction("GoToPage");
      if( currentPageNumber == 1){
          jMenuItemPreviousPage.setEnabled(false);
          jButtonPreviousPage.setEnabled(false);
      }
      if(currentPageNumber < numOfPages){
          jMenuItemNextPage.setEnabled(true);
          jButtonNextPage.setEnabled(true);
      }
    }

}
private void NextPage(){
        // Moves forward when the current page is below numOfPages. With 3 pages on page 2, it goes
        // to page 3 and disables next.
        if( currentPageNumber < numOfPages){
            currentPageNumber++;
            Jarnal.gotopage= new Integer(currentPageNumber);
            this.myJarnal.getJrnlPane().doAction("GoToPage");
            if(currentPageNumber == numOfPages){
                jMenuItemNextPage.setEnabled(false);
                jButtonNextPage.setEnabled(false);
            }
            if(currentPageNumber > 1){
                jMenuItemPreviousPage.setEnabled(true);
                jButtonPreviousPage.setEnabled(true);
            }
        }     
}



private void closeFile(){
    // Resets rotation, clears the static file fields, gives the pane a fresh Jpages and closes it,
    // then puts the window into its no-document state.
    rotateCounter = 0;
    Jarnal.openfileName = "";
    Jarnal.openfilePath = "";
    Jarnal.cwd = "";
    // The empty Jpages is installed before the Close action, so the page count read afterwards
    // reflects the empty document.
    this.myJarnal.getJrnlPane().jpages = new Jpages();
    this.myJarnal.getJrnlPane().doAction("Close");
     numOfPages = this.myJarnal.getJrnlPane().getPageNumber();
     // Page 0 marks that no document is open, and the status bar shows it as 0 of the new count.
     currentPageNumber = 0;
    setPagesStatusBar();
    setbuttonsToDisabled();
    setbuttonToClosedFiles();
    setTitle("Pen & Ink Viewer");
    // Reapplies the current zoom to the now empty pane.
    double dzoom = (double)m_zoom / 100;
    this.myJarnal.getJrnlPane().setZoom((float)dzoom, false);

}

/**
 * Enables the file controls once a document is open. Email works only on Windows, and Set Clock
 * works on Windows and macOS.
 */
public void setbuttonsToEnabled()
{
               
    jMenuItemClose.setEnabled(true);
    jMenuItemOpen.setEnabled(true);
    jMenuItemSaveAsPDF.setEnabled(true);
    jMenuItemPrint.setEnabled(true);
    jMenuItemSaveCurrentPageAs.setEnabled(true);
    jButtonOpen.setEnabled(true);
    jButtonSave.setEnabled(true);
    jButtonPrint.setEnabled(true);
    
    // "window" is part of "windows", so this matches the same systems as the other Windows tests.
    if (vers.indexOf("window") != -1){
        jButtonEmail.setEnabled(true);
        jMenuItemEmailAsPDF.setEnabled(true);
        jMenuItemSetClock.setEnabled(true);
    }
    if (vers.indexOf("mac") != -1){
        jMenuItemSetClock.setEnabled(true);
    }

    // Next is enabled only when there is more than one page. Previous is left to pagechanged,
    // called through setPagesStatusBar below.
    if (numOfPages > 1)
    {
        jMenuItemNextPage.setEnabled(true);
        jButtonNextPage.setEnabled(true);
    }
    else
    {
        jMenuItemNextPage.setEnabled(false);
        jButtonNextPage.setEnabled(false);
    }
    
    jButtonRotateClockwise.setEnabled(true);
    jButtonRotateCounterClockwise.setEnabled(true);
    jMenuItemRotateClockwise.setEnabled(true);
    jMenuItemRotateCounterClockwise.setEnabled(true);
    setPagesStatusBar();
}


/**
 * Disables every control that needs an open document. Open, zoom, grid, margin and thumbnails stay
 * usable.
 */
private void setbuttonsToDisabled(){
        jMenuItemClose.setEnabled(false);
        jMenuItemSaveAsPDF.setEnabled(false);
        jMenuItemEmailAsPDF.setEnabled(false);
        jMenuItemPrint.setEnabled(false);
        jMenuItemNextPage.setEnabled(false);
        jMenuItemPreviousPage.setEnabled(false);
        jMenuItemSaveCurrentPageAs.setEnabled(false);
        jButtonSave.setEnabled(false);
        jButtonPrint.setEnabled(false);
        jButtonEmail.setEnabled(false);
        jButtonNextPage.setEnabled(false);
        jButtonPreviousPage.setEnabled(false);
        jButtonRotateClockwise.setEnabled(false);
        jButtonRotateCounterClockwise.setEnabled(false);
        jMenuItemRotateClockwise.setEnabled(false);
        jMenuItemRotateCounterClockwise.setEnabled(false);
}

/**
 * Keeps at most five paths, newest first. A path already present (ignoring case) moves to index 0,
 * and a sixth new path drops the oldest at index 4.
 */
private void addToRecentFiles(){
    int itemIndex = checkIfFileExisitsInList();
    if  (itemIndex == -1) // not already exists
    {
        if (recentFiles.size() < 5){
            
            recentFiles.add(0, Jarnal.openfilePath);
            
        }
        else
        {
            // With five entries the last one is removed before inserting, so the list stays at
            // five.
            recentFiles.remove(4);
            recentFiles.add(0, Jarnal.openfilePath);
        }
    }
    else 
    {
        // For a list [a, b, c] and reopened b, the result is [b, a, c].
        recentFiles.remove(itemIndex);
        recentFiles.add(0, Jarnal.openfilePath);
    }
    resetRecentFilesButtons();
}

private void resetRecentFilesButtons(){
    // Removes everything from index 8 on: the recent entries, their separator and Exit.
    // makeRecentFilesButtons then adds them back.
    for (int index = (jMenuFile.getItemCount() - 1); index >= numberOfComponentsInFileMenu; index--)
    {
        jMenuFile.remove(index);
    }
    makeRecentFilesButtons();
}
/**
* Desc: Make buttons for file history
 */
private void makeRecentFilesButtons(){
    // Puts one numbered entry per recent path after the fixed items, followed by a separator and
    // Exit. With no recent paths the menu is left as it is.
    JMenuItem jMenuItemRecentFile;
    if(recentFiles.size() > 0){
        // Exit is taken out so it can be added back as the last item.
        jMenuFile.remove(jMenuItemExit);
        for (int index  = 0; index < recentFiles.size(); index++){
            // The number and ". " prefix is what jMenuItemRecentFileActionPerformed strips off to
            // get the path back.
            jMenuItemRecentFile = new JMenuItem((index+1) + ". " + recentFiles.get(index));
            // While saving or converting is in progress, new entries start disabled to match the
            // rest of the menu.
            if (areButtonsDisabled == true)
                jMenuItemRecentFile.setEnabled(false);
            jMenuFile.add(jMenuItemRecentFile);
            jMenuItemRecentFile.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jMenuItemRecentFileActionPerformed(evt);
                }
            });
            // Each new item is also stored at the front of recentFilesButtons.
            recentFilesButtons.add(0, jMenuItemRecentFile);
        }
        // After this the menu holds 8 fixed items, then n entries, then the separator and Exit,
        // which is 10 + n items in all.
        jMenuFile.addSeparator();
        jMenuFile.add(jMenuItemExit);

    }
    
        
}

/*Desc: Returns file index id exists in files array
 * @return index
 */
private int checkIfFileExisitsInList(){
    // The comparison ignores case, so paths that differ only in letter case count as the same
    // file.
    for (int index = 0; index < recentFiles.size(); index++)
    {
        if (Jarnal.openfilePath.equalsIgnoreCase((String)recentFiles.get(index))){
            return index;
        }
    }
    return -1;
    
}

/**
 * Runs the pane's SaveAsPDF action, which is used by both the toolbar button and the menu item.
 */
private void exportToPDF() {
    //generate pdf
    this.myJarnal.getJrnlPane().doAction("SaveAsPDF");
}

private void email() {
    // Runs the pane's email action, which is used by both the toolbar button and the menu item.
    this.myJarnal.getJrnlPane().doAction("email");
}

/**
 * Enables or disables most document controls together: false turns them off and true turns them
 * back on. Email stays off on macOS.
 */
public void setButtonsOnSave(boolean toSet){
        areButtonsDisabled = !toSet;
        if (toSet == true){

        System.err.println("");
        }
        // allways disabled at file explore on save or convertion true-enabled , false-disabled
        if (vers.indexOf("mac") != -1){
            // On macOS, email is turned off whatever the argument is.
            jMenuItemEmailAsPDF.setEnabled(false);
            jButtonEmail.setEnabled(false);
        }
        else if (vers.indexOf("windows") != -1){
            // On Windows, email follows the argument. On other systems it is not changed here.
            jMenuItemEmailAsPDF.setEnabled(toSet);
            jButtonEmail.setEnabled(toSet);
        }
        
        jCheckBoxMenuItemZoom100.setEnabled(toSet);
        jCheckBoxMenuItemZoom125.setEnabled(toSet);
        jCheckBoxMenuItemZoom150.setEnabled(toSet);
        jCheckBoxMenuItemZoom175.setEnabled(toSet);
        jCheckBoxMenuItemZoom200.setEnabled(toSet);
        jCheckBoxMenuItemZoom50.setEnabled(toSet);
        jCheckBoxMenuItemZoom75.setEnabled(toSet);
        jComboBoxZoom.setEnabled(toSet);
        jMenuItemSaveAsPDF.setEnabled(toSet);
        jButtonSave.setEnabled(toSet);
        jMenuItemClose.setEnabled(toSet);
        jCheckBoxMenuItemGrid55.setEnabled(toSet);
        jCheckBoxMenuItemGridLegal.setEnabled(toSet);
        jCheckBoxMenuItemGridNone.setEnabled(toSet);
        jCheckBoxMenuItemMarginLeft.setEnabled(toSet);
        jCheckBoxMenuItemMarginNone.setEnabled(toSet);
        jCheckBoxMenuItemMarginRight.setEnabled(toSet);
        jCheckBoxMenuItemThumbnails.setEnabled(toSet);
        jMenuItemSaveCurrentPageAs.setEnabled(toSet);
        jMenuItemPrint.setEnabled(toSet);
        jButtonPrint.setEnabled(toSet);
        jButtonRotateClockwise.setEnabled(toSet);
        jButtonRotateCounterClockwise.setEnabled(toSet);
        jMenuItemRotateClockwise.setEnabled(toSet);
        jMenuItemRotateCounterClockwise.setEnabled(toSet);
        jMenuItemOpen.setEnabled(toSet);
        jButtonOpen.setEnabled(toSet);
        int index;
        // enable and disable files in recent files menu
        for (index = jMenuFile.getItemCount() - 1 - 2; index >= numberOfComponentsInFileMenu; index--)
        {
            // The loop starts two below the last item, skipping Exit and the separator. With 3
            // recent entries there are 13 items, so indices 10 down to 8 are changed.
            jMenuFile.getItem(index).setEnabled(toSet);
        }
        this.jButtonNextPage.setEnabled(toSet);
        this.jButtonPreviousPage.setEnabled(toSet);
        this.jMenuItemNextPage.setEnabled(toSet);
        this.jMenuItemPreviousPage.setEnabled(toSet);
        }


/**
* Desc: Main application function
 */
public static void main(String[] args) {
    // The look and feel is set before any Swing component is created.
    WindowUtilities.setNativeLookAndFeel();
    // This property must be set before the frame exists for macOS to put the menu bar at the top
    // of the screen.
    System.setProperty("apple.laf.useScreenMenuBar", "true");
      /** Ensure GUI is created and updated on the GUI thread */
      EventQueue.invokeLater(new Runnable() {
        public void run() {
          // Built on the event dispatch thread. The constructor stores itself in m_instance, so
          // instance() returns this same frame later.
          new newPenInk().setVisible(true);
        }
      });
}

/**
 * Turns the zoom, grid, margin, thumbnail and open controls back on after closing a file,
 * including any that setButtonsOnSave(false) had disabled.
 */
private void setbuttonToClosedFiles(){
        // files buttons
        jCheckBoxMenuItemZoom100.setEnabled(true);
        jCheckBoxMenuItemZoom125.setEnabled(true);
        jCheckBoxMenuItemZoom150.setEnabled(true);
        jCheckBoxMenuItemZoom175.setEnabled(true);
        jCheckBoxMenuItemZoom200.setEnabled(true);
        jCheckBoxMenuItemZoom50.setEnabled(true);
        jCheckBoxMenuItemZoom75.setEnabled(true);
        jComboBoxZoom.setEnabled(true);
        jCheckBoxMenuItemGrid55.setEnabled(true);
        jCheckBoxMenuItemGridLegal.setEnabled(true);
        jCheckBoxMenuItemGridNone.setEnabled(true);
        jCheckBoxMenuItemMarginLeft.setEnabled(true);
        jCheckBoxMenuItemMarginNone.setEnabled(true);
        jCheckBoxMenuItemMarginRight.setEnabled(true);
        jCheckBoxMenuItemThumbnails.setEnabled(true);
        jMenuItemOpen.setEnabled(true);
        jButtonOpen.setEnabled(true);
        int index;
        // enable and disable files in recent files menu
        for (index = jMenuFile.getItemCount() - 1 - 2; index >= numberOfComponentsInFileMenu; index--)
        {
            // Uses the same index range as setButtonsOnSave: from the last recent-file entry down
            // to index 8, skipping the separator and Exit.
            jMenuFile.getItem(index).setEnabled(true);
        }
}


    
}
