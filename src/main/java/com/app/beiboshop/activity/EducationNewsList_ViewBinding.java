/*
 * Binds the list activity's three view fields to views found by ID in a source view, and sets them
 * back to null on unbind. Each lookup fails if the view is missing or of the wrong type, and the
 * field name passed in goes into the error message.
 */
package com.app.beiboshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.beiboshop.R;
import com.app.beiboshop.collectionlibary.base.StateView;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;

public class EducationNewsList_ViewBinding implements Unbinder {
  private EducationNewsList target;

  @UiThread
  public EducationNewsList_ViewBinding(EducationNewsList target) {
    // The one-argument form searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EducationNewsList_ViewBinding(EducationNewsList target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", PullToRefreshRecyclerView.class);
    target.swl_Refresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swl_Refresh'", SwipeRefreshLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", StateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EducationNewsList target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.swl_Refresh = null;
    target.stateView = null;
  }
}
