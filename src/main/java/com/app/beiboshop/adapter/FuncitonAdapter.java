package com.app.beiboshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.beiboshop.R;
import com.app.beiboshop.domain.FunctionItem;

import java.util.List;

/**
 * Grid tiles showing a FunctionItem's icon above its title.
 */
public class FuncitonAdapter extends ArrayAdapter<FunctionItem> {

    public FuncitonAdapter(Context context, List<FunctionItem> functionItems) {
        super(context, R.layout.item_function, R.id.tv, functionItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((ImageView) view.findViewById(R.id.iv)).setImageResource(getItem(position).getRes());
        ((TextView) view.findViewById(R.id.tv)).setText(getItem(position).getTitle());
        return view;
    }
}
