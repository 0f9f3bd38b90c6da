package com.app.beiboshop.collectionlibary.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * Sets the content view from getLayoutId. init and then requestData run in onPostCreate, once the
 * subclasses' onCreate has bound the views.
 */
public abstract class IBaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void init();

    public abstract void requestData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        init();
        requestData();
    }
}
