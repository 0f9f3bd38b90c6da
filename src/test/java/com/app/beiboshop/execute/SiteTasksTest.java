/*
 * Robolectric tests that run the app's site-reading AsyncTasks and ParseUtil against the local
 * site, parse the results and bind them to the list adapters. Each task reports to a main-looper
 * Handler. run() executes the task, waits for it and drains the looper so the message arrives. It
 * then checks the reply's code: 1001 with a Result, or 1002 with a null object. The last test
 * takes the site down to check error results and the pages past each list's limit.
 */
package com.app.beiboshop.execute;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.app.beiboshop.R;
import com.app.beiboshop.Ui;
import com.app.beiboshop.adapter.ListItemAdapter;
import com.app.beiboshop.adapter.ListItemAdapter1;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.app.beiboshop.domain.ListItem;
import com.app.beiboshop.domain.Result;
import com.app.beiboshop.domain.YuItem;
import com.app.beiboshop.parse.ParseUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandInSite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SiteTasksTest {
    private Message reply;
    /**
     * The handler copies the message, because the looper recycles the original once handleMessage
     * returns.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            reply = Message.obtain(msg);
        }
    };

    @Before
    public void setUp() {
        Ui.startSite();
    }

    /** Runs the task as the app does and returns the Result it hands on, or null with 1002. */
    private Result run(AsyncTask<Void, Void, Result> task) throws Exception {
        // The reply is cleared so that a message from an earlier run cannot pass for this one. A
        // task that sends nothing then fails with a NullPointerException at the check below.
        reply = null;
        // get waits at most ten seconds for the background work. The handler message is only seen
        // after Ui.idle runs the main looper.
        task.execute().get(10, TimeUnit.SECONDS);
        Ui.idle();
        assertEquals(reply.obj == null ? 1002 : 1001, reply.what);
        return (Result) reply.obj;
    }

    /**
     * The row must already be bound and laid out; otherwise findViewHolderForAdapterPosition
     * returns null and this throws.
     */
    private static String row(PullToRefreshRecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void guidesAndNotesPageThroughTheSiteAndShowInTheirRows() throws Exception {
        // Guide pages hold up to ten entries. Page 1 gives 10, page 2 the remaining 5 and page 3
        // none, so there are 15 guides in all.
        List<ListItem> guides = run(new GetGongLueUtil(handler, 1)).getListItems();
        assertEquals(10, guides.size());
        assertEquals("https://www.nanjingzu.com/gonglue/101.html", guides.get(0).getUrl());
        assertEquals("https://www.nanjingzu.com/img/g101.png", guides.get(0).getImg());
        assertEquals(5, run(new GetGongLueUtil(handler, 2)).getListItems().size());
        assertEquals(0, run(new GetGongLueUtil(handler, 3)).getListItems().size());
        List<ListItem> notes = run(new GetYouJiUtil(handler, 2)).getListItems();
        assertEquals(2, notes.size());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshRecyclerView list = new PullToRefreshRecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // The same parsed items go through both adapters. ListItemAdapter1 shows the title, the
        // time and the type label passed to it. ListItemAdapter shows the title.
        list.setAdapter(new ListItemAdapter1(activity, guides, list, "攻略"));
        Ui.idle();
        assertEquals(guides.get(0).getTitle(), row(list, 0, R.id.tv));
        assertEquals(guides.get(0).getTime(), row(list, 0, R.id.tv_time));
        assertEquals("攻略", row(list, 0, R.id.tv_type));
        list.setAdapter(new ListItemAdapter(activity, notes, list));
        Ui.idle();
        assertEquals(notes.get(1).getTitle(), row(list, 1, R.id.tv));
    }

    @Test
    public void channelsAndQuestionBankComeFromTheSite() throws Exception {
        List<YuItem> channels = run(new GetItemUtil(handler)).getYuItems();
        // Only the fifth and sixth channel groups are read: 22 themes and 3 film channels.
        assertEquals(25, channels.size());
        assertEquals("春天", channels.get(0).getTitle());
        assertEquals("https://www.juzikong.com/channels/%E8%AF%97%E8%AF%8D/%E6%98%A5%E5%A4%A9", channels.get(0).getItemUrl());
        assertTrue(channels.get(0).getWebFace().startsWith("https://www.juzikong.com/img/"));

        // getGongJu is called directly rather than through a task and reports its outcome as a
        // status code.
        Result bank = ParseUtil.getGongJu();
        assertEquals(200, bank.getStatus());
        assertEquals(6, bank.getGongJuItems().size());
        assertTrue(bank.getGongJuItems().get(0).getUrl().startsWith("http://www.tiku.cn/tiku/"));
        assertTrue(bank.getGongJuItems().get(0).getTitle().startsWith("语文 "));
    }

    @Test
    public void aDownSiteGives400ButPagesPastTheLimitsAskNothing() throws Exception {
        // The finally block brings the site back so that later tests run against it even if an
        // assertion here fails.
        StandInSite.stop();
        try {
            assertEquals(null, run(new GetItemUtil(handler)));
            // Guide page 4 still asks the site and so gives the 1002 reply. Guide page 5, note
            // page 3 and interview page 51 return empty lists even with the site down.
            assertEquals(null, run(new GetGongLueUtil(handler, 4)));
            assertEquals(400, ParseUtil.getGongJu().getStatus());
            assertEquals(0, run(new GetGongLueUtil(handler, 5)).getListItems().size());
            assertEquals(0, run(new GetYouJiUtil(handler, 3)).getListItems().size());
            assertEquals(0, ParseUtil.getList("http://www.rshgt.com/m/jyft/", 51).getListItems().size());
        } finally {
            StandInSite.start();
        }
    }
}
