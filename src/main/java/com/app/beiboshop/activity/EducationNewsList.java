/*
 * Shows a paged list of items fetched from a URL passed in the intent, with swipe-to-refresh for
 * page 1 and load-more at the list end for later pages. Each request runs a GetEducationNewsUtil
 * task that reports back through mUiHandler with code 10004 and a Result on success, or 10003 on
 * failure, and handleUiMessage routes these to refreshUI or to error handling. pageNow is the
 * shared cursor: load-more raises it before requesting, a refresh resets it to 1, and refreshUI
 * replaces contentList on page 1 and appends to it otherwise. Tapping a row opens WebActivity on
 * that item's URL.
 */
package com.app.beiboshop.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.app.beiboshop.R;
import com.app.beiboshop.adapter.OneAdapter;
import com.app.beiboshop.base.BaseActivity;
import com.app.beiboshop.collectionlibary.base.StateView;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.base.adapter.BaseRecyclerViewAdapter;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.app.beiboshop.collectionlibary.utils.ToastUtils;
import com.app.beiboshop.domain.ListItem;
import com.app.beiboshop.domain.Result;
import com.app.beiboshop.execute.GetEducationNewsUtil;

import java.util.ArrayList;
import java.util.List;

public class EducationNewsList extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener,BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.rvContent)
    PullToRefreshRecyclerView rvContent;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swl_Refresh;
    private GetEducationNewsUtil getEducationNewsUtil;
    private Result result;
    @BindView(R.id.state_view)
    StateView stateView;
    private List<ListItem> contentList = new ArrayList<>();
    /**
     * Page asked for by the latest request; 1 means refreshUI replaces contentList instead of
     * appending to it.
     */
    private int pageNow = 1;
    private OneAdapter oneAdapter;
    private String title;
    private Intent intent;
    private String url;

    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what) {
            case 10004:
                // State 0 is set before refreshUI, which may still switch to state 2 if the first
                // page comes back empty.
                stateView.showViewByState(0);
                result = (Result) msg.obj;
                refreshUI(result);
                break;
            case 10003:
                ToastUtils.showToast(EducationNewsList.this, R.string.network_error);
                // The indicators close, and the next load-more asks for the failed page again.
                if (rvContent.isLoading()) {
                    rvContent.loadMoreComplete();
                    pageNow--;
                }
                swl_Refresh.setRefreshing(false);
                // A null adapter means no page has loaded yet, so the loading view gives way to
                // state 2, the same state refreshUI shows for an empty first result.
                if (oneAdapter == null) {
                    stateView.showViewByState(2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jingdian_list;
    }

    @Override
    public void init() {
        title = getIntent().getStringExtra("title");
        showHomeAsUp(R.mipmap.nav_back);
        setTitleContent(title);
        url = getIntent().getStringExtra("url");
        // State 1 stays up until the first reply reaches handleUiMessage.
        stateView.showViewByState(1);
        swl_Refresh.setEnabled(true);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // The list's own pull-refresh is off; refreshing comes from the surrounding
        // SwipeRefreshLayout, which calls onRefresh.
        rvContent.setPullRefreshEnabled(false);
        rvContent.setLoadMoreEnabled(true);
        rvContent.setRefreshAndLoadMoreListener(this);
        swl_Refresh.setColorSchemeResources(R.color.colorAccent);
        swl_Refresh.setOnRefreshListener(this);
        requestData();

    }

    /**
     * A null item list leaves contentList unchanged. The first reply creates and attaches the
     * adapter; later replies only notify it, and a load-more that returns a null or empty list
     * sets the no-more-data mark.
     */
    private void refreshUI(Result result) {
        if (result.getListItems() != null) {
            // For example, after pages 1 and 2 of ten items each, a refresh returns page 1 and the
            // 20 items shrink back to 10.
            if (pageNow == 1) {
                contentList.clear();
                contentList.addAll(result.getListItems());
            } else {
                contentList.addAll(result.getListItems());
            }
        }
        if (oneAdapter == null) {
            if (contentList.size() == 0) {
                stateView.showViewByState(2);
            } else {
                stateView.showViewByState(0);
            }
            oneAdapter = new OneAdapter(this, contentList, rvContent,title);
            rvContent.setAdapter(oneAdapter);
            oneAdapter.setOnItemClickListener(this);
        } else if (rvContent.isLoading()) {
            rvContent.loadMoreComplete();
            oneAdapter.notifyDataSetChanged();
            if (result.getListItems() == null || result.getListItems().size() == 0) {
                rvContent.setNoMoreData(true);
            }
        } else if (rvContent.isRefreshing()) {
            rvContent.refreshComplete();
        }
        // The swipe indicator is stopped only here, after the data is in, and the adapter is
        // notified because page 1 replaced the list.
        if (swl_Refresh.isRefreshing()) {
            swl_Refresh.setRefreshing(false);
            oneAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestData() {
        // A fresh task is built for each request, carrying pageNow as it is at this moment and the
        // 10004 and 10003 codes that handleUiMessage switches on.
        getEducationNewsUtil = new GetEducationNewsUtil(mUiHandler, url, pageNow, 10004, 10003);
        getEducationNewsUtil.execute();
    }

    @Override
    public void onRefresh() {
        // A load-more still under way would land as page 1, so it is cancelled.
        if (rvContent.isLoading()) {
            getEducationNewsUtil.cancel(true);
            rvContent.loadMoreComplete();
        }
        // Clears any end-of-list mark a past load-more set, so paging can resume after page 1.
        rvContent.setNoMoreData(false);
        pageNow = 1;
        requestData();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(EducationNewsList.this, WebActivity.class);
        // position indexes contentList, the list the adapter was built with.
        intent.putExtra("url", contentList.get(position).getUrl());
        intent.putExtra("isShowToolBar",true);
        startActivity(intent);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the most recent task is kept in the field, so only that one is cancelled.
        if (getEducationNewsUtil != null) {
            getEducationNewsUtil.cancel(true);
        }
    }

    /**
     * Left empty; pull-refresh is turned off in init, so refreshes go through onRefresh.
     */
    @Override
    public void onRecyclerViewRefresh() {
    }

    @Override
    public void onRecyclerViewLoadMore() {
        // The page is raised first so requestData sends the new number, for example 2 after the
        // first page.
        pageNow++;
        requestData();
    }
}
