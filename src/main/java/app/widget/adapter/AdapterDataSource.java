package app.widget.adapter;

import java.util.List;

/**
 * Implementers supply every method here. The pos arguments are int positions, and the batch
 * variants take a whole List<T>.
 */
public interface AdapterDataSource<T> {
    int getCount();

    List<T> getData();

    T getItem(int position);

    void addDataNotifyDataSetChanged(T t);

    void prependDataNotifyDataSetChanged(T t);

    void addDataNotifyDataSetChanged(int pos, T t);

    void addBatchDataNotifyDataSetChanged(List<T> list);

    void prependBatchDataNotifyDataSetChanged(List<T> list);

    void notifyDataSetChanged(List<T> list);

    void removeData(int pos);

    void notifyItemDataChanged(int pos);

    void clear();
}
