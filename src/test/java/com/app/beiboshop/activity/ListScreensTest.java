package com.app.beiboshop.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.beiboshop.R;
import com.app.beiboshop.Ui;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.app.beiboshop.fragment.ChildFragment;
import com.app.beiboshop.fragment.FragmentFangTan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    @Before
    public void setUp() {
        Ui.startSite();
    }

    private static <T extends android.app.Activity> T start(Class<T> type, String url) {
        return Robolectric.buildActivity(type, new Intent().putExtra("url", url)).setup().get();
    }

    private static String started(android.app.Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    @Test
    public void tabScreenOpensOnItsTabAndPagesThroughTheWorks() throws Exception {
        TabActivity activity = Robolectric.buildActivity(TabActivity.class, new Intent().putExtra("current", 3)).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("动漫台词", pager.getAdapter().getPageTitle(3));
        int[] lists = {R.id.rvContent, R.id.rvContent1, R.id.rvContent2, R.id.rvContent3, R.id.rvContent4};
        String[] firstWorks = {"m01", "n1", "p1", "d1", "s1"};
        for (int tab = 4; tab >= 0; tab--) {
            pager.setCurrentItem(tab);
            Ui.clickRow(activity.findViewById(lists[tab]), 0, 0);
            assertEquals("https://www.juzikong.com/works/" + firstWorks[tab], started(activity, JuZiListActivity.class));
        }

        PullToRefreshRecyclerView movies = activity.findViewById(R.id.rvContent);
        Ui.until(() -> movies.getAdapter() != null && movies.getAdapter().getItemCount() == 10);
        Ui.scrollToEnd(movies);
        Ui.until(() -> movies.getAdapter().getItemCount() == 12 && !movies.isLoading());
        Ui.scrollToEnd(movies);
        Ui.until(() -> !movies.isLoading());
        Ui.scrollToEnd(movies);
        assertFalse("an empty page ends the paging", movies.isLoading());
        assertEquals(12, movies.getAdapter().getItemCount());

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        swipe.setRefreshing(true);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChildFragment) ((ChildFragment) f).onRefresh();
        }
        Ui.until(() -> !swipe.isRefreshing());
        assertEquals(10, movies.getAdapter().getItemCount());
    }

    @Test
    public void quoteListShowsThePagesQuotesUnderItsTitle() throws Exception {
        JuZiListActivity activity = start(JuZiListActivity.class, "https://www.juzikong.com/tags/%E4%BC%98%E7%BE%8E");
        PullToRefreshRecyclerView list = activity.findViewById(R.id.rvContent);
        Ui.clickRow(list, 0, 0);
        assertEquals("https://www.juzikong.com/sentences/q01", started(activity, JuZiDetailActivity.class));
        assertEquals("优美", ((TextView) activity.findViewById(R.id.titleTv)).getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.autor).performClick();
        assertEquals("https://www.juzikong.com/works/m01", started(activity, JuZiListActivity.class));

        assertEquals(10, list.getAdapter().getItemCount());
        Ui.scrollToEnd(list);
        Ui.until(() -> list.getAdapter().getItemCount() == 13 && !list.isLoading());
        Ui.scrollToEnd(list);
        Ui.until(() -> !list.isLoading());
        Ui.scrollToEnd(list);
        assertFalse(list.isLoading());
    }

    @Test
    public void detailShowsTheQuoteItsSourceAndRelatedQuotes() throws Exception {
        JuZiDetailActivity activity = start(JuZiDetailActivity.class, "https://www.juzikong.com/sentences/q01");
        RecyclerView related = activity.findViewById(R.id.recyclerView12);
        Ui.clickRow(related, 0, 0);
        String next = started(activity, JuZiDetailActivity.class);
        assertTrue(next, next.startsWith("https://www.juzikong.com/sentences/q"));
        assertTrue(activity.isFinishing());
        assertEquals("远山的灯亮着 就总有人在等你回家", ((TextView) activity.findViewById(R.id.content)).getText().toString());

        TextView source = activity.findViewById(R.id.autor);
        assertTrue(source.getText().toString().contains("远山灯火"));
        source.performClick();
        assertEquals("https://www.juzikong.com/works/m01", started(activity, JuZiListActivity.class));
    }

    @Test
    public void articleListOpensItsRowsInTheWebScreen() throws Exception {
        EducationNewsList activity = Robolectric.buildActivity(EducationNewsList.class, new Intent()
                .putExtra("url", "http://www.rshgt.com/m/jyzx/").putExtra("title", "教育资讯")).setup().get();
        assertEquals("教育资讯", ((TextView) activity.findViewById(R.id.titleTv)).getText().toString());
        Ui.clickRow(activity.findViewById(R.id.rvContent), 0, 0);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith("http://www.rshgt.com/m/jyzx/show_"));
        assertTrue(web.getBooleanExtra("isShowToolBar", false));
    }

    @Test
    public void interviewsOpenInTheWebScreen() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentFangTan()).commitNow();
        RecyclerView list = host.findViewById(R.id.rvOther);
        Ui.clickRow(list, 9, 0);
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(started(host, WebActivity.class).startsWith("http://www.rshgt.com/m/jyft/show_"));
    }
}
