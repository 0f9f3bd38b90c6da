package com.app.beiboshop.activity;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.app.beiboshop.R;
import com.app.beiboshop.adapter.TabPageAdapter;
import com.app.beiboshop.base.BaseActivity;
import com.app.beiboshop.fragment.ChildFragment;
import com.app.beiboshop.fragment.ChildFragment1;
import com.app.beiboshop.fragment.ChildFragment2;
import com.app.beiboshop.fragment.ChildFragment3;
import com.app.beiboshop.fragment.ChildFragment4;
import com.app.beiboshop.parse.ParseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The works of five kinds, a tab each, in FragmentZiXun's order; it opens on the tab that the
 * "current" extra names.
 */
public class TabActivity extends BaseActivity {
    private String[] titles = {"电影台词", "小说摘抄", "散文美句", "动漫台词", "连续剧台词"};

    @Override
    public void handleUiMessage(Message msg) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab;
    }

    @Override
    public void init() {
        showHomeAsUp(R.mipmap.nav_back);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ChildFragment.newInstance(ParseUtil.TYPE_MOVIES));
        fragments.add(ChildFragment1.newInstance(ParseUtil.TYPE_NOVELS));
        fragments.add(ChildFragment2.newInstance(ParseUtil.TYPE_PROSES));
        fragments.add(ChildFragment3.newInstance(ParseUtil.TYPE_ANIMES));
        fragments.add(ChildFragment4.newInstance(ParseUtil.TYPE_SERIES));
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new TabPageAdapter(getSupportFragmentManager(), titles, fragments));
        viewPager.setCurrentItem(getIntent().getIntExtra("current", 0));
    }

    @Override
    public void requestData() {
    }
}
