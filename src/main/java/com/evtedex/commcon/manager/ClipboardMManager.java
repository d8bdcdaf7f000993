package com.evtedex.commcon.manager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.almenia.data.bean.Event;
import com.almenia.data.bean.buildbean.ClipBoardBean;
import com.almenia.data.bean.buildbean.SpClipBoardBean;
import com.evtedex.utils.SharedPreUtil;
import com.evtedex.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Watches the local clipboard: new text is kept in the clipboard history ("spclipboardlist")
 * and posted as Event.UpdateClip so a connected cloud phone receives it.
 */
public class ClipboardMManager {

    private static final ClipboardMManager INSTANCE = new ClipboardMManager();

    private Context mContext;
    private String mLastContent;

    public static ClipboardMManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        mLastContent = newContent();
    }

    /** The text now on the clipboard, or "" when there is none. */
    public String newContent() {
        if (mContext == null) {
            return "";
        }
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(mContext);
        return text == null ? "" : text.toString();
    }

    /** Reads the clipboard; text not seen before goes to the top of the history and is posted. */
    public void updateData() {
        String content = newContent();
        if (StringUtil.isBlank(content) || content.equals(mLastContent)) {
            return;
        }
        mLastContent = content;
        SpClipBoardBean history = SharedPreUtil.jsonToClassT(mContext, "spclipboardlist", SpClipBoardBean.class);
        if (history == null) {
            history = new SpClipBoardBean();
        }
        if (history.list == null) {
            history.list = new ArrayList<>();
        }
        ClipBoardBean bean = new ClipBoardBean(content);
        history.list.remove(bean);
        history.list.add(0, bean);
        SharedPreUtil.saveClass(mContext, "spclipboardlist", history);
        EventBus.getDefault().post(new Event.UpdateClip(content));
    }
}
