/** Stand-in for TUIChat's TUIC2CChatFragment (a vendor IM UI, app-modified): shows a conversation's messages and sends
 *  what the user types; a sent message is posted as the app's Event.ChatContent, as the app's chat build did. */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.almenia.data.bean.Event;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;

import org.greenrobot.eventbus.EventBus;

public class TUIC2CChatFragment extends Fragment {
    private C2CChatPresenter mPresenter;
    private LinearLayout mMessages;

    public void setPresenter(C2CChatPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ChatInfo chatInfo = getArguments() == null ? null : (ChatInfo) getArguments().getSerializable("chatInfo");
        if (mPresenter == null) mPresenter = new C2CChatPresenter();
        // Views are built in code instead of TUIChat's layouts, so none of its message types,
        // input panel or menus exist here.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText(chatInfo == null ? "" : chatInfo.getChatName());
        root.addView(title);
        ScrollView scroll = new ScrollView(inflater.getContext());
        mMessages = new LinearLayout(inflater.getContext());
        mMessages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mMessages);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputRow = new LinearLayout(inflater.getContext());
        EditText input = new EditText(inflater.getContext());
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) return;
            input.setText("");
            // Unlike TUIChat, which sends through the IM SDK to the peer, the text only goes into
            // this process's list, so the peer never receives it.
            mPresenter.sendMessage(text);
            EventBus.getDefault().post(new Event.ChatContent(text, ""));
        });
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(send);
        root.addView(inputRow);
        mPresenter.setChatId(chatInfo == null ? null : chatInfo.getId(), () -> root.post(this::showMessages));
        showMessages();
        return root;
    }

    private void showMessages() {
        if (mMessages == null || getContext() == null) return;
        mMessages.removeAllViews();
        for (String message : mPresenter.getMessages()) {
            TextView item = new TextView(getContext());
            item.setText(message);
            mMessages.addView(item);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.destroy();
        mMessages = null;
    }
}
