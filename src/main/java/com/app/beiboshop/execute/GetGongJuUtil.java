/*
 * Runs ParseUtil.getRecommendYu off the UI thread and posts the outcome to the given Handler. It
 * takes no url or page, so each instance repeats the same request.
 */
package com.app.beiboshop.execute;

import android.os.AsyncTask;
import android.os.Handler;

import com.app.beiboshop.domain.Result;
import com.app.beiboshop.parse.ParseUtil;

public class GetGongJuUtil extends AsyncTask<Void, Void, Result> {

    /**
     * Other task classes here use these same two values, so a handler fed by several of them
     * cannot tell the sender from the code alone.
     */
    public static final int GET_NEW_RESULT_SUCC = 1001;
    public static final int GET_NEW_RESULT_FAILURE = 1002;

    private Handler handler;

    public GetGongJuUtil(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        return ParseUtil.getRecommendYu();
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        if (result.getStatus() == 200) {
            //获取数据成功
            handler.obtainMessage(GET_NEW_RESULT_SUCC,result).sendToTarget();
        } else {
            handler.obtainMessage(GET_NEW_RESULT_FAILURE).sendToTarget();
        }
    }

}
