/*
 * Supplies the adapter's load-more row from the view_load_more layout and hands back the child
 * view for each load state, which the base class shows one at a time.
 */
package com.evtedex.commcon.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedex.commcon.R;

import org.jetbrains.annotations.NotNull;

public class CustomLoadMoreView extends BaseLoadMoreView {
    @Override
    public @NotNull View getRootView(@NotNull ViewGroup parent) {
        // Inflating against the parent with attachToRoot false takes the parent's layout params
        // while leaving it to the adapter to attach the row.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_load_more, parent, false);
        return view;
    }

    @Override
    public @NotNull View getLoadingView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_loading_view);
    }

    @Override
    public @NotNull View getLoadComplete(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_complete_view);
    }

    @Override
    public @NotNull View getLoadEndView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_end_view);
    }

    @Override
    public @NotNull View getLoadFailView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_fail_view);
    }
}
