package com.app.beiboshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.beiboshop.R;
import com.app.beiboshop.domain.FunctionItem;

import java.util.List;

/**
 * Grid tiles showing a FunctionItem's icon above its title.
 */
public class FuncitonAdapter extends BaseAdapter {
    private Context context;
    private List<FunctionItem> functionItems;

    public FuncitonAdapter(Context context, List<FunctionItem> functionItems) {
        this.context = context;
        this.functionItems = functionItems;
    }

    @Override
    public int getCount() {
        return functionItems.size();
    }

    @Override
    public Object getItem(int position) {
        return functionItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_function, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iv)).setImageResource(functionItems.get(position).getRes());
        ((TextView) convertView.findViewById(R.id.tv)).setText(functionItems.get(position).getTitle());
        return convertView;
    }
}
