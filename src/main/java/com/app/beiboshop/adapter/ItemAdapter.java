/*
 * Binds YuItem records to item_tab_list rows in a pull-to-refresh list. Each row gets an image
 * loaded from the item's web face address, plus its title and content text. GlideUtils loads the
 * image from that address together with a default icon resource.
 */
package com.app.beiboshop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.app.beiboshop.R;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.base.adapter.BaseRecyclerViewAdapter;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.base.adapter.BaseViewHolder;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.app.beiboshop.collectionlibary.utils.GlideUtils;
import com.app.beiboshop.domain.YuItem;

import java.util.List;

public class ItemAdapter extends BaseRecyclerViewAdapter<YuItem> {
    /**
     * Kept only for image loading; it is the same Context that is passed to the base constructor.
     */
    private Context context;
    public ItemAdapter(Context mContext, List<YuItem> mDatas, PullToRefreshRecyclerView pullToRefreshRecyclerView) {
        super(mContext, R.layout.item_tab_list, mDatas, pullToRefreshRecyclerView);
        context=mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, YuItem item) {
        // A load starts on every bind, so a recycled ImageView is always handed the current row's
        // address.
        ImageView iv = baseViewHolder.getView(R.id.webIv);
        GlideUtils.loadImg(context, item.getWebFace(), R.mipmap.icon_default_task, iv);
        baseViewHolder.setText(R.id.titleTv,item.getTitle())
        .setText(R.id.contentTv,item.getContent());

    }
}
