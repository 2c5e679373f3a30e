/*
 * Starts the application. The constructor publishes the Display and the MIDlet through static
 * fields and loads saved settings into Settings before it builds the main screen. pauseApp records
 * the current screen so startApp can return to it. destroyApp saves settings to the "SETTING"
 * store.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class TrackId extends MIDlet
{
    public static Display display;
    public static MIDlet midlet;
    
    private Displayable previousDisplayable = null;
    private MainScreen mainScreen;
    
    public TrackId()
    {
        display = Display.getDisplay(this);
        midlet = this;
        
        loadSettings();
        
        mainScreen = new MainScreen(this);
    }
    
    public final void startApp()
    {
        if (previousDisplayable == null)
        {
            display.setCurrent(mainScreen);
        }
        else
        {
            display.setCurrent(previousDisplayable);   
        }
    }
    
    public final void pauseApp()
    {
        // Remembering the visible screen lets startApp resume there instead of showing the main
        // screen again.
        previousDisplayable = display.getCurrent();
    }
    
    public final void destroyApp(boolean unconditional)
    {
        saveSettings();
        
        previousDisplayable = null;
        display.setCurrent(null);
    }
    
    public final void exitApp()
    {
        // Going through destroyApp saves settings before the platform is told the MIDlet has
        // ended.
        destroyApp(false);
        notifyDestroyed();
    }

    /**
     * 将设置写入记录库，布尔值以 "true"/"false" 字符串保存
     */
    private static void saveSettings()
    {
        try
        {
            RecordStringStore store = new RecordStringStore("SETTING");
            // The array order must match the indexes in loadSettings: two values, then the two
            // flags.
            store.saveStrings(new String[] { Settings.primaryValue, Settings.secondaryValue,
                    Settings.firstFlag ? "true" : "false", Settings.secondFlag ? "true" : "false" });
        }
        catch (Exception e)
        {
        }
    }

    /**
     * 从记录库读取设置，读取失败时保持原值
     */
    private static void loadSettings()
    {
        try
        {
            RecordStringStore store = new RecordStringStore("SETTING");
            // A null result makes strings[0] throw, so every Settings field keeps its value. An
            // array shorter than four updates the fields before the failing index.
            String[] strings = store.loadStrings();
            Settings.primaryValue = strings[0];
            Settings.secondaryValue = strings[1];
            Settings.firstFlag = strings[2].equals("true");
            Settings.secondFlag = strings[3].equals("true");
        }
        catch (Exception e)
        {
        }
    }

}
