/*
 * Robolectric tests for three shared widgets: the pull-to-refresh list's load-more trigger, the
 * tab strip's two-way link with a view pager, and the state view that covers content while loading
 * or empty. Each test builds a bare activity and adds the widget. It then lets the main looper run
 * through Ui.idle or Ui.scrollToEnd and checks visibility, selection or callback counts.
 */
package com.app.beiboshop.collectionlibary;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.beiboshop.Ui;
import com.app.beiboshop.adapter.OneAdapter;
import com.app.beiboshop.adapter.TabPageAdapter;
import com.app.beiboshop.collectionlibary.base.StateView;
import com.app.beiboshop.collectionlibary.customview.tablayout.CommonTabLayout;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.app.beiboshop.domain.ListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {

    /**
     * Fills a list with `rows` titled items and makes it the activity's content. `loads` is a
     * one-element array so that the anonymous listener can raise a count the caller reads back.
     * Several lists can share one counter. Refresh callbacks are ignored.
     */
    private static PullToRefreshRecyclerView list(Activity activity, int rows, int[] loads) {
        List<ListItem> items = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            ListItem item = new ListItem();
            item.setTitle("row " + i);
            items.add(item);
        }
        PullToRefreshRecyclerView list = new PullToRefreshRecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setRefreshAndLoadMoreListener(new PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRecyclerViewRefresh() {
            }

            @Override
            public void onRecyclerViewLoadMore() {
                loads[0]++;
            }
        });
        list.setAdapter(new OneAdapter(activity, items, list, ""));
        activity.setContentView(list);
        // Idling lets the layout pass run, so the rows exist before any scroll.
        Ui.idle();
        return list;
    }

    @Test
    public void loadMoreAsksOnceAtTheEndUntilCompleteAndNeverPastTheLastPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] loads = {0};
        PullToRefreshRecyclerView list = list(activity, 30, loads);
        // An idle scroll state while still at the top must not ask for more data.
        list.onScrollStateChanged(PullToRefreshRecyclerView.SCROLL_STATE_IDLE);
        assertEquals("not at the end", 0, loads[0]);

        // Two scrolls to the end without loadMoreComplete give one callback, because the list
        // stays loading and ignores the second end.
        Ui.scrollToEnd(list);
        Ui.scrollToEnd(list);
        assertEquals(1, loads[0]);
        assertTrue(list.isLoading());
        // The load is completed and then no more data is marked, so a further scroll to the end
        // must leave the count at 1.
        list.loadMoreComplete();
        list.setNoMoreData(true);
        Ui.scrollToEnd(list);
        assertEquals(1, loads[0]);

        // This second list shares the counter, so a load-more from it despite
        // setLoadMoreEnabled(false) would show as 2.
        PullToRefreshRecyclerView off = list(activity, 30, loads);
        off.setLoadMoreEnabled(false);
        Ui.scrollToEnd(off);
        assertEquals(1, loads[0]);
    }

    @Test
    public void tabsAndPagesChooseEachOther() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        CommonTabLayout tabs = new CommonTabLayout(activity, null);
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        root.addView(tabs);
        root.addView(pager);
        activity.setContentView(root);
        List<View> views = Arrays.asList(new TextView(activity), new TextView(activity), new TextView(activity));
        pager.setAdapter(new TabPageAdapter(activity.getSupportFragmentManager(), new String[]{"a", "b", "c"},
                Arrays.asList(new Fragment(), new Fragment(), new Fragment())));
        // The selection listener is set only after setupWithViewPager. The first tab's selection
        // at link time is therefore checked through isSelected, not through `chosen`, which starts
        // at -1.
        tabs.setCustomViews(views);
        tabs.setupWithViewPager(pager);
        int[] chosen = {-1};
        tabs.setOnTabSelectListener(position -> chosen[0] = position);
        assertTrue(views.get(0).isSelected());

        // A click on the third custom view must move the pager and report position 2. Moving the
        // pager directly must, in turn, update both the listener and each view's selected flag.
        views.get(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, chosen[0]);
        pager.setCurrentItem(1);
        assertEquals(1, chosen[0]);
        assertTrue(views.get(1).isSelected());
        assertFalse(views.get(2).isSelected());
    }

    @Test
    public void stateViewCoversTheContentWhileLoadingOrEmpty() {
        StateView state = new StateView(Robolectric.buildActivity(Activity.class).setup().get(), null);
        // Three state codes are exercised. 1 shows child 0 and hides child 1. 2 hides child 0 and
        // shows child 1 with the fixed empty text. 0 hides the whole view.
        state.showViewByState(1);
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals(View.VISIBLE, state.getChildAt(0).getVisibility());
        assertEquals(View.GONE, state.getChildAt(1).getVisibility());
        state.showViewByState(2);
        assertEquals(View.GONE, state.getChildAt(0).getVisibility());
        assertEquals("暂无数据", ((TextView) state.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, state.getChildAt(1).getVisibility());
        state.showViewByState(0);
        assertEquals(View.GONE, state.getVisibility());
    }
}
