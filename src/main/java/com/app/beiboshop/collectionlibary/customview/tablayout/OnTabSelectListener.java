package com.app.beiboshop.collectionlibary.customview.tablayout;

public interface OnTabSelectListener {
    void onTabSelect(int position);
}
