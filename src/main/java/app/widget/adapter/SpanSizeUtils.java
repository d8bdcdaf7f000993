package app.widget.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpanSizeUtils {

    public static void bindSpanSize(RecyclerView.Adapter innerAdapter, RecyclerView recyclerView, final SpanSizeProvider provider){

        // The wrapped adapter gets the attach callback first, so any lookup it installs is the one
        // captured below as oldLookup.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The previous lookup is kept and passed to the provider, which can fall back to it
            // for positions it does not handle itself.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Every span size now comes from the provider. A null provider would fail here
                    // at layout time, not when bindSpanSize is called.
                    return provider.getSpanSize(gridLayoutManager, spanSizeLookup, position);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    /**
     * 使holder全占一行 (仅支持StaggeredGridLayoutManager)
     */
    public static void setFullSpanForHolder(RecyclerView.ViewHolder holder){
        // Only staggered grid layout params support full span. Holders under any other layout
        // manager are left unchanged.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if(null != params && params instanceof StaggeredGridLayoutManager.LayoutParams){
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) params;
            p.setFullSpan(true);
        }
    }

    public interface SpanSizeProvider{

        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }

}
