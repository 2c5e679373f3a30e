/*
 * Drives the real TrackId MIDlet inside a headless MicroEmulator, and every test shares the same
 * phone state, so the letter prefixes fix the run order by name. startPhone launches the app once
 * and keeps its first screen, and waitForChange polls the display so a test can wait until a
 * requested screen switch shows up. Later tests depend on earlier ones: test a needs the untouched
 * defaults, and test c leaves saved settings behind.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.app.Headless;

/**
 * TrackId与RecordStringStore的测试，在同一手机(MicroEmulator)中按名称顺序运行
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TrackIdTest
{
    private static MainScreen screen;

    /**
     * 如手机启动程序一样启动TrackId，等待其显示界面
     */
    @BeforeClass
    public static void startPhone() throws Exception
    {
        Headless.main(new String[] { "--usesystemclassloader", "TrackId" });
        // Waiting from null returns as soon as any screen is current, or returns null after about
        // 5 seconds.
        screen = (MainScreen) waitForChange(null);
    }

    /**
     * 等待手机切换界面，最多5秒
     * @param shown 切换前的界面
     * @return 当前界面
     */
    private static Displayable waitForChange(Displayable shown) throws InterruptedException
    {
        // Polls every 100 ms for at most 50 rounds, about 5 seconds in total, and returns the
        // current screen even if it never changed, so the failure shows up in the caller's
        // assertion.
        for (int i = 0; i < 50 && TrackId.display.getCurrent() == shown; i++)
        {
            Thread.sleep(100);
        }
        return (TrackId.display.getCurrent());
    }

    @Test
    public void a_startShowsMainScreenWithDefaultSettings()
    {
        // Expects the Settings defaults of empty strings and false flags, which holds only while
        // no earlier run has saved other values.
        assertEquals("", ((TextField) screen.get(0)).getString());
        assertEquals("", ((TextField) screen.get(1)).getString());
        assertFalse(((ChoiceGroup) screen.get(2)).isSelected(0));
        assertFalse(((ChoiceGroup) screen.get(2)).isSelected(1));
    }

    @Test
    public void b_resumeBringsBackScreenShowingAtPause() throws Exception
    {
        TrackId trackId = (TrackId) TrackId.midlet;
        Displayable other = new Form("other");
        TrackId.display.setCurrent(other);
        waitForChange(screen);
        // Pausing while other is current and then switching back to screen checks that startApp
        // restores the screen shown at pause, not the one current at resume.
        trackId.pauseApp();
        TrackId.display.setCurrent(screen);
        waitForChange(other);
        trackId.startApp();
        assertSame(other, waitForChange(screen));
    }

    @Test
    public void c_exitSavesSettingsAndNextStartShowsThem() throws Exception
    {
        ((TextField) screen.get(0)).setString("north");
        ((TextField) screen.get(1)).setString("42");
        ((ChoiceGroup) screen.get(2)).setSelectedIndex(1, true);
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        // Reflection reaches the non-public getCommands list. MainScreen adds only its exit
        // command, so element 0 is that command, and the type check guards this assumption.
        Command exit = (Command) ((Vector) getCommands.invoke(screen)).elementAt(0);
        assertEquals(Command.EXIT, exit.getCommandType());
        screen.commandAction(exit, screen);

        // The SETTING store must hold the four values in order, with the flags stored as the
        // strings false and true.
        assertArrayEquals(new String[] { "north", "42", "false", "true" }, new RecordStringStore("SETTING").loadStrings());

        // Clearing the static Settings makes the next assertions prove that the values come back
        // from the record store and not from memory left by the first run.
        Settings.primaryValue = "";
        Settings.secondaryValue = "";
        Settings.secondFlag = false;
        // A second TrackId instance started directly must build its screen from what the store
        // holds.
        TrackId next = new TrackId();
        next.startApp();
        MainScreen nextScreen = (MainScreen) waitForChange(null);
        assertEquals("north", ((TextField) nextScreen.get(0)).getString());
        assertEquals("42", ((TextField) nextScreen.get(1)).getString());
        assertFalse(((ChoiceGroup) nextScreen.get(2)).isSelected(0));
        assertTrue(((ChoiceGroup) nextScreen.get(2)).isSelected(1));
    }

    @Test
    public void d_recordStringStoreSavesReplacesAndLoads() throws Exception
    {
        RecordStringStore store = new RecordStringStore("TEST");
        // The TEST store starts absent, so loadStrings returns null rather than an empty array.
        assertNull(store.loadStrings());

        store.saveStrings(new String[] { "a", "", "c" });
        assertArrayEquals(new String[] { "a", "", "c" }, store.loadStrings());

        // Saving a shorter array replaces the earlier contents instead of appending, and the store
        // is checked to end up with a single record.
        store.saveStrings(new String[] { "d" });
        assertArrayEquals(new String[] { "d" }, store.loadStrings());
        RecordStore recordStore = RecordStore.openRecordStore("TEST", false);
        assertEquals(1, recordStore.getNumRecords());
        recordStore.closeRecordStore();
    }
}
