package app.activity;

/**
 * app生命周期状态管理类
 **/

public class AppStatusHolder {

    public static AppStatusHolder instance;

    /**
     * Holds STATUS_UNKNOWN until setAppStatus is called. The singleton is created lazily with no
     * locking.
     */
    public int appStatus = AppStatus.STATUS_UNKNOWN;

    private AppStatusHolder() {
    }

    public static AppStatusHolder getInstance() {

        if (instance == null) {
            instance = new AppStatusHolder();
        }

        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
