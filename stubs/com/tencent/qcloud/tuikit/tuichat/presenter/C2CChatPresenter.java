/** Stand-in for TUIChat's C2CChatPresenter (a vendor IM service): keeps each one-to-one conversation's messages for the process. */
package com.tencent.qcloud.tuikit.tuichat.presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class C2CChatPresenter {
    /**
     * TUIChat's presenter goes through the IM SDK; here messages live only in this map, gone when
     * the process ends and never reaching the peer.
     */
    private static final Map<String, List<String>> CONVERSATIONS = new HashMap<>();
    private static final List<C2CChatPresenter> LISTENING = new CopyOnWriteArrayList<>();
    private String mChatId = "";
    private Runnable mOnChanged;

    public void initListener() {
        if (!LISTENING.contains(this)) LISTENING.add(this);
    }

    public void setChatId(String chatId, Runnable onChanged) {
        mChatId = chatId == null ? "" : chatId;
        mOnChanged = onChanged;
    }

    public List<String> getMessages() {
        synchronized (CONVERSATIONS) {
            return new ArrayList<>(CONVERSATIONS.getOrDefault(mChatId, new ArrayList<>()));
        }
    }

    public void sendMessage(String text) {
        synchronized (CONVERSATIONS) {
            CONVERSATIONS.computeIfAbsent(mChatId, k -> new ArrayList<>()).add(text);
        }
        if (mOnChanged != null) mOnChanged.run();
        for (C2CChatPresenter p : LISTENING) {
            if (p != this && p.mChatId.equals(mChatId) && p.mOnChanged != null) p.mOnChanged.run();
        }
    }

    public void destroy() {
        LISTENING.remove(this);
        mOnChanged = null;
    }
}
