/*
 * Callbacks for a dialog that offers either a purchase or a renewal.
 */
package com.almenia.android.ui.function.toolsbox.inf;

public interface OrderOrRenewDialogListener {
    /**
     * 去购买
     */
    void toBuy();

    /**
     * 去续费
     */
    void toRenew();


}
