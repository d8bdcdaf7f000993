package app.widget;

/**
 * Implementers must provide both methods. Neither takes arguments nor returns a value.
 */
public interface CustomerMenuListener {

    /**
     * 点击客服菜单
     */
    void clickMenu();

    void toCustomer();
}
