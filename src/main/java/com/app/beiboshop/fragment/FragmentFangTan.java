/*
 * Shows a paged list of entries fetched in the background by GetEducationNewsUtil1 and reported
 * back as handler messages. requestData passes the current pageNow together with the two message
 * codes that handleUiMessage expects. A success goes to refreshUI, which merges the page into
 * listItems and settles the list, swipe and state views. A swipe restarts at page 1 through
 * onRefresh, and reaching the end asks for the next page through onRecyclerViewLoadMore. A tapped
 * entry opens WebActivity on its url.
 */
package com.app.beiboshop.fragment;

import android.content.Intent;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.app.beiboshop.R;
import com.app.beiboshop.activity.WebActivity;
import com.app.beiboshop.adapter.OneAdapter;
import com.app.beiboshop.base.BaseFragment;
import com.app.beiboshop.collectionlibary.base.StateView;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.base.adapter.BaseRecyclerViewAdapter;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.app.beiboshop.collectionlibary.utils.ToastUtils;
import com.app.beiboshop.domain.ListItem;
import com.app.beiboshop.domain.Result;
import com.app.beiboshop.execute.GetEducationNewsUtil1;

import java.util.ArrayList;
import java.util.List;

public class FragmentFangTan extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, BaseRecyclerViewAdapter.OnItemClickListener {

    private StateView stateView;
    private PullToRefreshRecyclerView rvOther;
    private SwipeRefreshLayout swl_Refresh;

    private GetEducationNewsUtil1 getEducationNewsUtil;

    private OneAdapter oneAdapter;
    private Result result;
    private List<ListItem> listItems = new ArrayList<>();
    /**
     * Page to ask for next. At 1 the list is replaced; load-more raises it and a failed load-more
     * lowers it again.
     */
    private int pageNow = 1;

    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what){
            // This code and 10006 are the ones passed to GetEducationNewsUtil1 in requestData;
            // this branch is the failure path.
            case 10005:
                ToastUtils.showToast(getActivity(),R.string.network_error);
                // The indicators close, and the next load-more asks for the failed page again.
                if (rvOther.isLoading()){
                    rvOther.loadMoreComplete();
                    pageNow--;
                }
                swl_Refresh.setRefreshing(false);
                if (oneAdapter == null){
                    stateView.showViewByState(2);
                }
                break;
            // This branch receives the Result; state 0 is set first, and refreshUI may change it
            // to state 2 when the first page is empty.
            case 10006:
                stateView.showViewByState(0);
                result = (Result) msg.obj;
                refreshUI(result);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gonglue;
    }

    @Override
    public void init() {
        // These ids are looked up in the hosting activity's view hierarchy, so that layout has to
        // contain them when init runs.
        rvOther = getActivity().findViewById(R.id.rvOther);
        swl_Refresh = getActivity().findViewById(R.id.swipeRefreshLayout);
        stateView = getActivity().findViewById(R.id.state_view);
        stateView.showViewByState(1);
        swl_Refresh.setEnabled(true);
        rvOther.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The recycler only loads more; top refresh comes from the SwipeRefreshLayout, so
        // onRecyclerViewRefresh does nothing.
        rvOther.setPullRefreshEnabled(false);
        rvOther.setLoadMoreEnabled(true);
        rvOther.setRefreshAndLoadMoreListener(this);
        swl_Refresh.setColorSchemeResources(R.color.colorAccent);
        swl_Refresh.setOnRefreshListener(this);
    }

    @Override
    public void requestData() {
        // pageNow is read when the request is built, so onRefresh and load-more change it before
        // calling.
        getEducationNewsUtil = new GetEducationNewsUtil1(mUiHandler,"http://www.rshgt.com/m/jyft/",pageNow,10006,10005);
        getEducationNewsUtil.execute();
    }

    private void refreshUI(Result result){
        if (result.getListItems() != null){
            // Page 1 replaces and later pages append, e.g. 10 entries plus a page of 10 gives 20;
            // a null list leaves listItems as they were.
            if (pageNow == 1){
                listItems.clear();
                listItems.addAll(result.getListItems());
            }else {
                listItems.addAll(result.getListItems());
            }
        }

        // Only the first delivered page builds the adapter and picks state 2 or 0 by the entry
        // count; later pages just notify it.
        if (oneAdapter == null){
            if (listItems.size() == 0){
                stateView.showViewByState(2);
            }else {
                stateView.showViewByState(0);
            }
            oneAdapter = new OneAdapter(getActivity(),listItems,rvOther,"教育访谈");
            rvOther.setAdapter(oneAdapter);
            oneAdapter.setOnItemClickListener(this);
        }else if (rvOther.isLoading()){
            rvOther.loadMoreComplete();
            oneAdapter.notifyDataSetChanged();
            // A missing or empty page during load-more marks the end until onRefresh clears it.
            if (result.getListItems() == null || result.getListItems().size() == 0){
                rvOther.setNoMoreData(true);
            }
        }else if (rvOther.isRefreshing()){
            rvOther.refreshComplete();
        }

        // A swipe refresh replaced the entries, so the adapter is notified; it is non-null here
        // because the first branch creates it.
        if (swl_Refresh.isRefreshing()){
            swl_Refresh.setRefreshing(false);
            oneAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // A load-more still under way would land as page 1, so it is cancelled.
        if (rvOther.isLoading()){
            getEducationNewsUtil.cancel(true);
            rvOther.loadMoreComplete();
        }
        // Clearing the end mark re-enables load-more, and pageNow 1 makes refreshUI replace the
        // list.
        rvOther.setNoMoreData(false);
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
        Intent intent = new Intent(getActivity(), WebActivity.class);
        // position indexes listItems directly, so it must follow the adapter's row order.
        intent.putExtra("url",listItems.get(position).getUrl());
        intent.putExtra("isShowToolBar",true);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if requestData never ran; otherwise the latest request is cancelled on
        // destroy.
        if (getEducationNewsUtil != null){
            getEducationNewsUtil.cancel(true);
        }
    }
}
