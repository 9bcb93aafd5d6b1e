/* Stand-in for com.twotoasters.jazzylistview.JazzyListView (the JazzyListView library). */
package com.twotoasters.jazzylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.twotoasters.jazzylistview.effects.GrowEffect;

/**
 * A ListView that, while the user scrolls, plays its transition effect on each row that comes
 * into view; a scroll listener set on it still hears every scroll.
 */
public class JazzyListView extends ListView {

    private GrowEffect transitionEffect;
    private OnScrollListener scrollListener;
    private int firstVisible = -1;
    private int lastVisible = -1;
    private boolean scrolling;

    public JazzyListView(Context context) {
        super(context);
        init();
    }

    public JazzyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JazzyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                scrolling = scrollState != SCROLL_STATE_IDLE;
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int last = firstVisibleItem + visibleItemCount - 1;
                if (scrolling && transitionEffect != null && firstVisible >= 0) {
                    for (int position = firstVisibleItem; position <= last; position++) {
                        if (position < firstVisible || position > lastVisible) {
                            transitionEffect.apply(getChildAt(position - firstVisibleItem));
                        }
                    }
                }
                firstVisible = firstVisibleItem;
                lastVisible = last;
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    /**
     * This stub accepts only a GrowEffect. The library's setTransitionEffect takes any of its
     * effects.
     */
    public void setTransitionEffect(GrowEffect transitionEffect) {
        this.transitionEffect = transitionEffect;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }
}
