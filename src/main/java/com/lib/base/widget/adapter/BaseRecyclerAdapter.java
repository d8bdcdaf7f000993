/*
 * Keeps rows in one list that subclasses read through mDatas. RecyclerView's create call goes
 * through onCreateView and then createViewHolder, and each bind hands the whole list and the
 * position to onMyBindViewHolder. notifyDataSetChanged(List) empties and refills that list in
 * place, so the reference getData returns stays the same list.
 */
package com.lib.base.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** RecyclerView adapter over a data list: subclasses inflate the row, make its holder and bind it. */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    public Context mContext;
    public OnRecyclerItemClickListener mItemClick;
    /**
     * Created once and never reassigned here, and the item count is its size. A subclass that
     * edits it directly must notify the adapter itself.
     */
    public List<T> mDatas = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    public abstract View onCreateView(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder createViewHolder(View view, int viewType);

    public abstract void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position, List<T> datas);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(onCreateView(parent, viewType), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onMyBindViewHolder(holder, position, mDatas);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getData() {
        return mDatas;
    }

    /** Replaces the list and redraws. */
    public void notifyDataSetChanged(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /** Adds an item at the top and redraws. */
    public void prependDataNotifyDataSetChanged(T data) {
        mDatas.add(0, data);
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from the removed position to the end so their positions shift down. For
        // example, removing position 2 of 5 leaves 4 items and rebinds positions 2 and 3. A
        // position out of range throws from remove before any notify runs.
        notifyItemRangeChanged(position, mDatas.size() - position);
    }
}
