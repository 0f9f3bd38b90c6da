/*
 * Shows a fixed grid of eight links built from local arrays, with no network load, so
 * handleUiMessage and requestData do nothing. init pairs itemNames, itemRes and link by index into
 * FunctionItems, and a tap opens JuZiListActivity with the tapped item's URL.
 */
package com.app.beiboshop.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.app.beiboshop.R;
import com.app.beiboshop.activity.JuZiListActivity;
import com.app.beiboshop.adapter.FuncitonAdapter;
import com.app.beiboshop.base.BaseFragment;
import com.app.beiboshop.domain.FunctionItem;

import java.util.ArrayList;
import java.util.List;

public class FragmentRecommend extends BaseFragment implements AdapterView.OnItemClickListener {
    //事件标题
   private  String[] itemNames={"小故事","PPT景点语句","动漫专辑语录","也许整部电影就为了这一句","Priest","李诞","韩寒","富江"};
    //事件图标
    private int[] itemRes={R.mipmap.a1,R.mipmap.a2,R.mipmap.a3,R.mipmap.a4,R.mipmap.a5,R.mipmap.a6,R.mipmap.a7,R.mipmap.a8};
    //跳转链接
    private String[]link={"https://www.juzikong.com/collections/e4ad2a44-7d67-4144-8225-e5965daf817d","https://www.juzikong.com/collections/eb1ec1d0-af8b-43c9-a6a8-5306a1f4926b","https://www.juzikong.com/collections/ef6990f5-f07c-4a17-b85e-edd43b32d02f","https://www.juzikong.com/collections/c1f0bac8-e13b-4f55-98b7-57e08ce5d7cf","https://www.juzikong.com/authors/2a1fd3e6-7b4d-4562-8d9f-df79b949c609","https://www.juzikong.com/authors/bd43d9d9-f4b1-4d9b-bc2b-521ad628becb","https://www.juzikong.com/authors/59e3ae8b-fa60-493f-bbb6-b44d143466a9","https://www.juzikong.com/authors/a7854af4-6cc9-40f5-bdab-0f6da33af6ab"};
    private FuncitonAdapter funcitonAdapter;
    private List<FunctionItem>functionItems=new ArrayList<>();
    /**
     * Package-private. init looks it up through the activity's view hierarchy, not through a
     * fragment view.
     */
    GridView noScrollGridView;
    @Override
    public void handleUiMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_jingdian;
    }

    @Override
    public void init() {
         noScrollGridView= getActivity().findViewById(R.id.noScrollGridView1);
        // The loop runs over itemNames and reads itemRes and link with the same index. Both must
        // be at least as long as itemNames, or init throws ArrayIndexOutOfBoundsException.
        for (int i=0;i<itemNames.length;i++){
            FunctionItem functionItem=new FunctionItem();
            functionItem.setRes(itemRes[i]);
            functionItem.setTitle(itemNames[i]);
            functionItem.setUrl(link[i]);
            functionItem.setHttp(false);
            functionItems.add(functionItem);
        }
        // The adapter receives the same list the click handler reads, so cell order and list order
        // stay identical.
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
        Intent intent=new Intent(getActivity(), JuZiListActivity.class);
        // position maps straight into functionItems, which was filled in array order; for example,
        // the first cell sends link[0].
        intent.putExtra("url",functionItems.get(position).getUrl());
        startActivity(intent);
    }
}
