/*
 * Robolectric tests of the screens that need no fetched data: the about screen, feedback form,
 * back navigation, the web screen and the exam tiles. Each test builds its own activity, or a bare
 * FragmentActivity hosting a fragment, and checks the view text, toasts and started intents.
 */
package com.app.beiboshop.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.app.beiboshop.R;
import com.app.beiboshop.Ui;
import com.app.beiboshop.fragment.FragmentShiTI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SimpleScreensTest {

    private static String text(android.app.Activity activity, int id) {
        // Reads a TextView's text by id as a plain String.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("关于", text(activity, R.id.titleTv));
        // The version label is read as shown on screen.
        assertEquals("Version1.0.3", text(activity, R.id.versionTv));
    }

    @Test
    public void feedbackAsksForTextThenThanks() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Pressing send with an empty field shows a prompt instead of thanks.
        activity.findViewById(R.id.button).performClick();
        assertEquals("请输入反馈内容！", ShadowToast.getTextOfLatestToast());
        Ui.idle();
        ((EditText) activity.findViewById(R.id.edit)).setText("很好用");
        // With text entered, the same button shows thanks.
        activity.findViewById(R.id.button).performClick();
        assertEquals("反馈成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBackIconAndTheHomeItemGoBack() {
        FeedBackActivity byIcon = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The back icon must be visible before it is tapped.
        View back = byIcon.findViewById(R.id.navBack);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(byIcon.isFinishing());

        AboutUsActivity byHome = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // A menu item with the home id stands for the toolbar's up arrow.
        byHome.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(byHome.isFinishing());
    }

    @Test
    public void webScreenLoadsItsUrlWithTheToolbarOnlyWhenAsked() {
        // Runs once with the toolbar extra on and once with it off.
        for (boolean toolbar : new boolean[]{true, false}) {
            WebActivity activity = Robolectric.buildActivity(WebActivity.class, new Intent()
                    .putExtra("url", "http://www.rshgt.com/m/jyft/show_1001.html").putExtra("isShowToolBar", toolbar)).setup().get();
            WebView web = activity.findViewById(R.id.webView);
            // The web view must have loaded exactly the url passed in the extra.
            assertEquals("http://www.rshgt.com/m/jyft/show_1001.html", shadowOf(web).getLastLoadedUrl());
            // The toolbar is visible only when isShowToolBar is true, and gone otherwise.
            assertEquals(toolbar ? View.VISIBLE : View.GONE, activity.findViewById(R.id.common_toolbar).getVisibility());
        }
    }

    @Test
    public void examTilesOpenInTheWebScreen() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its grid can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentShiTI()).commitNow();
        GridView tiles = host.findViewById(R.id.noScrollGridView);
        // The exam page holds ten tiles.
        assertEquals(10, tiles.getAdapter().getCount());
        // Tile 9 opens the web screen with this url and with the toolbar shown.
        tiles.performItemClick(null, 9, 9);
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.wx.233.com/tiku/exam/index/379", web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("isShowToolBar", false));
    }
}
