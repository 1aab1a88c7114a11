/*
 * Holds user settings (recent files, receiver position, locale, first-run flag, margin, grid,
 * toolbar and thumbnail bar visibility, page size) in one shared object created lazily by
 * instance(). Callers read and change that object through getters and setters, and
 * setDefaultSettings restores the startup values. The class is Serializable with a fixed version
 * id, so its field state can be written out and read back.
 */
package melvodex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

public class Config implements Serializable//Singleton class
{
    private ArrayList lastFiles;
    private int receiverPosition;
    private java.util.Locale language;
    private boolean firstTime;
    private int margin;
    private int grid;
    private boolean standardTB;
    private boolean thumbnailsBar;
    private int pageSize;
    
    private static Config m_instance;
    /**
     * The fixed id lets Config objects serialized earlier still be read after recompiling;
     * changing it makes those stored objects unreadable.
     */
    static final long serialVersionUID = -311155951604L;

    /**
     * These defaults mirror setDefaultSettings, so change both together.
     */
    protected Config() {
        lastFiles = new ArrayList();
        receiverPosition = 0;
        language = Locale.US;
        margin = 0;
        grid = 0;
        standardTB = true;
        firstTime = true;
        thumbnailsBar=true;
        pageSize = 0;
    }
    
    public static Config instance()
    {
        // The null check and the creation both happen under the class lock, so concurrent first
        // calls share one object; every call takes the lock, even after creation.
        synchronized (Config.class)
        {
            if (m_instance == null)
            {
                   m_instance = new Config();
            }
        }
        return m_instance;
    }

    /**
     * Gives lastFiles a new empty list, so lists already returned by getLastFiles stop reflecting
     * this config.
     */
    public void setDefaultSettings()
    {
        lastFiles = new ArrayList();
        receiverPosition = 0;
        language = Locale.US;
        margin = 0;
        grid = 0;
        standardTB = true;
        firstTime = true;
        thumbnailsBar = true;
        pageSize=0;
    }
    
    /**
     * Returns the stored list itself, so caller edits change the settings directly.
     */
    public ArrayList getLastFiles()
    {
        return this.lastFiles;
    }

    public int getReceiverPosition()
    {
        return this.receiverPosition;
    }
    
    public java.util.Locale getLanguage()
    {
        return this.language;
    }
    
    public boolean getIsFirstTime()
    {
        return this.firstTime;
    }
    
    public int getMargin()
    {
        return this.margin;
    }

    public int getGrid()
    {
        return this.grid;
    }

    public boolean getIsStandardInDisplay()
    {
        return this.standardTB;
    }
    public boolean getIsThumbnailInDisplay()
    {
        return this.thumbnailsBar;
    }
    
    /**
     * Stores the given list, not a copy; passing null makes getLastFiles return null.
     */
    public void setLastFiles(ArrayList toSet)
    {
        this.lastFiles = toSet;
    }

    public void setReceiverPosition(int toSet)
    {
        this.receiverPosition = toSet;
    }

    public void setLanguage(java.util.Locale toSet)
    {
        this.language = toSet;
    }
    
    public void setIsFirstTime(boolean toSet)
    {
        this.firstTime = toSet;
    }
    
    public void setMargin(int toSet)
    {
        this.margin = toSet;
    }

    public void setGrid(int toSet)
    {
        this.grid = toSet;
    }
    
    public void setPageSize(int toSet)
    {
        this.pageSize = toSet;
    }
    public int getPageSize()
    {
        return this.pageSize;
    }
    
    public void setIsStandardInDisplay(boolean toSet)
    {
        this.standardTB = toSet;
    }
   
    public void setIsThumbnailsInDisplay(boolean toSet)
    {
        this.thumbnailsBar = toSet;
    }

}
