/*
 * Fetches the page numbered pageNow through ParseUtil.getGongLue on a background thread and posts
 * it to a Handler. The Result goes out as the obj of GET_NEW_RESULT_SUCC; a failure sends
 * GET_NEW_RESULT_FAILURE with no object.
 */
package com.app.beiboshop.execute;

import android.os.AsyncTask;
import android.os.Handler;

import com.app.beiboshop.domain.Result;
import com.app.beiboshop.parse.ParseUtil;

public class GetGongLueUtil extends AsyncTask<Void, Void, Result> {

    public static final int GET_NEW_RESULT_SUCC = 1001;
    public static final int GET_NEW_RESULT_FAILURE = 1002;

    private Handler handler;
    /**
     * The page is fixed at construction, so each new page needs a new task.
     */
    private int pageNow;

    public GetGongLueUtil(Handler handler, int pageNow) {
        this.handler = handler;
        this.pageNow = pageNow;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        return ParseUtil.getGongLue(pageNow);
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        // Any status other than 200 is reported as failure.
        if (result.getStatus() == 200) {
            //获取数据成功
            handler.obtainMessage(GET_NEW_RESULT_SUCC, result).sendToTarget();
        } else {
            handler.obtainMessage(GET_NEW_RESULT_FAILURE).sendToTarget();
        }
    }

}
