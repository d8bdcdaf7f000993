/** Stand-in for TUIChat's ChatInfo (a vendor IM UI): who the conversation is with. */
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private String chatName;
    private String id;
    private boolean topChat;
    private String faceUrl;
    private int type;

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * TUIChat's ChatInfo also reads these back; this stub has no getter for them.
     */
    public void setTopChat(boolean topChat) {
        this.topChat = topChat;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setType(int type) {
        this.type = type;
    }
}
