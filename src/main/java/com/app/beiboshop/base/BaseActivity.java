/*
 * Base for the app's activities. Right after the parent onCreate, it tints the status bar, binds
 * ButterKnife, finds the shared toolbar views and creates a handler. Because these lookups run at
 * that point, the layout must already be set when super.onCreate returns. Toolbar views a layout
 * lacks stay null, and showHomeAsUp and setTitleContent then do nothing. Messages sent to
 * mUiHandler end in the subclass's handleUiMessage.
 */
package com.app.beiboshop.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.beiboshop.R;
import com.app.beiboshop.collectionlibary.base.IBaseActivity;
import com.app.beiboshop.collectionlibary.mvp.BasePresenter;
import com.app.beiboshop.collectionlibary.utils.DisplayUtils;

import java.lang.ref.WeakReference;

public abstract class BaseActivity<T extends BasePresenter> extends IBaseActivity {
    public TextView titleTv;
    public ImageView navBack;
    public LinearLayout common_toolbar;
    public Unbinder unbinder;
    /**
     * Subclasses post work here. It holds the activity only weakly.
     */
    public Handler mUiHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtils.setStatusBarBlackFontBgColor(this, R.color.colorPrimary);
        // Released in onDestroy, so onDestroy relies on onCreate having run.
        unbinder= ButterKnife.bind(this);
        // May be null when the layout has no such id; the helpers below check for that.
        titleTv = findViewById(R.id.titleTv);
        navBack = findViewById(R.id.navBack);
        common_toolbar = findViewById(R.id.common_toolbar);
        mUiHandler = new UiHandler(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Shows the back icon with the given drawable and makes a tap behave like the back key.
     */
    protected void showHomeAsUp(@DrawableRes int resId) {
        if(navBack!=null){
            navBack.setVisibility(View.VISIBLE);
            navBack.setImageResource(resId);
            navBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    protected void setTitleContent(String title) {
        if(titleTv!=null){
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
    }

    /**
     * The toolbar home item also goes back, but the call still falls through to the parent, whose
     * result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Runs for each message sent to mUiHandler, but only while the activity can still be reached.
     */
    public abstract void handleUiMessage(Message msg);

    /**
     * Static, with a weak reference, so pending messages do not keep a finished activity in
     * memory.
     */
    private static class UiHandler extends Handler {
        private final WeakReference<BaseActivity> mActivityReference;

        public UiHandler(BaseActivity activity) {
            mActivityReference = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            // A cleared reference means the activity has been collected, so the message is
            // dropped.
            if (mActivityReference.get() != null) {
                mActivityReference.get().handleUiMessage(msg);
            }
        }
    }
}
