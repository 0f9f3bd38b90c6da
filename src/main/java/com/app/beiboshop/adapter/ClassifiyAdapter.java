package com.app.beiboshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.beiboshop.R;
import com.app.beiboshop.domain.YuItem;

import java.util.List;

/**
 * Grid tiles showing a YuItem's content.
 */
public class ClassifiyAdapter extends BaseAdapter {
    private Context context;
    private List<YuItem> items;

    public ClassifiyAdapter(Context context, List<YuItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv)).setText(items.get(position).getContent());
        return convertView;
    }
}
