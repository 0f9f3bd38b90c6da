/*
 * Shows a fixed grid of ten exam categories built from local arrays and opens the tapped
 * category's page in WebActivity with a toolbar flag set. No data is fetched, so handleUiMessage
 * and requestData are empty. init builds one FunctionItem per title, pairing each with its icon
 * and link by index.
 */
package com.app.beiboshop.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.app.beiboshop.R;
import com.app.beiboshop.activity.WebActivity;
import com.app.beiboshop.adapter.FuncitonAdapter;
import com.app.beiboshop.base.BaseFragment;
import com.app.beiboshop.domain.FunctionItem;

import java.util.ArrayList;
import java.util.List;

public class FragmentShiTI extends BaseFragment implements AdapterView.OnItemClickListener {
    //事件标题
   private  String[] itemNames={"建筑工程","铁路工程","水利水电工程","市政公用工程","机电工程","民航机场工程","矿业工程","港口与航道工程","通信与广电工程","公路工程"};
    //事件图标
    private int[] itemRes={R.mipmap.eat12,R.mipmap.eat13,R.mipmap.eat14,R.mipmap.eat15,R.mipmap.eat16,R.mipmap.eat17,R.mipmap.eat18,R.mipmap.eat19,R.mipmap.eat20,R.mipmap.eat21};
    //跳转链接
    private String[]link={"http://m.wx.233.com/tiku/exam/index/369","http://m.wx.233.com/tiku/exam/index/370","http://m.wx.233.com/tiku/exam/index/371","http://m.wx.233.com/tiku/exam/index/372","http://m.wx.233.com/tiku/exam/index/373","http://m.wx.233.com/tiku/exam/index/375","http://m.wx.233.com/tiku/exam/index/376","http://m.wx.233.com/tiku/exam/index/377","http://m.wx.233.com/tiku/exam/index/378","http://m.wx.233.com/tiku/exam/index/379"};
    private FuncitonAdapter funcitonAdapter;
    private List<FunctionItem>functionItems=new ArrayList<>();
    GridView noScrollGridView;
    @Override
    public void handleUiMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shiti;
    }

    @Override
    public void init() {
         // Looked up through the activity, so this grid ID must exist in the activity's layout
         // when init runs.
         noScrollGridView= getActivity().findViewById(R.id.noScrollGridView);
        // itemRes and link are read with the loop index, so both must stay at least as long as
        // itemNames and in the same order.
        for (int i=0;i<itemNames.length;i++){
            FunctionItem functionItem=new FunctionItem();
            functionItem.setRes(itemRes[i]);
            functionItem.setTitle(itemNames[i]);
            functionItem.setUrl(link[i]);
            functionItem.setHttp(false);
            functionItems.add(functionItem);
        }
        // The adapter and the click handler share functionItems, which keeps a cell's position
        // equal to its list index.
        funcitonAdapter=new FuncitonAdapter(getActivity(),functionItems);
        noScrollGridView.setAdapter(funcitonAdapter);
        noScrollGridView.setOnItemClickListener(this);
    }

    @Override
    public void requestData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(getActivity(), WebActivity.class);
        // position indexes functionItems, which holds the cells in array order; for example,
        // position 9 sends link[9].
        intent.putExtra("url",functionItems.get(position).getUrl());
        intent.putExtra("isShowToolBar",true);
        startActivity(intent);
    }
}
