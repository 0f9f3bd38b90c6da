package com.app.beiboshop.collectionlibary.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.beiboshop.R;

/**
 * Covers the content it is laid over: state 0 hides it and shows the content, 1 shows a loading
 * spinner, 2 an empty notice.
 */
public class StateView extends FrameLayout {
    private ProgressBar loadingView;
    private TextView emptyView;

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        emptyView = new TextView(context);
        emptyView.setText(R.string.empty_data);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showViewByState(0);
    }

    public void showViewByState(int state) {
        setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        loadingView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
    }
}
