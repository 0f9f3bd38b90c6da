/*
 * Fills three category grids from local arrays with no network load, so handleUiMessage and
 * requestData are empty. Each grid gets its own YuItem list and ClassifiyAdapter. The first grid
 * carries only titles and opens TabActivity with a "current" index. The second and third grids
 * pair each title with a URL by index and open JuZiListActivity with it. init finds all three
 * grids through the activity and gives each one its own anonymous click listener.
 */
package com.app.beiboshop.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.app.beiboshop.R;
import com.app.beiboshop.activity.JuZiListActivity;
import com.app.beiboshop.activity.TabActivity;
import com.app.beiboshop.adapter.ClassifiyAdapter;
import com.app.beiboshop.base.BaseFragment;
import com.app.beiboshop.domain.YuItem;
import com.app.beiboshop.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class FragmentZiXun extends BaseFragment {
    /**
     * Titles for the first grid only; no item URL is set on these rows.
     */
    private List<YuItem> yuItems = new ArrayList<>();
    /**
     * Rows for the second grid, paired from itemNames1 and link1. A tap's position indexes this
     * list.
     */
    private List<YuItem> yuItems1 = new ArrayList<>();
    /**
     * Rows for the third grid, paired from itemNames2 and link2.
     */
    private List<YuItem> yuItems2 = new ArrayList<>();
    private NoScrollGridView noScrollGridView1;
    private NoScrollGridView noScrollGridView2;
    /**
     * The third grid, backed by yuItems2.
     */
    private NoScrollGridView noScrollGridView4;
    /**
     * Third-grid titles, matched to link2 by index. Both arrays must keep the same order, and
     * link2 must be at least this long.
     */
    private String[] itemNames2 = {"描写春天", "描写秋天", "伤感离别", "抒情", "四季", "山水", "爱情", "友情", "闺怨", "离别", "思念", "思乡", "伤感", "孤独", "夏天", "冬天", "庐山", "长江", "西湖", "写风", "写云", "写雨", "写雪"};
    private String[] link2 = {"https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E6%98%A5%E5%A4%A9", "https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E7%A7%8B%E5%A4%A9", "https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E7%A6%BB%E5%88%AB", "https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E6%8A%92%E6%83%85", "https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E5%9B%9B%E5%AD%A3", "https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E5%B1%B1%E6%B0%B4", "https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E7%88%B1%E6%83%85", "https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E5%8F%8B%E6%83%85", "https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E9%97%BA%E6%80%A8", "https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E7%A6%BB%E5%88%AB", "https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E6%80%9D%E5%BF%B5", "https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E6%80%9D%E4%B9%A1", "https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E4%BC%A4%E6%84%9F", "https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E5%AD%A4%E7%8B%AC", "https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E5%A4%8F%E5%A4%A9", "https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E5%86%AC%E5%A4%A9", "https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E5%BA%90%E5%B1%B1", "https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E9%95%BF%E6%B1%9F", "https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E8%A5%BF%E6%B9%96", "https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E5%86%99%E9%A3%8E", "https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E5%86%99%E4%BA%91", "https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E5%86%99%E9%9B%A8", "https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E5%86%99%E9%9B%AA"};
  /**
   * First-grid titles. Their order differs from the header in FragmentGongJu, but each title ends
   * up sending the same current value in both fragments.
   */
  private  String[] itemNames={"电影台词","小说摘抄","散文美句","动漫台词","连续剧台词"};
    /**
     * Second-grid titles, paired with link1 by index.
     */
    private  String[] itemNames1={"优美的句子","励志的句子","忧伤的句子","伤心的句子","毕业寄语","笑话段子"};
    private String[] link1={"https://www.juzikong.com/tags/%E4%BC%98%E7%BE%8E","https://www.juzikong.com/tags/%E5%8A%B1%E5%BF%97","https://www.juzikong.com/tags/%E5%BF%A7%E4%BC%A4","https://www.juzikong.com/tags/%E4%BC%A4%E5%BF%83","https://www.juzikong.com/tags/%E6%AF%95%E4%B8%9A%E5%AF%84%E8%AF%AD","https://www.juzikong.com/tags/%E7%AC%91%E8%AF%9D"};


    @Override
    public void handleUiMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_youji;
    }

    @Override
    public void init() {
        // Lookups go through the activity, so all three IDs must be present in the activity's
        // layout when init runs.
        noScrollGridView1 = getActivity().findViewById(R.id.noScrollGridView8);
        noScrollGridView2 = getActivity().findViewById(R.id.noScrollGridView9);
        noScrollGridView4 = getActivity().findViewById(R.id.noScrollGridView10);
        for (int i=0;i<itemNames.length;i++){
            YuItem yuItem=new YuItem();
            yuItem.setContent(itemNames[i]);
            yuItems.add(yuItem);
        }
        // Each grid gets a separate adapter over a separate list, so the three grids never share
        // rows.
        ClassifiyAdapter classifiyAdapter=new ClassifiyAdapter(getActivity(),yuItems);
        noScrollGridView1.setAdapter(classifiyAdapter);
        noScrollGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The intent is built for any position but started only for positions 0 to 4, and
                // each sends its own position as current. For example, the title at position 1
                // here sits at position 3 in FragmentGongJu, and both send current 1.
                Intent intent=new Intent(getActivity(),TabActivity.class);
                if(position==0){
                    intent.putExtra("current",0);
                    startActivity(intent);
                }else if(position==1){
                    intent.putExtra("current",1);
                    startActivity(intent);
                }else if(position==2){
                    intent.putExtra("current",2);
                    startActivity(intent);
                }else if(position==3){
                    intent.putExtra("current",3);
                    startActivity(intent);
                }else if(position==4){
                    intent.putExtra("current",4);
                    startActivity(intent);
                }
            }
        });
        for (int i=0;i<itemNames1.length;i++){
            YuItem yuItem=new YuItem();
            yuItem.setContent(itemNames1[i]);
            // link1 is read with the itemNames1 index, so link1 must stay at least as long as
            // itemNames1 and in the same order.
            yuItem.setItemUrl(link1[i]);
            yuItems1.add(yuItem);
        }
        ClassifiyAdapter classifiyAdapter1=new ClassifiyAdapter(getActivity(),yuItems1);
        noScrollGridView2.setAdapter(classifiyAdapter1);
        noScrollGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes yuItems1 directly, which mirrors the itemNames1 order.
                String url=yuItems1.get(position).getItemUrl();
                Intent intent=new Intent(getActivity(), JuZiListActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);
            }
        });
        for (int i=0;i<itemNames2.length;i++){
            YuItem yuItem=new YuItem();
            yuItem.setContent(itemNames2[i]);
            // Same index pairing as the second grid; a shorter link2 would throw
            // ArrayIndexOutOfBoundsException here.
            yuItem.setItemUrl(link2[i]);
            yuItems2.add(yuItem);
        }
        ClassifiyAdapter classifiyAdapter2=new ClassifiyAdapter(getActivity(),yuItems2);
        // The third grid gets its own listener, reading yuItems2 rather than the lists of the
        // other grids.
        noScrollGridView4.setAdapter(classifiyAdapter2);
        noScrollGridView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes yuItems2 directly, which mirrors the itemNames2 order.
                String url=yuItems2.get(position).getItemUrl();
                Intent intent=new Intent(getActivity(), JuZiListActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);
            }
        });

    }

    @Override
    public void requestData() {

    }

}
