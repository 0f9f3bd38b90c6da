package com.app.beiboshop.collectionlibary.refreshrecyclerview.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with header views and paging: when a scroll comes to rest on the last row while
 * load-more is on, it asks its listener for the next page once, until loadMoreComplete, and not
 * at all after setNoMoreData(true). It has no pull gesture of its own: the screens refresh
 * through a SwipeRefreshLayout and switch pull refresh off, so isRefreshing stays false.
 */
public class PullToRefreshRecyclerView extends RecyclerView {
    private final List<View> headerViews = new ArrayList<>();
    private boolean loadMoreEnabled = true;
    private boolean loading;
    private boolean noMore;
    private OnRefreshAndLoadMoreListener listener;

    public interface OnRefreshAndLoadMoreListener {
        void onRecyclerViewRefresh();

        void onRecyclerViewLoadMore();
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
    }

    public List<View> getHeaderViews() {
        return headerViews;
    }

    /**
     * The list has no pull gesture of its own, so there is nothing to switch.
     */
    public void setPullRefreshEnabled(boolean enabled) {
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public boolean isRefreshing() {
        return false;
    }

    public void refreshComplete() {
    }

    public void setNoMoreData(boolean noMore) {
        this.noMore = noMore;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || listener == null || !loadMoreEnabled || loading || noMore
                || getAdapter() == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last >= getAdapter().getItemCount() - 1) {
            loading = true;
            listener.onRecyclerViewLoadMore();
        }
    }
}
