package com.app.beiboshop.collectionlibary.refreshrecyclerview.base.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.beiboshop.collectionlibary.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Rows of mDatas inflated from one layout. When the list is a PullToRefreshRecyclerView, its
 * header views come first; click positions count data rows only.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_ITEM = -1;

    protected Context mContext;
    private int layoutId;
    private List<T> mDatas;
    private List<View> headerViews = Collections.emptyList();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseRecyclerViewAdapter(Context mContext, @LayoutRes int layoutId, List<T> mDatas) {
        this.mContext = mContext;
        this.layoutId = layoutId;
        this.mDatas = mDatas;
    }

    public BaseRecyclerViewAdapter(Context mContext, @LayoutRes int layoutId, List<T> mDatas, PullToRefreshRecyclerView pullToRefreshRecyclerView) {
        this(mContext, layoutId, mDatas);
        this.headerViews = pullToRefreshRecyclerView.getHeaderViews();
    }

    protected abstract void convert(BaseViewHolder baseViewHolder, T item);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A header's view type is its index among the headers.
        return position < headerViews.size() ? position : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + mDatas.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_ITEM) {
            return new BaseViewHolder(headerViews.get(viewType));
        }
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - headerViews.size();
                if (onItemClickListener != null && position >= 0) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position >= headerViews.size()) {
            convert(holder, mDatas.get(position - headerViews.size()));
        }
    }
}
