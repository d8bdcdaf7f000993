/*
 * Builds an empty-state panel by inflating a fixed layout into this frame, then sets its icon from
 * a drawable resource and, with the second constructor, its message. Both constructors run
 * initView first, because the icon and text views exist only after inflation.
 */
package com.lib.base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtedex.utils.StringUtil;
import com.lib.base.R;

/**
 * Empty-state view showing an icon and an optional message.
 */
public class CommonAdapterEmptyView extends FrameLayout {

    private Context context;
    private ImageView iconView;
    private TextView emptyText;

    public CommonAdapterEmptyView(Context context, int resIcon) {
        super(context);
        initView(context);
        iconView.setImageResource(resIcon);
    }

    private void onViewInflated() {

    }

    public CommonAdapterEmptyView(Context context, int resIcon, String emptyMsg) {
        super(context);
        initView(context);
        iconView.setImageResource(resIcon);
        // When StringUtil reports the message blank, the text defined in the layout stays.
        if (!StringUtil.isBlank(emptyMsg)) {
            emptyText.setText(emptyMsg);
        }
    }


    private void initView(Context context) {
        this.context = context;
        // Passing this as root attaches the inflated views to the frame, so the lookups below
        // search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.common_adapter_empty_layout, this);
        iconView = (ImageView) view.findViewById(R.id.common_adapter_empty_icon_iv);
        emptyText = (TextView) view.findViewById(R.id.common_adapter_empty_tv);
        onViewInflated();
    }
}
