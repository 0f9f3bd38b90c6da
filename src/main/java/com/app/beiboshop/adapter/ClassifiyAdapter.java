package com.app.beiboshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.beiboshop.R;
import com.app.beiboshop.domain.YuItem;

import java.util.List;

/**
 * Grid tiles showing a YuItem's content.
 */
public class ClassifiyAdapter extends ArrayAdapter<YuItem> {

    public ClassifiyAdapter(Context context, List<YuItem> items) {
        super(context, R.layout.item_text, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getContent());
        return view;
    }
}
