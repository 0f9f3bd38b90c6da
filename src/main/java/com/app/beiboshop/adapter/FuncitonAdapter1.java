package com.app.beiboshop.adapter;

import android.content.Context;

import com.app.beiboshop.domain.FunctionItem;

import java.util.List;

/**
 * Grid tiles of FunctionItems that have no icon: only the title shows.
 */
public class FuncitonAdapter1 extends FuncitonAdapter {

    public FuncitonAdapter1(Context context, List<FunctionItem> functionItems) {
        super(context, functionItems);
    }
}
