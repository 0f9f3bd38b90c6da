package com.app.beiboshop.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.app.beiboshop.R;
import com.app.beiboshop.adapter.JuZiAdapter;
import com.app.beiboshop.base.BaseActivity;
import com.app.beiboshop.collectionlibary.base.StateView;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.base.adapter.BaseRecyclerViewAdapter;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.app.beiboshop.collectionlibary.utils.ToastUtils;
import com.app.beiboshop.domain.Result;
import com.app.beiboshop.domain.YuItem;
import com.app.beiboshop.execute.GetOtherListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged quotes of the page at the "url" extra, under that page's title. The SwipeRefreshLayout
 * reloads page 1 and the list's load-more fetches the next page. A quote opens its detail, its
 * source label another list.
 */
public class JuZiListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, BaseRecyclerViewAdapter.OnItemClickListener,
        View.OnClickListener {
    PullToRefreshRecyclerView rvContent;
    SwipeRefreshLayout swl_Refresh;
    StateView stateView;
    private GetOtherListUtil getOtherListUtil;
    private List<YuItem> yuItems = new ArrayList<>();
    private int pageNow = 1;
    private JuZiAdapter juZiAdapter;
    private String url;

    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what) {
            case GetOtherListUtil.GET_LIST_RESULT_SUCC:
                stateView.showViewByState(0);
                refreshUI((Result) msg.obj);
                break;
            case GetOtherListUtil.GET_LIST_RESULT_FAILURE:
                ToastUtils.showToast(this, R.string.network_error);
                // The indicators close, and the next load-more asks for the failed page again.
                if (rvContent.isLoading()) {
                    rvContent.loadMoreComplete();
                    pageNow--;
                }
                swl_Refresh.setRefreshing(false);
                if (juZiAdapter == null) {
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
        url = getIntent().getStringExtra("url");
        rvContent = findViewById(R.id.rvContent);
        swl_Refresh = findViewById(R.id.swipeRefreshLayout);
        stateView = findViewById(R.id.state_view);
        showHomeAsUp(R.mipmap.nav_back);
        stateView.showViewByState(1);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setPullRefreshEnabled(false);
        rvContent.setLoadMoreEnabled(true);
        rvContent.setRefreshAndLoadMoreListener(this);
        swl_Refresh.setColorSchemeResources(R.color.colorAccent);
        swl_Refresh.setOnRefreshListener(this);
    }

    /**
     * Page 1 replaces the list and later pages append to it; an empty page ends load-more.
     */
    private void refreshUI(Result result) {
        setTitleContent(result.getTitle());
        if (pageNow == 1) {
            yuItems.clear();
        }
        yuItems.addAll(result.getYuItems());
        if (juZiAdapter == null) {
            stateView.showViewByState(yuItems.size() == 0 ? 2 : 0);
            juZiAdapter = new JuZiAdapter(this, yuItems, rvContent, this);
            rvContent.setAdapter(juZiAdapter);
            juZiAdapter.setOnItemClickListener(this);
        } else if (rvContent.isLoading()) {
            rvContent.loadMoreComplete();
            if (result.getYuItems().size() == 0) {
                rvContent.setNoMoreData(true);
            }
        }
        juZiAdapter.notifyDataSetChanged();
        swl_Refresh.setRefreshing(false);
    }

    @Override
    public void requestData() {
        getOtherListUtil = new GetOtherListUtil(mUiHandler, url, pageNow);
        getOtherListUtil.execute();
    }

    @Override
    public void onRefresh() {
        // A load-more still under way would land as page 1, so it is cancelled.
        if (rvContent.isLoading()) {
            getOtherListUtil.cancel(true);
            rvContent.loadMoreComplete();
        }
        rvContent.setNoMoreData(false);
        pageNow = 1;
        requestData();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, JuZiDetailActivity.class);
        intent.putExtra("url", yuItems.get(position).getItemUrl());
        startActivity(intent);
    }

    /**
     * A source label carries its list's url as its tag.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, JuZiListActivity.class);
        intent.putExtra("url", (String) v.getTag());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getOtherListUtil != null) {
            getOtherListUtil.cancel(true);
        }
    }

    @Override
    public void onRecyclerViewRefresh() {
    }

    @Override
    public void onRecyclerViewLoadMore() {
        pageNow++;
        requestData();
    }
}
