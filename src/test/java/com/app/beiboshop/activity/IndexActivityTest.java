/*
 * Robolectric tests of the home screen: its tab bar, side drawer, chat shortcut, home quote list
 * with its category grid, and the topic and classification pages. setUp starts StandInSite and
 * builds a fresh IndexActivity before every test, and the Ui helpers pump the main looper so that
 * fetched data reaches the views. Started activities are checked through the shadow's queue of
 * intents, one intent consumed per call. Tests that stop the site restart it in a finally block.
 */
package com.app.beiboshop.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.beiboshop.R;
import com.app.beiboshop.Ui;
import com.app.beiboshop.collectionlibary.customview.tablayout.CommonTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInSite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    /**
     * Rebuilt by setUp for every test, so no test sees another's state.
     */
    private IndexActivity activity;

    @Before
    public void setUp() {
        // The site goes up first, because setup() already triggers the home list's fetch.
        Ui.startSite();
        // setup() drives the activity through create, start, resume and becoming visible.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    /**
     * Removes and returns the oldest intent the activity has started, or null if none is queued,
     * so each call moves on to the next one.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the drawer's slide frame by frame. */
    private static void settle(DrawerLayout drawer) {
        // Sixty 16 ms steps cover about 0.96 s of slide; computeScroll is called by hand after
        // each step to advance the drawer's settling animation.
        for (int i = 0; i < 60; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private void showTab(int position) {
        ((CommonTabLayout) activity.findViewById(R.id.customTabView)).getChildAt(position).performClick();
        // The tab click posts its page change, which only takes effect once the looper runs.
        Ui.idle();
    }

    @Test
    public void choosingATabShowsItsPageAndColoursItsLabel() {
        CommonTabLayout tabs = activity.findViewById(R.id.customTabView);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Initial state: the title, three tabs, the third labelled as shown, and the first tab's
        // icon selected.
        assertEquals("句子", ((TextView) activity.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(3, tabs.getChildCount());
        assertEquals("分类", ((TextView) tabs.getChildAt(2).findViewById(R.id.tabText)).getText().toString());
        assertTrue(tabs.getChildAt(0).findViewById(R.id.iv_tab_icon).isSelected());

        showTab(2);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).findViewById(R.id.iv_tab_icon).isSelected());
        assertFalse(tabs.getChildAt(0).findViewById(R.id.iv_tab_icon).isSelected());
        // Colours are read from resources, so the test follows any change to those colour values.
        int blue = activity.getResources().getColor(R.color._1296db);
        int grey = activity.getResources().getColor(R.color.common_secondary_font2);
        assertEquals(blue, ((TextView) tabs.getChildAt(2).findViewById(R.id.tabText)).getCurrentTextColor());
        assertEquals(grey, ((TextView) tabs.getChildAt(0).findViewById(R.id.tabText)).getCurrentTextColor());
    }

    @Test
    public void theToggleOpensTheSideMenuWhoseItemsWork() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        LinearLayout menu = activity.findViewById(R.id.left_drawer);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ImageButton toggle = null;
        // The toggle is the toolbar's ImageButton child; if there were several, the last one found
        // is used.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toggle = (ImageButton) toolbar.getChildAt(i);
        }
        // opened[i] pairs with items[i]: menu item 1 starts AboutUsActivity, item 2 starts
        // FeedBackActivity, and item 0 starts nothing.
        Class<?>[] opened = {AboutUsActivity.class, FeedBackActivity.class, null};
        int[] items = {1, 2, 0};
        for (int i = 0; i < items.length; i++) {
            // Each round opens the drawer afresh, since the previous item click closed it.
            toggle.performClick();
            settle(drawer);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            // Between them, this check and the one after closing require the menu to be filled
            // when the drawer opens and emptied when it closes.
            assertEquals(3, menu.getChildCount());
            menu.getChildAt(items[i]).performClick();
            Intent started = nextStarted();
            // Both sides are reduced to a class name or null, so for item 0 the assertion passes
            // only if no intent was queued.
            assertEquals(opened[i] == null ? null : opened[i].getName(),
                    started == null ? null : started.getComponent().getClassName());
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            assertEquals(0, menu.getChildCount());
        }
    }

    @Test
    public void chatShortcutOpensQqOnlyWhereItIsInstalled() {
        activity.findViewById(R.id.kefu).performClick();
        // With no QQ package installed, the shortcut shows a toast and starts nothing.
        assertEquals("本机未安装QQ应用", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering the package in the shadow package manager lets the activity's
        // installed-package lookup find it on the second tap.
        shadowOf(activity.getPackageManager()).installPackage(qq);
        activity.findViewById(R.id.kefu).performClick();
        Intent chat = nextStarted();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The chat is opened as a view intent whose data carries the mqqwpa scheme.
        assertEquals("mqqwpa", chat.getData().getScheme());
    }

    @Test
    public void homeListsTheSitesRecommendedQuotesUnderTheCategoryGrid() throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView12);
        // Waits for more than one item (header plus at least one quote), then taps adapter
        // position 1.
        Ui.clickRow(list, 1, 1);
        String quoteUrl = nextStarted().getStringExtra("url");
        // Row 1 is the first quote: the header grid is left out of click positions.
        assertEquals("https://www.juzikong.com/sentences/q01", quoteUrl);
        assertEquals("the header and the quotes whose source has a link", 9, list.getAdapter().getItemCount());

        // The source label inside the first quote row has its own click, separate from the row's.
        TextView source = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.autor);
        source.performClick();
        Intent sourceList = nextStarted();
        assertEquals(JuZiListActivity.class.getName(), sourceList.getComponent().getClassName());
        // The source opens a quote list whose url points back into the same site.
        assertTrue(sourceList.getStringExtra("url").startsWith("https://www.juzikong.com/"));

        GridView categories = activity.findViewById(R.id.noScrollGridView1);
        // The header grid has six entries, but only the first five are tapped below.
        assertEquals(6, categories.getAdapter().getCount());
        // tabs[i] is the tab expected for grid position i: position 1 opens TabActivity on tab 3,
        // position 3 on tab 1.
        int[] tabs = {0, 3, 4, 1, 2};
        for (int i = 0; i < tabs.length; i++) {
            // performItemClick takes a null view, the position and the same number as id.
            categories.performItemClick(null, i, i);
            Intent tab = nextStarted();
            assertEquals(TabActivity.class.getName(), tab.getComponent().getClassName());
            assertEquals(tabs[i], tab.getIntExtra("current", -1));
        }
    }

    @Test
    public void homeToastsWhenTheSiteIsDown() throws Exception {
        RecyclerView loaded = activity.findViewById(R.id.recyclerView12);
        // Waiting for the first activity's load to finish means the toast checked below can only
        // come from the second activity.
        Ui.until(() -> loaded.getAdapter() != null);
        StandInSite.stop();
        try {
            // Built while the site is down, so its first fetch fails.
            IndexActivity failed = Robolectric.buildActivity(IndexActivity.class).setup().get();
            Ui.until(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
            ViewGroup state = failed.findViewById(R.id.state_view);
            // Child 0 of the state view is the spinner; a failed load hides it.
            assertEquals("the spinner stops", View.GONE, state.getChildAt(0).getVisibility());
        } finally {
            // Restarted even when an assertion fails, so the site is up again when the test ends.
            StandInSite.start();
        }
    }

    @Test
    public void topicTilesOpenTheirQuoteLists() {
        showTab(1);
        // The home list's header grid carries the same id, so look inside the page itself.
        GridView tiles = activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.noScrollGridView1);
        assertEquals(8, tiles.getAdapter().getCount());
        // getView with a null convertView builds a fresh tile for position 7, whose icon must come
        // from R.mipmap.a8.
        ImageView icon = tiles.getAdapter().getView(7, null, tiles).findViewById(R.id.iv);
        assertEquals(R.mipmap.a8, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Tile 4 opens a quote list for an author page.
        tiles.performItemClick(null, 4, 4);
        Intent list = nextStarted();
        assertEquals(JuZiListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("https://www.juzikong.com/authors/2a1fd3e6-7b4d-4562-8d9f-df79b949c609", list.getStringExtra("url"));
    }

    @Test
    public void classificationOpensTabsAndQuoteLists() {
        showTab(2);
        GridView categories = activity.findViewById(R.id.noScrollGridView8);
        GridView tags = activity.findViewById(R.id.noScrollGridView9);
        GridView themes = activity.findViewById(R.id.noScrollGridView10);
        // The classification page holds three grids with 5, 6 and 23 entries.
        assertEquals(5, categories.getAdapter().getCount());
        assertEquals(6, tags.getAdapter().getCount());
        assertEquals(23, themes.getAdapter().getCount());

        categories.performItemClick(null, 3, 3);
        // Here category position 3 maps straight to tab 3, unlike the home grid, where position 3
        // opens tab 1.
        assertEquals(3, nextStarted().getIntExtra("current", -1));
        tags.performItemClick(null, 0, 0);
        // The url keeps its path segment percent-encoded in UTF-8.
        assertEquals("https://www.juzikong.com/tags/%E4%BC%98%E7%BE%8E", nextStarted().getStringExtra("url"));
        themes.performItemClick(null, 22, 22);
        // The last theme's url carries two percent-encoded path segments under channels.
        assertEquals("https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E5%86%99%E9%9B%AA", nextStarted().getStringExtra("url"));
    }
}
