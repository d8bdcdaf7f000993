package com.wyc.libtxim;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evtedex.utils.StringUtil;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;

import java.io.File;
import java.util.List;

import lib.im.callback.IMCallback;

/**
 * The app's wrapper over the IM SDK / TUIChat: the customer-service conversation, its unread state and sending to it.
 */
public class IMManager {
    private static IMManager instance;

    //uc/AssignCustomerService 分配的客服IM账号, 也是客服会话ID
    public String customerServiceId;
    //当前打开的会话
    public String currentChatId;

    //离开会话时客服会话已有的消息数
    private int seenCount;

    private IMManager() {
    }

    public static synchronized IMManager getInstance() {
        if (instance == null) {
            instance = new IMManager();
        }
        return instance;
    }

    /**
     * TUIChat's stand-in keeps conversations in the process and needs no SDK set-up here.
     */
    public void init(Application application) {
    }

    /**
     * Sets the chat on screen ("" for none). What the customer-service conversation holds then counts as read.
     */
    public void setChatTarget(String chatId) {
        currentChatId = chatId;
        seenCount = conversation(customerServiceId).getMessages().size();
    }

    /**
     * 客服会话是否有未读消息
     */
    public boolean hasNewMessage() {
        return conversation(customerServiceId).getMessages().size() > seenCount;
    }

    /**
     * 截取页面
     */
    public Bitmap captureActivity(Activity activity) {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 发送消息
     */
    public void sendMessage(String userId, String text, IMCallback callback) {
        if (StringUtil.isBlank(userId)) {
            callback.error();
            return;
        }
        conversation(userId).sendMessage(text);
        callback.success(true);
    }

    /**
     * 发送图片. With isDel the chat must be reloaded afterwards (showBottom false).
     */
    public void sendImage(String userId, String imagePath, boolean isDel, IMCallback callback) {
        File file = new File(imagePath);
        if (StringUtil.isBlank(userId) || !file.exists()) {
            callback.error();
            return;
        }
        conversation(userId).sendMessage("[图片] " + file.getName());
        callback.success(!isDel);
    }

    private C2CChatPresenter conversation(String chatId) {
        C2CChatPresenter presenter = new C2CChatPresenter();
        presenter.setChatId(chatId, null);
        return presenter;
    }
}
