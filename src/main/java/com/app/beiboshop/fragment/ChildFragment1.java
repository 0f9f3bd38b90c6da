/*
 * Lists one tab of YuItem rows from GetTabListUtil, using its own layout fragment_child1 and the
 * view ids rvContent1, swipeRefreshLayout1 and state_view1. requestData starts a task for type and
 * pageNow, and the task replies through mUiHandler. handleUiMessage sends successes to refreshUI
 * and undoes a failed load-more. The swipe layout restarts from page 1, load-more advances a page,
 * and a tap opens JuZiListActivity with the row's URL.
 */
package com.app.beiboshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.app.beiboshop.R;
import com.app.beiboshop.activity.JuZiListActivity;
import com.app.beiboshop.adapter.ItemAdapter;
import com.app.beiboshop.base.BaseFragment;
import com.app.beiboshop.collectionlibary.base.StateView;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.base.adapter.BaseRecyclerViewAdapter;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.app.beiboshop.collectionlibary.utils.ToastUtils;
import com.app.beiboshop.domain.Result;
import com.app.beiboshop.domain.YuItem;
import com.app.beiboshop.execute.GetTabListUtil;

import java.util.ArrayList;
import java.util.List;

public class ChildFragment1 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, BaseRecyclerViewAdapter.OnItemClickListener {
    /**
     * The list given to ItemAdapter at creation. Later pages change it in place, followed by
     * notifyDataSetChanged.
     */
    private List<YuItem> items = new ArrayList<>();
    /**
     * Starts at 1, goes up before each load-more, down after a failed one, and back to 1 on
     * refresh.
     */
    private int pageNow = 1;
    private Intent intent;
    private ItemAdapter itemAdapter;
    private Result result;
    PullToRefreshRecyclerView rvContent;
    SwipeRefreshLayout swl_Refresh;
    StateView stateView;
    /**
     * Holds just the most recent task, which is the one onRefresh and onDestroy cancel.
     */
    private GetTabListUtil getTabListUtil;
    private int type;

    /**
     * The framework needs this empty public constructor to re-create the fragment, so the type is
     * carried in the arguments.
     */
    public ChildFragment1() {
    }

    public static ChildFragment1 newInstance(int typenum) {
        ChildFragment1 tabFragment = new ChildFragment1();
        Bundle bundle = new Bundle();
        bundle.putInt("type", typenum);
        tabFragment.setArguments(bundle);
        // fragment 只负责构造 内部实现需要传递的参数 由arguments进行封装成bundle
        return tabFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child1;
    }

    @Override
    public void init() {
        // Views are looked up in this fragment's own view, so each instance drives its own list.
        rvContent = getView().findViewById(R.id.rvContent1);
        swl_Refresh = getView().findViewById(R.id.swipeRefreshLayout1);
        stateView = getView().findViewById(R.id.state_view1);
        // Reads back the "type" key that newInstance stored.
        type = getArguments().getInt("type");

        // State 1 holds until the first message. Success switches to 0, and an empty first page or
        // a failure before any adapter switches to 2.
        stateView.showViewByState(1);
        swl_Refresh.setEnabled(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With list pull refresh off and load-more on, refresh arrives only from the swipe layout
        // and paging only from onRecyclerViewLoadMore.
        rvContent.setPullRefreshEnabled(false);
        rvContent.setLoadMoreEnabled(true);
        rvContent.setRefreshAndLoadMoreListener(this);
        swl_Refresh.setColorSchemeResources(R.color.colorAccent);
        swl_Refresh.setOnRefreshListener(this);

    }


    @Override
    public void requestData() {
        // A fresh task is needed each time because an AsyncTask executes once. The int pageNow is
        // copied into it at construction.
        getTabListUtil = new GetTabListUtil(mUiHandler, type, pageNow);
        getTabListUtil.execute();
    }

    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what) {
            case GetTabListUtil.GET_RESULT_SUCC:
                // Set before refreshUI, which may still choose 2 for an empty first page.
                stateView.showViewByState(0);
                result = (Result) msg.obj;
                refreshUI(result);
                break;
            case GetTabListUtil.GET_RESULT_FAILURE:
                ToastUtils.showLongToast(getActivity(), R.string.network_error);
                // The indicators close, and the next load-more asks for the failed page again.
                if (rvContent.isLoading()) {
                    rvContent.loadMoreComplete();
                    // Example: after page 5, load-more set pageNow to 6. The failure restores 5,
                    // so the next load-more requests 6 again.
                    pageNow--;
                }
                swl_Refresh.setRefreshing(false);
                // No adapter yet means nothing was ever shown, so state 2 replaces state 1.
                if (itemAdapter == null) {
                    stateView.showViewByState(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Trace: a first page of 8 creates the adapter with 8 rows; load-more page 2 of 8 gives 16; an
     * empty page 3 keeps 16 and sets no-more-data.
     */
    private void refreshUI(Result result) {
        // When the page has no item list, items is left alone, but the indicators below are still
        // closed.
        if (result.getYuItems() != null) {
            if (pageNow == 1) {
                items.clear();
                items.addAll(result.getYuItems());
            } else {
                items.addAll(result.getYuItems());
            }
        }

        // The adapter is built on the first response, with state 2 if items is empty. After that,
        // responses close the indicators and show the new rows.
        if (itemAdapter == null) {
            if (items.size() == 0) {
                stateView.showViewByState(2);
            } else {
                stateView.showViewByState(0);
            }
            itemAdapter = new ItemAdapter(getActivity(), items, rvContent);
            rvContent.setAdapter(itemAdapter);
            itemAdapter.setOnItemClickListener(this);
        } else {
            if (rvContent.isLoading()) {
                rvContent.loadMoreComplete();
                itemAdapter.notifyDataSetChanged();

                // An empty or missing page turns off paging until onRefresh resets the flag.
                if (result.getYuItems() == null || result.getYuItems().size() == 0) {
                    rvContent.setNoMoreData(true);
                }
            } else if (rvContent.isRefreshing()) {
                rvContent.refreshComplete();
            }
        }
        // With an adapter present, a swipe refresh passes neither branch above and is closed here,
        // after page 1 replaced items.
        if (swl_Refresh.isRefreshing()) {
            swl_Refresh.setRefreshing(false);
            itemAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onRefresh() {
        // A load-more still under way would land as page 1, so it is cancelled.
        if (rvContent.isLoading()) {
            // A cancelled task does not reach onPostExecute and posts nothing, so the next line
            // closes the load-more indicator directly.
            getTabListUtil.cancel(true);
            rvContent.loadMoreComplete();
        }
        // Clearing the flag lets load-more work again after an earlier empty page.
        rvContent.setNoMoreData(false);
        pageNow = 1;
        requestData();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), JuZiListActivity.class);
        // position indexes items, the list the adapter displays.
        intent.putExtra("url", items.get(position).getItemUrl());
        startActivity(intent);
    }

    /**
     * init turns pull refresh off, so this callback stays empty, and refreshing runs through
     * onRefresh.
     */
    @Override
    public void onRecyclerViewRefresh() {

    }

    @Override
    public void onRecyclerViewLoadMore() {
        // Raised first so the new task copies the next page number.
        pageNow++;
        requestData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before any request. Cancelling stops the latest task
        // from posting to a destroyed fragment.
        if (getTabListUtil != null) {
            getTabListUtil.cancel(true);
        }
    }
}
