/*
 * Binds YuItem records to item_content rows in a pull-to-refresh list, showing each item's content
 * text and, when it has one, a source label. The caller supplies one click listener that every
 * row's label shares. The row's source URL is stored as the label's tag, so the listener can tell
 * which row was tapped from the clicked view alone.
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

public class GongJuAdapter extends BaseRecyclerViewAdapter<YuItem> {
    /**
     * Shared by all rows and passed in by the caller; a null value leaves source labels without a
     * click handler.
     */
    private View.OnClickListener onClickListener;
    public GongJuAdapter(Context mContext, List<YuItem> mDatas, PullToRefreshRecyclerView pullToRefreshRecyclerView,View.OnClickListener onClickListener) {
        super(mContext, R.layout.item_content, mDatas, pullToRefreshRecyclerView);
        this.onClickListener=onClickListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, YuItem yuItem) {
        TextView sourceTv=baseViewHolder.getView(R.id.autor);
        baseViewHolder
                .setText(R.id.content,yuItem.getContent())
        ;
        // Rows are recycled, so both branches set visibility explicitly. A null or empty source
        // hides the label: source "" gives GONE.
        if(!TextUtils.isEmpty(yuItem.getSource())){
            sourceTv.setVisibility(View.VISIBLE);
            sourceTv.setText(yuItem.getSource());
            // The tag is the only row data the shared listener receives, apart from the view
            // itself.
            sourceTv.setTag(yuItem.getSourceUrl());
            sourceTv.setOnClickListener(onClickListener);
        }else {
            sourceTv.setVisibility(View.GONE);
        };
    }
}
