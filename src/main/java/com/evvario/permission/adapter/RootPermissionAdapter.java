/*
 * RecyclerView adapter that shows one row per permission, with a title and an optional
 * description. onCreateViewHolder inflates the row and saves the parent's context, which
 * onBindViewHolder needs to look up group labels. The title uses the item's tip, or else the group
 * name for its permission. The description uses the item's text, or else the group label, and it
 * is hidden when both are empty.
 */
package com.evvario.permission.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c.s.a.bean.PermissionBean;
import c.s.a.util.PermissionUtils;

import com.evvario.permission.R;

import java.util.List;

public class RootPermissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept, not copied, so later changes show up only after the adapter is
     * notified.
     */
    private List<PermissionBean> items;
    /**
     * Captured in onCreateViewHolder, which RecyclerView always calls before any bind.
     */
    private Context context;

    public RootPermissionAdapter(List<PermissionBean> mList) {
        this.items = mList;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        PermissionBean item = items.get(i);
        // The cast holds because onCreateViewHolder only creates PermissionViewHolder instances.
        PermissionViewHolder holder = (PermissionViewHolder) viewHolder;
        if (!TextUtils.isEmpty(item.tip)) {
            holder.nameView.setText(item.tip);
        }else {
            holder.nameView.setText(PermissionUtils.getGroupName(item.permissionName));
        }

        // An empty description falls back to the group label looked up with the captured context.
        String description = TextUtils.isEmpty(item.description) ? PermissionUtils.getGroupLabel(context, item.permissionName) : item.description;
        if (TextUtils.isEmpty(description)){
            holder.remarksView.setVisibility(View.GONE);
        }else{
            // Visibility is set in both branches because recycled holders may still be GONE from
            // an earlier row.
            holder.remarksView.setVisibility(View.VISIBLE);
            holder.remarksView.setText(description);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_root_permission, viewGroup, false);
        PermissionViewHolder holder = new PermissionViewHolder(view);
        holder.nameView = view.findViewById(R.id.tvName);
        holder.remarksView = view.findViewById(R.id.tvRemarks);
        return holder;
    }

    /**
     * Non-static inner class; onCreateViewHolder fills its view fields after construction.
     */
    public class PermissionViewHolder extends RecyclerView.ViewHolder {
        public PermissionViewHolder(View v) {
            super(v);
        }

        public TextView nameView;
        public TextView remarksView;
    }
}
