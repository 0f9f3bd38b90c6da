/*
 * Shows only each YuItem's content text in item_recommend rows. Unlike the other adapters, it uses
 * the base constructor without a pull-to-refresh view.
 */
package com.app.beiboshop.adapter;

import android.content.Context;

import com.app.beiboshop.R;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.base.adapter.BaseRecyclerViewAdapter;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.base.adapter.BaseViewHolder;
import com.app.beiboshop.domain.YuItem;

import java.util.List;

public class JuZiDetailAdapter extends BaseRecyclerViewAdapter<YuItem> {
    public JuZiDetailAdapter(Context mContext, List<YuItem> mDatas) {
        super(mContext, R.layout.item_recommend, mDatas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, YuItem yuItem) {
        // No other field of the item is displayed.
        baseViewHolder
                .setText(R.id.content,yuItem.getContent())
        ;
    }

}
