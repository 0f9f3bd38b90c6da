package com.app.beiboshop.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Inflates getLayoutId once and keeps that view when a pager detaches and attaches the fragment
 * again. init and then requestData run once, in the first onActivityCreated, when the view is
 * already in the activity's tree, since most fragments find their views through the activity.
 */
public abstract class BaseFragment extends Fragment {
    public Handler mUiHandler = new UiHandler(this);
    private View rootView;
    private boolean initialized;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void init();

    public abstract void requestData();

    public abstract void handleUiMessage(Message msg);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!initialized) {
            initialized = true;
            init();
            requestData();
        }
    }

    private static class UiHandler extends Handler {
        /**
         * A weak reference keeps pending messages from holding a finished fragment alive.
         */
        private final WeakReference<BaseFragment> mFragmentReference;

        UiHandler(BaseFragment fragment) {
            mFragmentReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseFragment fragment = mFragmentReference.get();
            // Messages for a collected or detached fragment are dropped.
            if (fragment != null && fragment.getActivity() != null) {
                fragment.handleUiMessage(msg);
            }
        }
    }
}
