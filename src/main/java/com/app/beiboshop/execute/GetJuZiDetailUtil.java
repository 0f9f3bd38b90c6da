/*
 * Fetches the detail behind one url with ParseUtil.getJuZiDetail off the UI thread and posts it to
 * a Handler. Status 200 sends the Result as the obj of GET_NEW_RESULT_SUCC.
 */
package com.app.beiboshop.execute;

import android.os.AsyncTask;
import android.os.Handler;

import com.app.beiboshop.domain.Result;
import com.app.beiboshop.parse.ParseUtil;

public class GetJuZiDetailUtil extends AsyncTask<Void, Void, Result> {

    public static final int GET_NEW_RESULT_SUCC = 1001;
    public static final int GET_NEW_RESULT_FAILURE = 1002;

    private Handler handler;
    private String url;

    public GetJuZiDetailUtil(Handler handler, String url) {
        this.handler = handler;
        this.url = url;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        return ParseUtil.getJuZiDetail(url);
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        // Any other status sends GET_NEW_RESULT_FAILURE with no obj, so the Result and its status
        // never reach the receiver.
        if (result.getStatus() == 200) {
            //获取数据成功
            handler.obtainMessage(GET_NEW_RESULT_SUCC,result).sendToTarget();
        } else {
            handler.obtainMessage(GET_NEW_RESULT_FAILURE).sendToTarget();
        }
    }

}
