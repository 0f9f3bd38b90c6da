/*
 * Fills item_one rows in a pull-to-refresh list with each ListItem's title and detail text, plus
 * one type label that is shared by all rows.
 */
package com.app.beiboshop.adapter;

import android.content.Context;

import com.app.beiboshop.R;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.base.adapter.BaseRecyclerViewAdapter;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.base.adapter.BaseViewHolder;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.app.beiboshop.domain.ListItem;

import java.util.List;

public class OneAdapter extends BaseRecyclerViewAdapter<ListItem> {
    /**
     * Set once by the constructor and shown unchanged in every row.
     */
    private String type;
    public OneAdapter(Context mContext, List<ListItem> mDatas, PullToRefreshRecyclerView pullToRefreshRecyclerView,String type) {
        super(mContext, R.layout.item_one, mDatas,pullToRefreshRecyclerView);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,final ListItem content) {
      // The contentTv view gets getDetail, not a content field.
      baseViewHolder.setText(R.id.title,content.getTitle())
      .setText(R.id.contentTv,content.getDetail())
              .setText(R.id.typeTv,type);

    }
}
