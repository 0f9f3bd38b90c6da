/*
 * Fetches one page of one list type via ParseUtil.getTabList off the UI thread and posts the
 * outcome to a Handler. ChildFragment and ChildFragment1 use it and switch on the two codes.
 */
package com.app.beiboshop.execute;

import android.os.AsyncTask;
import android.os.Handler;

import com.app.beiboshop.domain.Result;
import com.app.beiboshop.parse.ParseUtil;

public class GetTabListUtil extends AsyncTask<Void, Void, Result> {
    public static final int GET_RESULT_SUCC = 1001;
    public static final int GET_RESULT_FAILURE = 1002;

    private int page;
    private int type;
    private Handler handler;

    /**
     * The page is copied as an int here, so changing the caller's page counter later does not
     * touch a running task.
     */
    public GetTabListUtil(Handler handler, int type, int page) {
        this.handler = handler;
        this.page = page;
        this.type = type;
    }


    @Override
    protected Result doInBackground(Void... params) {
        return ParseUtil.getTabList(type, page);
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        // Any status other than 200 sends GET_RESULT_FAILURE with no obj.
        if (result.getStatus() == 200) {
            //获取数据成功
            handler.obtainMessage(GET_RESULT_SUCC, result).sendToTarget();
        } else {
            handler.obtainMessage(GET_RESULT_FAILURE).sendToTarget();
        }
    }

}
