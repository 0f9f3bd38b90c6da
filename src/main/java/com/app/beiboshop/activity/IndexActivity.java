/*
 * Builds the main screen: a toolbar with a side drawer whose menu is animated in by ViewAnimator,
 * and a three-page ViewPager tied to a custom tab bar. init wires these in a set order: first the
 * action bar and drawer toggle, then the menu item list, then the ViewAnimator that needs both,
 * and last the fragments and tab views that the pager adapter and tab layout use. Menu picks come
 * back through onSwitch, which opens the about or feedback screen by item name. A floating button
 * opens a chat link in another app if that app's package is installed, and shows a toast
 * otherwise.
 */
package com.app.beiboshop.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.beiboshop.R;
import com.app.beiboshop.adapter.TabPageAdapter;
import com.app.beiboshop.base.BaseActivity;
import com.app.beiboshop.collectionlibary.customview.tablayout.CommonTabLayout;
import com.app.beiboshop.collectionlibary.customview.tablayout.OnTabSelectListener;
import com.app.beiboshop.collectionlibary.utils.ToastUtils;
import com.app.beiboshop.fragment.FragmentGongJu;
import com.app.beiboshop.fragment.FragmentRecommend;
import com.app.beiboshop.fragment.FragmentZiXun;

import java.util.ArrayList;
import java.util.List;

import yalantis.com.sidemenu.interfaces.Resourceble;
import yalantis.com.sidemenu.interfaces.ScreenShotable;
import yalantis.com.sidemenu.model.SlideMenuItem;
import yalantis.com.sidemenu.util.ViewAnimator;

