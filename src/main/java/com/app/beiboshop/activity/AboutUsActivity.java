/*
 * Shows an about screen whose only dynamic content is the version label, filled once in init from
 * the installed package's version name; it loads no data and handles no messages.
 */
package com.app.beiboshop.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;

import com.app.beiboshop.R;
import com.app.beiboshop.base.BaseActivity;

public class AboutUsActivity extends BaseActivity{

    @BindView(R.id.versionTv)
    TextView versionTv;

    @Override
    public void handleUiMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.about_us_activity;
    }

    @Override
    public void init() {
        setTitleContent("关于");
        showHomeAsUp(R.mipmap.nav_back);
        versionTv.setText("Version"+getVersionName(this));
    }

    /**
     * Reads this app's own package info; if the lookup throws NameNotFoundException the method
     * returns an empty string, so the label shows just "Version".
     */
    private String getVersionName(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        PackageInfo pi = null;
        String version = "";
        try {
            pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "";
        }
        return version;
    }

    @Override
    public void requestData() {

    }
}
