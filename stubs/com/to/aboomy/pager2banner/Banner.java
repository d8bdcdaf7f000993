/** Stand-in for Pager2Banner's Banner (not served here): FrameLayout around a looping ViewPager2 (2 side pages), real positions, auto play. */
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The library's Banner also takes an indicator and page transformers; this stub only pages, loops
 * and auto-plays.
 */
public class Banner extends FrameLayout {

    private static final int SIDE_PAGE = 2;

    private final ViewPager2 viewPager2;
    private ViewPager2.OnPageChangeCallback outerListener;
    private RecyclerView.Adapter adapter;
    private RecyclerView.AdapterDataObserver observer;
    private boolean isAutoPlay = true;
    private long autoTurningTime = 3000;
    private int lastSelected = -1;
    private int shownCount;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (isAutoPlay && getRealCount() > 1) {
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                postDelayed(task, autoTurningTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager2 = new ViewPager2(context);
        viewPager2.setOffscreenPageLimit(1);
        addView(viewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (outerListener != null) {
                    outerListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = toRealPosition(position);
                if (viewPager2.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            jumpFromSidePage();
                        }
                    });
                }
                if (real != lastSelected && getRealCount() > 0) {
                    lastSelected = real;
                    if (outerListener != null) {
                        outerListener.onPageSelected(real);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    jumpFromSidePage();
                }
                if (outerListener != null) {
                    outerListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public Banner setOuterPageChangeListener(ViewPager2.OnPageChangeCallback listener) {
        outerListener = listener;
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
        removeCallbacks(task);
        if (autoPlay) {
            postDelayed(task, autoTurningTime);
        }
        return this;
    }

    public Banner setPageMargin(int multiWidth, int pageMargin) {
        RecyclerView rv = (RecyclerView) viewPager2.getChildAt(0);
        rv.setPadding(multiWidth + pageMargin, 0, multiWidth + pageMargin, 0);
        rv.setClipToPadding(false);
        viewPager2.setPageTransformer(new MarginPageTransformer(pageMargin));
        return this;
    }

    public Banner setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null && observer != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        lastSelected = -1;
        final LoopAdapter loop = new LoopAdapter();
        observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                int before = shownCount;
                shownCount = getRealCount();
                loop.notifyDataSetChanged();
                if (before <= 1 && shownCount > 1) {
                    viewPager2.setCurrentItem(SIDE_PAGE, false);
                } else {
                    jumpFromSidePage();
                }
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onChanged();
            }
        };
        adapter.registerAdapterDataObserver(observer);
        shownCount = getRealCount();
        viewPager2.setAdapter(loop);
        viewPager2.setCurrentItem(getRealCount() > 1 ? SIDE_PAGE : 0, false);
        setAutoPlay(isAutoPlay);
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(task);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isAutoPlay) {
            postDelayed(task, autoTurningTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Auto play stops here and nothing in this stub restarts it when the view is attached
        // again, while the library's Banner starts turning again on attach.
        removeCallbacks(task);
        super.onDetachedFromWindow();
    }

    private int getRealCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private int toRealPosition(int position) {
        int real = getRealCount();
        if (real <= 1) {
            return position;
        }
        int p = (position - SIDE_PAGE) % real;
        return p < 0 ? p + real : p;
    }

    private void jumpFromSidePage() {
        int real = getRealCount();
        int current = viewPager2.getCurrentItem();
        if (real <= 1) {
            return;
        }
        if (current < SIDE_PAGE || current >= SIDE_PAGE + real) {
            viewPager2.setCurrentItem(toRealPosition(current) + SIDE_PAGE, false);
        }
    }

    private class LoopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            int real = getRealCount();
            return real > 1 ? real + SIDE_PAGE * 2 : real;
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(toRealPosition(position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            adapter.onBindViewHolder(holder, toRealPosition(position));
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
