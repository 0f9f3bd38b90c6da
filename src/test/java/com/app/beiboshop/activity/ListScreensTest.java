/*
 * Robolectric tests of the screens that show paged lists: the tab screen's five work lists, a pair
 * of work-list fragments, the quote list, the quote detail, the article list and the interview
 * list. The shared helper pagesRefreshesAndRecovers drives a list through paging, a refresh, and a
 * failed refresh and load-more while StandInSite is stopped, then checks that loading resumes once
 * it is back. Every test starts from a running site, and each test that stops it restarts it in a
 * finally block.
 */
package com.app.beiboshop.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.beiboshop.R;
import com.app.beiboshop.Ui;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.app.beiboshop.fragment.ChildFragment;
import com.app.beiboshop.fragment.FragmentFangTan;
import com.app.beiboshop.parse.ParseUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInSite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    @Before
    public void setUp() {
        // Each test starts with the site up; tests that need a failure stop it themselves.
        Ui.startSite();
    }

    private static <T extends android.app.Activity> T start(Class<T> type, String url) {
        // The url extra is set on the launch intent before setup(), so the activity finds it while
        // it is created.
        return Robolectric.buildActivity(type, new Intent().putExtra("url", url)).setup().get();
    }

    private static String started(android.app.Activity activity, Class<?> type) {
        // Takes the next queued started intent, asserts its target class and returns its url
        // extra; if nothing was started the call fails on null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    @Test
    public void tabScreenOpensOnItsTabAndPagesThroughTheWorks() throws Exception {
        // The current extra makes the screen open on tab 3.
        TabActivity activity = Robolectric.buildActivity(TabActivity.class, new Intent().putExtra("current", 3)).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("动漫台词", pager.getAdapter().getPageTitle(3));
        // lists, firstWorks and the swipes array below are indexed by tab number.
        int[] lists = {R.id.rvContent, R.id.rvContent1, R.id.rvContent2, R.id.rvContent3, R.id.rvContent4};
        String[] firstWorks = {"m01", "n1", "p1", "d1", "s1"};
        // Tabs are visited from the last to the first; for tab 1, tapping row 0 must open
        // works/n1.
        for (int tab = 4; tab >= 0; tab--) {
            pager.setCurrentItem(tab);
            // A minimum of 0 means the wait ends as soon as one row is present.
            Ui.clickRow(activity.findViewById(lists[tab]), 0, 0);
            assertEquals("https://www.juzikong.com/works/" + firstWorks[tab], started(activity, JuZiListActivity.class));
        }

        int[] swipes = {R.id.swipeRefreshLayout, R.id.swipeRefreshLayout1, R.id.swipeRefreshLayout2, R.id.swipeRefreshLayout3, R.id.swipeRefreshLayout4};
        for (int tab = 0; tab < 5; tab++) {
            pager.setCurrentItem(tab);
            Ui.idle();
            PullToRefreshRecyclerView list = activity.findViewById(lists[tab]);
            // The refresh listener is the fragment whose own view holds this tab's list; casting
            // it gives the onRefresh passed to the helper.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && f.getView().findViewById(lists[tab]) == list) {
                    // Tab 0 pages through 10 and then 12 rows; each other tab has one page of 3
                    // rows.
                    pagesRefreshesAndRecovers(list, activity.findViewById(swipes[tab]), ((SwipeRefreshLayout.OnRefreshListener) f)::onRefresh, tab == 0 ? new int[]{10, 12} : new int[]{3});
                }
            }
        }
    }

    private static boolean spinnerGone(View root) {
        // Child 0 of the state view is the spinner.
        return ((ViewGroup) root.findViewById(R.id.state_view)).getChildAt(0).getVisibility() == View.GONE;
    }

    @Test
    public void twoWorkListsInOneScreenEachKeepTheirOwnViews() throws Exception {
        // Stopped before the fragments are added, so both first loads fail.
        StandInSite.stop();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChildFragment movies = ChildFragment.newInstance(ParseUtil.TYPE_MOVIES);
        ChildFragment novels = ChildFragment.newInstance(ParseUtil.TYPE_NOVELS);
        // commitNow adds both fragments at once, so their views exist on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, movies).add(android.R.id.content, novels).commitNow();
        try {
            // A failed first load stops the spinner.
            Ui.until(() -> spinnerGone(movies.getView()) && spinnerGone(novels.getView()));
        } finally {
            // Restarted even if the wait times out.
            StandInSite.start();
        }
        ((SwipeRefreshLayout) novels.getView().findViewById(R.id.swipeRefreshLayout)).setRefreshing(true);
        novels.onRefresh();
        // The list is looked up inside the novels fragment's own view, since both fragments use
        // the same ids; a host-wide lookup would find the first fragment's list.
        Ui.clickRow(novels.getView().findViewById(R.id.rvContent), 0, 0);
        // Row 0 must be a novel, which the movie list would not give.
        assertEquals("https://www.juzikong.com/works/n1", started(host, JuZiListActivity.class));
    }

    /**
     * Pages the list through counts (rows after each page) to the empty page that ends paging,
     * refreshes it, then lets a refresh and a load-more fail while the site is down: both
     * indicators close, and once the site is back the next load-more brings the page that failed.
     */
    private static void pagesRefreshesAndRecovers(PullToRefreshRecyclerView list, SwipeRefreshLayout swipe, Runnable refresh, int... counts) throws Exception {
        // For counts 10 and 12: wait for exactly 10 rows with no load running, scroll to the end
        // to load page two, wait for 12, then scroll again to fetch the empty page.
        for (int rows : counts) {
            Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && !list.isLoading());
            // Dragging 100,000 px runs far past the end, so the last row must then have a view
            // holder.
            list.scrollBy(0, 100_000);
            assertNotNull("a drag shows the new rows", list.findViewHolderForAdapterPosition(rows - 1));
            Ui.scrollToEnd(list);
        }
        // Waits for the load started by the last scroll, the one that returns the empty page.
        Ui.until(() -> !list.isLoading());
        Ui.scrollToEnd(list);
        assertFalse("an empty page ends the paging", list.isLoading());

        swipe.setRefreshing(true);
        refresh.run();
        Ui.until(() -> !swipe.isRefreshing());
        // A refresh reloads only the first page, so 12 rows fall back to 10.
        assertEquals(counts[0], list.getAdapter().getItemCount());
        StandInSite.stop();
        try {
            swipe.setRefreshing(true);
            refresh.run();
            // A refresh that fails must still close its indicator.
            Ui.until(() -> !swipe.isRefreshing());
            // Clearing toasts lets the next wait see only the load-more's failure toast.
            ShadowToast.reset();
            Ui.scrollToEnd(list);
            Ui.until(() -> ShadowToast.getTextOfLatestToast() != null && !list.isLoading());
        } finally {
            StandInSite.start();
        }
        Ui.scrollToEnd(list);
        // The index is 1 for two counts and 0 for one, so {10, 12} waits for 12 rows and {3} waits
        // for the same 3 rows.
        Ui.until(() -> list.getAdapter().getItemCount() == counts[Math.min(1, counts.length - 1)] && !list.isLoading());
    }

    @Test
    public void quoteListShowsThePagesQuotesUnderItsTitle() throws Exception {
        // The tag segment is percent-encoded UTF-8.
        JuZiListActivity activity = start(JuZiListActivity.class, "https://www.juzikong.com/tags/%E4%BC%98%E7%BE%8E");
        PullToRefreshRecyclerView list = activity.findViewById(R.id.rvContent);
        Ui.clickRow(list, 0, 0);
        assertEquals("https://www.juzikong.com/sentences/q01", started(activity, JuZiDetailActivity.class));
        // The screen's title comes from the loaded page.
        assertEquals("优美", ((TextView) activity.findViewById(R.id.titleTv)).getText().toString());

        // Tapping the source of row 0 opens a quote list for its work instead of the detail.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.autor).performClick();
        assertEquals("https://www.juzikong.com/works/m01", started(activity, JuZiListActivity.class));

        // Pages of 10 and then 13 rows.
        pagesRefreshesAndRecovers(list, activity.findViewById(R.id.swipeRefreshLayout), activity::onRefresh, 10, 13);
    }

    @Test
    public void detailShowsTheQuoteItsSourceAndRelatedQuotes() throws Exception {
        StandInSite.stop();
        try {
            JuZiDetailActivity failed = start(JuZiDetailActivity.class, "https://www.juzikong.com/sentences/q01");
            // With the site down, the load fails and the spinner hides.
            Ui.until(() -> spinnerGone(failed.getWindow().getDecorView()));
            failed.findViewById(R.id.autor).performClick();
            // With nothing loaded, tapping the source starts no activity.
            assertNull(shadowOf(failed).getNextStartedActivity());
        } finally {
            StandInSite.start();
        }
        JuZiDetailActivity activity = start(JuZiDetailActivity.class, "https://www.juzikong.com/sentences/q01");
        RecyclerView related = activity.findViewById(R.id.recyclerView12);
        // Tapping a related quote opens another detail screen and finishes this one.
        Ui.clickRow(related, 0, 0);
        String next = started(activity, JuZiDetailActivity.class);
        assertTrue(next, next.startsWith("https://www.juzikong.com/sentences/q"));
        assertTrue(activity.isFinishing());
        assertEquals("远山的灯亮着 就总有人在等你回家", ((TextView) activity.findViewById(R.id.content)).getText().toString());

        TextView source = activity.findViewById(R.id.autor);
        // The source text must contain this name and link to the work.
        assertTrue(source.getText().toString().contains("远山灯火"));
        source.performClick();
        assertEquals("https://www.juzikong.com/works/m01", started(activity, JuZiListActivity.class));
    }

    @Test
    public void articleListOpensItsRowsInTheWebScreen() throws Exception {
        StandInSite.stop();
        // Built while the site is down, so the first load fails and the list is filled by the
        // refresh below instead.
        EducationNewsList activity = Robolectric.buildActivity(EducationNewsList.class, new Intent()
                .putExtra("url", "http://www.rshgt.com/m/jyzx/").putExtra("title", "教育资讯")).setup().get();
        try {
            Ui.until(() -> spinnerGone(activity.getWindow().getDecorView()));
        } finally {
            StandInSite.start();
        }
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        swipe.setRefreshing(true);
        // The pull is mimicked by hand: show the indicator, then call onRefresh.
        activity.onRefresh();
        pagesRefreshesAndRecovers(activity.findViewById(R.id.rvContent), swipe, activity::onRefresh, 10, 12);
        // The title comes from the title extra.
        assertEquals("教育资讯", ((TextView) activity.findViewById(R.id.titleTv)).getText().toString());
        Ui.clickRow(activity.findViewById(R.id.rvContent), 0, 0);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith("http://www.rshgt.com/m/jyzx/show_"));
        // Article rows open the web screen with its toolbar shown.
        assertTrue(web.getBooleanExtra("isShowToolBar", false));
    }

    @Test
    public void interviewsOpenInTheWebScreen() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is hosted in a bare FragmentActivity, so no other screen is involved.
        FragmentFangTan interviews = new FragmentFangTan();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, interviews).commitNow();
        PullToRefreshRecyclerView list = host.findViewById(R.id.rvOther);
        // A minimum of 9 waits until at least ten rows are present before tapping row 0.
        Ui.clickRow(list, 9, 0);
        assertEquals(10, list.getAdapter().getItemCount());
        // Pages of 10 and then 15 rows.
        pagesRefreshesAndRecovers(list, host.findViewById(R.id.swipeRefreshLayout), interviews::onRefresh, 10, 15);
        // The intent queued by the earlier tap stays in the queue through the paging and is read
        // only here.
        assertTrue(started(host, WebActivity.class).startsWith("http://www.rshgt.com/m/jyft/show_"));
    }
}
