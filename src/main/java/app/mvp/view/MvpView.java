package app.mvp.view;

/**
 * A presenter calls these on its view to show or hide waiting and to show messages.
 */
public interface MvpView {
    /**
     * 等待
     */
    public void showWait();

    /**
     * 退出等待
     */
    public void dismissWait();

    /**
     * 显示消息
     */
    public void showToast(String message);
}
