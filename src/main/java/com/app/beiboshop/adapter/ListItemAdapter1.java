/*
 * Binds ListItem records to item_list1 rows with an image, a title and a time. It also writes one
 * fixed type label, given at construction, into every row. The image loads through GlideUtils with
 * a default icon resource.
 */
package com.app.beiboshop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.app.beiboshop.R;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.base.adapter.BaseRecyclerViewAdapter;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.base.adapter.BaseViewHolder;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.app.beiboshop.collectionlibary.utils.GlideUtils;
import com.app.beiboshop.domain.ListItem;

import java.util.List;

public class ListItemAdapter1 extends BaseRecyclerViewAdapter<ListItem> {
    /**
     * The same text appears in every row; it is set once in the constructor and never changed
     * here.
     */
    private String type;
    public ListItemAdapter1(Context mContext, List<ListItem> mDatas, PullToRefreshRecyclerView pullToRefreshRecyclerView,String type) {
        super(mContext, R.layout.item_list1, mDatas,pullToRefreshRecyclerView);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ListItem listItem) {
        ImageView iv = baseViewHolder.getView(R.id.iv);
        // mContext is inherited from the base adapter.
        GlideUtils.loadImg(mContext, listItem.getImg(), R.mipmap.icon_default_task, iv);
        baseViewHolder
                .setText(R.id.tv,listItem.getTitle())
                .setText(R.id.tv_time,listItem.getTime())
                .setText(R.id.tv_type,type);

    }

}
