package app.activity;

/**
 * app生命周期状态
 **/

public class AppStatus {
    /**
     * Only these two values are defined, and AppStatusHolder starts at STATUS_UNKNOWN.
     */
    public static final int STATUS_FOREGROUND = 1;//前台
    public static final int STATUS_UNKNOWN = -1;//未知
}
