/*
 * Shows a list of quote rows loaded over the network, beneath a header grid of category shortcuts.
 * init finds the activity's list and state view, shows state 1 and fills the header grid from
 * itemNames. requestData starts a GetGongJuUtil with the fragment's handler, and handleUiMessage
 * reacts to that class's success and failure codes. Each successful result is appended to yuItems,
 * and refreshUI then rebuilds the adapter and shows state 0. Tapping a row opens
 * JuZiDetailActivity with that row's item URL, tapping a header cell opens TabActivity with a
 * "current" extra, and onClick opens JuZiListActivity with a URL read from a view tag.
 */
package com.app.beiboshop.fragment;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.app.beiboshop.R;
import com.app.beiboshop.activity.JuZiDetailActivity;
import com.app.beiboshop.activity.JuZiListActivity;
import com.app.beiboshop.activity.TabActivity;
import com.app.beiboshop.adapter.FuncitonAdapter1;
import com.app.beiboshop.adapter.GongJuAdapter;
import com.app.beiboshop.base.BaseFragment;
import com.app.beiboshop.collectionlibary.base.StateView;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.base.adapter.BaseRecyclerViewAdapter;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.app.beiboshop.collectionlibary.utils.ToastUtils;
import com.app.beiboshop.domain.FunctionItem;
import com.app.beiboshop.domain.Result;
import com.app.beiboshop.domain.YuItem;
import com.app.beiboshop.execute.GetGongJuUtil;
import com.app.beiboshop.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class FragmentGongJu extends BaseFragment implements View.OnClickListener,BaseRecyclerViewAdapter.OnItemClickListener,AdapterView.OnItemClickListener {
    private StateView stateView;
    private View headerView;
    private FuncitonAdapter1 funcitonAdapter;
    private NoScrollGridView noScrollGridView;
    /**
     * Rows behind GongJuAdapter. The list grows with every successful result, and row clicks index
     * into it directly.
     */
    private List<YuItem> yuItems=new ArrayList<>();
    private PullToRefreshRecyclerView recyclerView;
    private GongJuAdapter gongJuAdapter;
    private GetGongJuUtil getGongJuUtil;
   /**
    * Titles for the header grid. One FunctionItem is built for each entry, including the trailing
    * empty string, so the grid has six cells while the grid click handler starts an activity only
    * for positions 0 to 4.
    */
   private  String[] itemNames={"电影台词","动漫台词","连续剧台词","小说摘抄","散文美句",""};
    private List<FunctionItem>functionItems=new ArrayList<>();
    @Override
    public void handleUiMessage(Message msg) {
        // Only success, which carries a Result in msg.obj, and failure are acted on. Other codes
        // are ignored.
        switch (msg.what){
            case GetGongJuUtil.GET_NEW_RESULT_SUCC:
                Result result= (Result) msg.obj;
                // On a non-200 status refreshUI never runs; a failure shows state 2 instead.
                if(result.getStatus()==200){
                    // Appends rather than replaces, so each further success adds to the rows
                    // already held.
                    yuItems.addAll(result.getYuItems());
                    refreshUI();
                }
                break;
            // A failure leaves yuItems and any existing adapter untouched; only a toast and the
            // state view change.
            case GetGongJuUtil.GET_NEW_RESULT_FAILURE:
               ToastUtils.showToast(getActivity(),getString(R.string.network_error));
                stateView.showViewByState(2);
                break;
            default:
                break;
        }
    }
    /**
     * Builds a fresh layout manager and adapter over yuItems on every call. Pull refresh and
     * load more are off, so the list changes only through handleUiMessage.
     */
    private void refreshUI(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        // The fragment itself is handed to the adapter, as well as being set as its item listener
        // on the next lines.
        gongJuAdapter=new GongJuAdapter(getActivity(),yuItems,recyclerView,this);
        recyclerView.setAdapter(gongJuAdapter);
        gongJuAdapter.setOnItemClickListener(this);
        stateView.showViewByState(0);
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_gong;
    }

    @Override
    public void init() {
         // Views are looked up through the activity rather than a fragment view, so these IDs must
         // already exist in the activity's hierarchy when init runs.
         recyclerView= getActivity().findViewById(R.id.recyclerView12);
         stateView= getActivity().findViewById(R.id.state_view);
        // State 1 stays on screen until refreshUI or a failure message replaces it.
        stateView.showViewByState(1);
         // Inflated with no parent; it is attached to the list as its header at the end of init.
         headerView=LayoutInflater.from(getActivity()).inflate(R.layout.layout_headerview,null);
         noScrollGridView= headerView.findViewById(R.id.noScrollGridView1);
        for (int i=0;i<itemNames.length;i++){
            FunctionItem functionItem=new FunctionItem();
            functionItem.setTitle(itemNames[i]);
            functionItem.setHttp(false);
            functionItems.add(functionItem);
        }
        funcitonAdapter=new FuncitonAdapter1(getActivity(),functionItems);
        noScrollGridView.setAdapter(funcitonAdapter);
        noScrollGridView.setOnItemClickListener(this);
        recyclerView.addHeaderView(headerView);

    }

    @Override
    public void requestData() {
        //获取网络数据
        getGongJuUtil=new GetGongJuUtil(mUiHandler);
        // A new GetGongJuUtil is created on every call, and only the most recent one is kept for
        // cancellation in onDestroy.
        getGongJuUtil.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null if requestData never ran; otherwise cancel(true) is called on the
        // latest request.
        if(getGongJuUtil!=null){
            getGongJuUtil.cancel(true);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent=new Intent(getActivity(), JuZiDetailActivity.class);
        // position indexes yuItems directly, so it must line up with the adapter's row numbering.
        intent.putExtra("url",yuItems.get(position).getItemUrl());
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The intent is built for any position but started only for 0 to 4, so position 5, the
        // empty title, does nothing. The mapping is reordered: for example, position 1 sends
        // current 3 and position 3 sends current 1.
        Intent intent=new Intent(getActivity(),TabActivity.class);
        if(position==0){
            intent.putExtra("current",0);
            startActivity(intent);
        }else if(position==1){
            intent.putExtra("current",3);
            startActivity(intent);
        }else if(position==2){
            intent.putExtra("current",4);
            startActivity(intent);
        }else if(position==3){
            intent.putExtra("current",1);
            startActivity(intent);
        }else if(position==4){
            intent.putExtra("current",2);
            startActivity(intent);
        }

    }

    @Override
    public void onClick(View v) {

        // The cast requires the clicked view's tag to be a String, otherwise a ClassCastException
        // is thrown. A null tag passes null as the url extra.
        String url= (String) v.getTag();
    Intent intent=new Intent(getActivity(), JuZiListActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }
}
