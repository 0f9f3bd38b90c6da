/*
 * Runs ParseUtil.getItem off the UI thread and posts the outcome to the given Handler. A status of
 * 200 sends GET_NEW_RESULT_SUCC with the Result. Any other status sends GET_NEW_RESULT_FAILURE
 * with no object.
 */
package com.app.beiboshop.execute;

import android.os.AsyncTask;
import android.os.Handler;

import com.app.beiboshop.domain.Result;
import com.app.beiboshop.parse.ParseUtil;

public class GetItemUtil extends AsyncTask<Void, Void, Result> {

    /**
     * These values match the codes of the other task classes here, so a handler shared between
     * them must know which task it started.
     */
    public static final int GET_NEW_RESULT_SUCC = 1001;
    public static final int GET_NEW_RESULT_FAILURE = 1002;

    private Handler handler;

    public GetItemUtil(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        return ParseUtil.getItem();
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
