/*
 * Shows a paged list of items for one type, loaded in the background and reported back as handler
 * messages. requestData starts a GetTabListUtil for the current type and pageNow, and
 * handleUiMessage routes success to refreshUI and failure to closing the indicators. onRefresh
 * restarts at page 1 from the swipe gesture, and onRecyclerViewLoadMore asks for the next page at
 * the list's end; both set pageNow before requestData reads it.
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

public class ChildFragment4 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, BaseRecyclerViewAdapter.OnItemClickListener {
    PullToRefreshRecyclerView rvContent;
    SwipeRefreshLayout swl_Refresh;
    StateView stateView;

    private ItemAdapter itemAdapter;
    private List<YuItem> items = new ArrayList<>();
    /**
     * Next page to fetch. At 1 the list is replaced rather than extended; load-more raises it and
     * a failed load-more lowers it back.
     */
    private int pageNow = 1;
    private int type;
    private Result result;

    private Intent intent;

    private GetTabListUtil getTabListUtil;

    /**
     * The type is stored in the fragment arguments under "type" and read back in init, so a
     * recreated fragment keeps it.
     */
    public static ChildFragment4 newInstance(int type){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        ChildFragment4 fragment = new ChildFragment4();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child4;
    }

    @Override
    public void init() {
        // Views are looked up in this fragment's own view, so each instance drives its own list.
        rvContent = getView().findViewById(R.id.rvContent4);
        swl_Refresh = getView().findViewById(R.id.swipeRefreshLayout4);
        stateView = getView().findViewById(R.id.state_view4);
        type = getArguments().getInt("type");
        stateView.showViewByState(1);
        swl_Refresh.setEnabled(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The recycler handles only load-more at its end; top refresh belongs to the
        // SwipeRefreshLayout, leaving onRecyclerViewRefresh empty.
        rvContent.setPullRefreshEnabled(false);
        rvContent.setLoadMoreEnabled(true);
        rvContent.setRefreshAndLoadMoreListener(this);
        swl_Refresh.setColorSchemeResources(R.color.colorAccent);
        swl_Refresh.setOnRefreshListener(this);
    }

    @Override
    public void requestData() {
        getTabListUtil = new GetTabListUtil(mUiHandler,type,pageNow);
        getTabListUtil.execute();
    }

    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what){
            case GetTabListUtil.GET_RESULT_SUCC:
                // State 0 comes first; refreshUI may still switch to state 2 if the first page is
                // empty.
                stateView.showViewByState(0);
                result = (Result) msg.obj;
                refreshUI(result);
                break;
            case GetTabListUtil.GET_RESULT_FAILURE:
                ToastUtils.showLongToast(getActivity(),R.string.network_error);
                // The indicators close, and the next load-more asks for the failed page again.
                if (rvContent.isLoading()){
                    rvContent.loadMoreComplete();
                    // For example, a failed page 2 returns pageNow to 1, and the next load-more
                    // asks for page 2 again.
                    pageNow--;
                }
                swl_Refresh.setRefreshing(false);
                if (itemAdapter == null){
                    stateView.showViewByState(2);
                }
                break;
        }

    }

    private void refreshUI(Result result){
        if (result.getYuItems() != null){
            // Page 1 replaces and later pages append, e.g. 30 items plus a page of 10 gives 40; a
            // null item list keeps the current items.
            if (pageNow == 1){
                items.clear();
                items.addAll(result.getYuItems());
            }else {
                items.addAll(result.getYuItems());
            }
        }

        // The adapter is created once, on the first delivered page, with state 2 or 0 chosen by
        // whether any items came; later pages only notify it.
        if (itemAdapter == null){
            if (items.size() == 0){
                stateView.showViewByState(2);
            }else {
                stateView.showViewByState(0);
            }
            itemAdapter = new ItemAdapter(getActivity(),items,rvContent);
            rvContent.setAdapter(itemAdapter);
            itemAdapter.setOnItemClickListener(this);
        }else if (rvContent.isLoading()){
            rvContent.loadMoreComplete();
            itemAdapter.notifyDataSetChanged();
            // A missing or empty page while loading more marks the end, stopping further requests
            // until onRefresh resets it.
            if (result.getYuItems() == null || result.getYuItems().size() == 0){
                rvContent.setNoMoreData(true);
            }
        }else if (rvContent.isRefreshing()){
            rvContent.refreshComplete();
        }

        // A swipe refresh cleared and refilled items, so the adapter is notified here; it exists
        // at this point because the first branch creates it.
        if (swl_Refresh.isRefreshing()){
            swl_Refresh.setRefreshing(false);
            itemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // A load-more still under way would land as page 1, so it is cancelled.
        if (rvContent.isLoading()){
            getTabListUtil.cancel(true);
            rvContent.loadMoreComplete();
        }
        // Resetting the end mark lets load-more run again, and pageNow 1 makes refreshUI replace
        // the list.
        rvContent.setNoMoreData(false);
        pageNow = 1;
        requestData();
    }

    @Override
    public void onRecyclerViewRefresh() {

    }

    @Override
    public void onRecyclerViewLoadMore() {
        pageNow++;
        requestData();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(),JuZiListActivity.class);
        // position is used as a direct index into items, so it must match the adapter's row order.
        intent.putExtra("url",items.get(position).getItemUrl());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if requestData never ran; otherwise the latest request is cancelled as the
        // fragment is destroyed.
        if (getTabListUtil != null){
            getTabListUtil.cancel(true);
        }
    }
}
