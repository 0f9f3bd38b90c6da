/*
 * Binds YuItem records to item_content1 rows in a pull-to-refresh list, showing content text and
 * an optional source label. The label click goes to a caller-supplied listener that all rows
 * share. The source URL rides on the label as its tag, because the listener gets no other per-row
 * data.
 */
package com.app.beiboshop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.beiboshop.R;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.base.adapter.BaseRecyclerViewAdapter;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.base.adapter.BaseViewHolder;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.app.beiboshop.domain.YuItem;

import java.util.List;

public class JuZiAdapter extends BaseRecyclerViewAdapter<YuItem> {
    /**
     * One listener for every row; a null value leaves the labels without a click handler.
     */
    private View.OnClickListener onClickListener;
    public JuZiAdapter(Context mContext, List<YuItem> mDatas, PullToRefreshRecyclerView pullToRefreshRecyclerView, View.OnClickListener onClickListener) {
        super(mContext, R.layout.item_content1, mDatas, pullToRefreshRecyclerView);
        this.onClickListener=onClickListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, YuItem yuItem) {
        TextView sourceTv=baseViewHolder.getView(R.id.autor);
        baseViewHolder
                .setText(R.id.content,yuItem.getContent())
        ;
        // Visibility is set in both branches because a recycled row may still show a previous
        // item's label. A null or empty source gives GONE.
        if(!TextUtils.isEmpty(yuItem.getSource())){
            sourceTv.setVisibility(View.VISIBLE);
            sourceTv.setText(yuItem.getSource());
            // The listener reads nothing else from the row, so the URL has to travel on the view.
            sourceTv.setTag(yuItem.getSourceUrl());
            sourceTv.setOnClickListener(onClickListener);
        }else {
            sourceTv.setVisibility(View.GONE);
        };
    }

}
