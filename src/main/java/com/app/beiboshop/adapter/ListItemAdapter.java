/*
 * Binds ListItem records to item_list rows, each with an image from the item's img address, its
 * title and its count. Two constructors let the adapter serve either a plain list or a
 * pull-to-refresh list. Both use the same layout and the same binding.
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

public class ListItemAdapter extends BaseRecyclerViewAdapter<ListItem> {
    public ListItemAdapter(Context mContext, List<ListItem> mDatas) {
        super(mContext, R.layout.item_list, mDatas);
    }
    public ListItemAdapter(Context mContext, List<ListItem> mDatas, PullToRefreshRecyclerView pullToRefreshRecyclerView) {
        super(mContext, R.layout.item_list, mDatas,pullToRefreshRecyclerView);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ListItem listItem) {
        ImageView iv = baseViewHolder.getView(R.id.iv);
        // mContext comes from the base adapter, so no Context field is kept here. A load starts on
        // every bind, so recycled image views get the current address.
        GlideUtils.loadImg(mContext, listItem.getImg(), R.mipmap.icon_default_task, iv);
        baseViewHolder
                .setText(R.id.tv,listItem.getTitle())
                .setText(R.id.likeTv,listItem.getCount());
    }
}
