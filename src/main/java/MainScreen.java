/*
 * Builds a form with two text fields and a two-option multiple-choice group, each filled from the
 * static Settings fields when the form is constructed. Edits are not written back while the user
 * types. Only the Exit command copies the field contents and flag states into Settings and then
 * calls exitApp on TrackId, so the exit path sees the edited values.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * 主界面
 * 显示并编辑当前设置，退出命令将设置写回并退出程序
 */
public class MainScreen extends Form implements CommandListener
{
    private TrackId trackId;

    private TextField primaryField;
    private TextField secondaryField;
    private ChoiceGroup flagGroup;

    private Command exitCommand = new Command("Exit", Command.EXIT, 1);

    /**
     * 构造方法，以当前设置填充界面
     * @param trackId 程序主类
     */
    public MainScreen(TrackId trackId)
    {
        super("TrackId");
        this.trackId = trackId;

        // Each text field holds up to 64 characters of any kind, and under MIDP a longer stored
        // value makes the TextField constructor throw IllegalArgumentException.
        primaryField = new TextField("Primary value", Settings.primaryValue, 64, TextField.ANY);
        secondaryField = new TextField("Secondary value", Settings.secondaryValue, 64, TextField.ANY);
        flagGroup = new ChoiceGroup(null, Choice.MULTIPLE, new String[] { "First flag", "Second flag" }, null);
        // Index 0 mirrors firstFlag and index 1 mirrors secondFlag, and commandAction reads the
        // same indices back, so the label order must stay in step with both.
        flagGroup.setSelectedIndex(0, Settings.firstFlag);
        flagGroup.setSelectedIndex(1, Settings.secondFlag);

        append(primaryField);
        append(secondaryField);
        append(flagGroup);

        addCommand(exitCommand);
        setCommandListener(this);
    }

    /**
     * 命令处理，退出时将界面上的值写回设置
     * @param command 命令
     * @param displayable 界面
     */
    public void commandAction(Command command, Displayable displayable)
    {
        if (command == exitCommand)
        {
            // Settings must be updated before exitApp runs, because the exit path persists
            // whatever Settings holds at that moment.
            Settings.primaryValue = primaryField.getString();
            Settings.secondaryValue = secondaryField.getString();
            Settings.firstFlag = flagGroup.isSelected(0);
            Settings.secondFlag = flagGroup.isSelected(1);

            trackId.exitApp();
        }
    }
}
