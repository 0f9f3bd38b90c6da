/*
 * Shows one entry's content and source line, with a list of related entries below, loaded from a
 * URL given in the intent. A GetJuZiDetailUtil task posts a Result to mUiHandler, and refreshUI
 * fills the text views and the adapter from it. Tapping the source line opens JuZiListActivity
 * with the source URL. Tapping a related row replaces this screen with a new detail screen for
 * that row.
 */
package com.app.beiboshop.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.beiboshop.R;
import com.app.beiboshop.adapter.JuZiDetailAdapter;
import com.app.beiboshop.base.BaseActivity;
import com.app.beiboshop.collectionlibary.base.StateView;
import com.app.beiboshop.collectionlibary.refreshrecyclerview.base.adapter.BaseRecyclerViewAdapter;
import com.app.beiboshop.collectionlibary.utils.ToastUtils;
import com.app.beiboshop.domain.Result;
import com.app.beiboshop.domain.YuItem;
import com.app.beiboshop.execute.GetJuZiDetailUtil;

import java.util.ArrayList;
import java.util.List;

public class JuZiDetailActivity extends BaseActivity implements BaseRecyclerViewAdapter.OnItemClickListener {
    private TextView content;
    private TextView autor;
    private NestedScrollView nestedScroll;
    private RecyclerView recyclerView12;
    /**
     * Backing list of the adapter built in refreshUI; each successful reply appends to it.
     */
    private List<YuItem> yuItems = new ArrayList<>();
    private String url;
    private GetJuZiDetailUtil getJuZiDetailUtil;
    private Result result;
    private JuZiDetailAdapter juZiDetailAdapter;
    StateView stateView;
    private YuItem yuItem;

    @Override
    public void handleUiMessage(Message msg) {
        // Success carries a Result and failure shows state 2. Other codes are ignored.
        switch (msg.what) {
            case GetJuZiDetailUtil.GET_NEW_RESULT_SUCC:
                result = (Result) msg.obj;
                refreshUI();
                break;
            case GetJuZiDetailUtil.GET_NEW_RESULT_FAILURE:
                ToastUtils.showLongToast(this, R.string.network_error);
                stateView.showViewByState(2);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_juzi_detail;
    }

    @Override
    public void init() {
        url = getIntent().getStringExtra("url");
        nestedScroll = findViewById(R.id.nestedScroll);
        content = findViewById(R.id.content);
        autor = findViewById(R.id.autor);
        recyclerView12 = findViewById(R.id.recyclerView12);
        stateView = findViewById(R.id.state_view);
        // With nested scrolling off, the list does not pass its scroll events on to a scrolling
        // parent.
        recyclerView12.setNestedScrollingEnabled(false);
        setTitleContent("详情");
        showHomeAsUp(R.mipmap.nav_back);
        // State 1 stays up until a success or failure message arrives.
        stateView.showViewByState(1);
        recyclerView12.setLayoutManager(new LinearLayoutManager(this));
        // yuItem is assigned only in refreshUI after a successful load; until then a tap does nothing.
        autor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yuItem == null) {
                    return;
                }
                Intent intent = new Intent(JuZiDetailActivity.this,JuZiListActivity.class);
                intent.putExtra("url",yuItem.getSourceUrl());
                startActivity(intent);
            }
        });
    }

    private void refreshUI() {
        recyclerView12.setLayoutManager(new LinearLayoutManager(this));
        // A missing Result or item list shows state 2 and leaves the text views and the list
        // empty.
        if (result == null || result.getYuItems() == null) {
            stateView.showViewByState(2);
            return;
        } else {
            yuItems.addAll(result.getYuItems());
            juZiDetailAdapter = new JuZiDetailAdapter(this, yuItems);
            recyclerView12.setAdapter(juZiDetailAdapter);
            juZiDetailAdapter.setOnItemClickListener(this);
            stateView.showViewByState(0);
            // Setting yuItem here is what turns on the source-line click set up in init.
            yuItem = result.getYuItem();
            content.setText(yuItem.getContent());
            autor.setText(yuItem.getSource());
        }
    }

    @Override
    public void requestData() {
        // Uses the url read from the intent in init.
        getJuZiDetailUtil = new GetJuZiDetailUtil(mUiHandler, url);
        getJuZiDetailUtil.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if no request was ever started.
        if (getJuZiDetailUtil != null) {
            getJuZiDetailUtil.cancel(true);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The new screen opens before finish closes this one, so Back does not return to this
        // entry.
        Intent intent = new Intent(JuZiDetailActivity.this,JuZiDetailActivity.class);
        intent.putExtra("url",yuItems.get(position).getItemUrl());
        startActivity(intent);
        finish();
    }
}
