package com.app.beiboshop.collectionlibary.customview.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A row of tabs made from the given views, each taking an equal share of the width. A tapped tab
 * turns the ViewPager, and a turned page selects its tab: the tab's view is selected (its icon's
 * selector follows) and the listener is told.
 */
public class CommonTabLayout extends LinearLayout {
    private List<View> customViews;
    private ViewPager viewPager;
    private OnTabSelectListener onTabSelectListener;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCustomViews(List<View> customViews) {
        this.customViews = customViews;
        removeAllViews();
        for (int i = 0; i < customViews.size(); i++) {
            final int position = i;
            View tab = customViews.get(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(viewPager.getCurrentItem());
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    private void selectTab(int position) {
        for (int i = 0; i < customViews.size(); i++) {
            customViews.get(i).setSelected(i == position);
        }
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelect(position);
        }
    }
}
