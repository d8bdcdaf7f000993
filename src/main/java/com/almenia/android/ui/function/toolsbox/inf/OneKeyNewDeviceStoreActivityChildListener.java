package com.almenia.android.ui.function.toolsbox.inf;

public interface OneKeyNewDeviceStoreActivityChildListener {
    /**
     * 去选择物品
     * @param position
     * @param storeId
     */
    void toSelect(int position, int storeId);
}