public class IndexActivity extends BaseActivity
        implements ScreenShotable, ViewAnimator.ViewAnimatorListener {
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.left_drawer)
    LinearLayout linearLayout;
    private ActionBarDrawerToggle drawerToggle;
    private ViewAnimator viewAnimator;
    private List<SlideMenuItem> list = new ArrayList<>();
    @BindView(R.id.customTabView)
    CommonTabLayout customTabView;
    /**
     * Tab titles; their length drives the loop in initData, the loop in setTextColor and the
     * offscreen page limit.
     */
    private String[] strArray = new String[]{"首页", "专题", "分类"};
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<View> customViews = new ArrayList<>();
    private Intent intent;
    @BindView(R.id.kefu)
    ImageView kefu;
    /**
     * Title views of the tabs in tab order, so setTextColor can index them by position.
     */
    private List<TextView> customTexts = new ArrayList<>();

    @Override
    public void handleUiMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void init() {
        setTitleContent(getString(R.string.app_name));
        setTitle("");
        // A transparent scrim leaves the content uncovered while the drawer is open.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        // A tap on the drawer container's empty area closes the drawer.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
            }
        });
        setActionBar();
        createMenuList();
        // ViewAnimator takes the filled menu list and the drawer, so setActionBar and
        // createMenuList must run before it.
        viewAnimator = new ViewAnimator<>(this, list, this, drawerLayout, this);
        initData();
        TabPageAdapter indexPagerAdapter = new TabPageAdapter(getSupportFragmentManager(), strArray, fragmentList);
        viewPager.setAdapter(indexPagerAdapter);
        customTabView.setCustomViews(customViews);
        customTabView.setupWithViewPager(viewPager);
        // With the limit equal to the tab count, every page is kept alive instead of being rebuilt
        // when it scrolls away.
        viewPager.setOffscreenPageLimit(strArray.length);
        customTabView.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setTextColor(position);
            }
        });
        kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link uses a custom scheme, so it is started only after checkApkExist finds
                // the package; otherwise a toast is shown.
                if(checkApkExist(IndexActivity.this,"com.tencent.mobileqq")){
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1")));
                }else{
                    ToastUtils.showToast(IndexActivity.this,"本机未安装QQ应用");
                }
            }
        });
    }

    /**
     * Returns true when the package manager knows the name; a null or empty name returns false
     * without a lookup, and NameNotFoundException also means false. GET_UNINSTALLED_PACKAGES also
     * counts packages that were removed but kept their data.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toggle links the toolbar's home button to the drawer, and its slide and close
        // callbacks build and clear the menu content.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // Closing empties the drawer container, so the menu is built and animated again on
                // the next open.
                linearLayout.removeAllViews();
                linearLayout.invalidate();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Past 60% open, for example at 0.7, the menu is built; the child-count check
                // stops later slide events from adding it a second time.
                if (slideOffset > 0.6 && linearLayout.getChildCount() == 0) {
                    viewAnimator.showMenuContent();
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        // syncState makes the toggle icon match the drawer's current open or closed state.
        drawerToggle.syncState();
        drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * Items are added in display order, and their names are the keys onSwitch matches.
     */
    private void createMenuList() {
        SlideMenuItem menuItem0 = new SlideMenuItem("close", R.mipmap.close);
        list.add(menuItem0);
        SlideMenuItem menuItem = new SlideMenuItem("about", R.mipmap.about);
        list.add(menuItem);
        SlideMenuItem menuItem2 = new SlideMenuItem("feedback", R.mipmap.feedback);
        list.add(menuItem2);
    }

    @Override
    public void requestData() {

    }

    @Override
    public void takeScreenShot() {

    }

    @Override
    public Bitmap getBitmap() {
        return null;
    }

    @Override
    public ScreenShotable onSwitch(Resourceble slideMenuItem, ScreenShotable screenShotable, int position) {
        // Matches the names set in createMenuList; "close" opens no screen.
        switch (slideMenuItem.getName()) {
            case "about":
                intent = new Intent(this, AboutUsActivity.class);
                this.startActivity(intent);
                break;
            case "close":
                break;
            case "feedback":
                intent = new Intent(this, FeedBackActivity.class);
                this.startActivity(intent);
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public void disableHomeButton() {
        // The home button is turned off here and back on in enableHomeButton, which also closes
        // the drawer.
        getSupportActionBar().setHomeButtonEnabled(false);
    }

    @Override
    public void enableHomeButton() {
        getSupportActionBar().setHomeButtonEnabled(true);
        drawerLayout.closeDrawers();
    }

    @Override
    public void addViewToContainer(View view) {
        // Each animated menu view goes into the drawer container that onDrawerClosed later
        // empties.
        linearLayout.addView(view);
    }

    /**
     * Fragments are added in the same order as strArray, so page i shows under tab title i.
     */
    private void initData() {
        FragmentGongJu fragmentGongJu = new FragmentGongJu();
        fragmentList.add(fragmentGongJu);
        FragmentRecommend fragmentRecommend = new FragmentRecommend();
        fragmentList.add(fragmentRecommend);
        FragmentZiXun fragmentZiXun = new FragmentZiXun();
        fragmentList.add(fragmentZiXun);
        for (int i = 0; i < strArray.length; i++) {
            // The view is inflated with a null parent, so the layout root's layout params are not
            // applied.
            View v = LayoutInflater.from(this).inflate(R.layout.custom_tab_view, null);
            ImageView image = v.findViewById(R.id.iv_tab_icon);
            TextView textView = v.findViewById(R.id.tabText);
            customTexts.add(textView);
            textView.setText(strArray[i]);
            // Every title starts in the secondary colour; case 0 then marks the first tab as
            // selected and highlights its title.
            customTexts.get(i).setTextColor(getResources().getColor(R.color.common_secondary_font2));
            switch (i) {
                case 0:
                    image.setImageResource(R.drawable.main_tab_selecter);
                    image.setSelected(true);
                    customTexts.get(i).setTextColor(getResources().getColor(R.color._1296db));
                    break;
                case 1:
                    image.setImageResource(R.drawable.mine_tab_selecter);
                    break;
                case 2:
                    image.setImageResource(R.drawable.send_tab_selector);
                    break;
                case 3:
                    image.setImageResource(R.drawable.friends_tab_selector);
                    break;
            }
            customViews.add(v);
        }

    }

    /**
     * For pos 1, title 1 gets the highlight colour and titles 0 and 2 get the secondary one.
     */
    private void setTextColor(int pos) {
        for (int i = 0; i < strArray.length; i++) {
            if (i == pos) {
                customTexts.get(i).setTextColor(getResources().getColor(R.color._1296db));
            } else {
                customTexts.get(i).setTextColor(getResources().getColor(R.color.common_secondary_font2));
            }
        }
    }
}
