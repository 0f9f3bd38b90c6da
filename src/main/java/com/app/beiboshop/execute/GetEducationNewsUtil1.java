/*
 * Loads one page from the given url through ParseUtil.getList off the UI thread and hands the
 * outcome to a Handler as a Message whose what is one of the two caller-chosen codes. Success
 * sends the Result as obj; failure sends no object.
 */
package com.app.beiboshop.execute;

import android.os.AsyncTask;
import android.os.Handler;

import com.app.beiboshop.domain.Result;
import com.app.beiboshop.parse.ParseUtil;

public class GetEducationNewsUtil1 extends AsyncTask<Void, Void, Result> {
    private Handler handler;
    private int pageNow;
    private String url;

    private int success_code;
    private int fail_code;

    public GetEducationNewsUtil1(Handler handler, String url, int pageNow,
                                int success_code, int fail_code) {
        this.handler = handler;
        this.url = url;
        this.pageNow = pageNow;
        this.success_code = success_code;
        this.fail_code = fail_code;

    }

    @Override
    protected Result doInBackground(Void... voids) {
        return ParseUtil.getList(url, pageNow);
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        // A status of 200 is the only success; any other value sends fail_code alone, so the
        // receiver must not read msg.obj for it.
        if (result.getStatus() == 200) {
            //获取数据成功
            handler.obtainMessage(success_code,result).sendToTarget();
        } else {
            handler.obtainMessage(fail_code).sendToTarget();
        }
    }

}
