/**
 * 设置类
 * 保存程序的四项设置，由TrackId从记录库读取与写入
 */
public final class Settings
{
    /** 主值 */
    public static String primaryValue = "";

    /** 次值 */
    public static String secondaryValue = "";

    /** 第一标志 */
    public static boolean firstFlag = false;

    /** 第二标志 */
    public static boolean secondFlag = false;
}
