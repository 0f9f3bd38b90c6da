/*
 * Loads page number page from a given url with ParseUtil.getGoodListOther on a background thread
 * and reports to the given Handler. Status 200 sends GET_LIST_RESULT_SUCC with the Result as obj.
 * Any other status sends GET_LIST_RESULT_FAILURE with none.
 */
package com.app.beiboshop.execute;

import android.os.AsyncTask;
import android.os.Handler;

import com.app.beiboshop.domain.Result;
import com.app.beiboshop.parse.ParseUtil;

public class GetOtherListUtil extends AsyncTask<Void, Void, Result> {
    public static final int GET_LIST_RESULT_SUCC = 1001;
    public static final int GET_LIST_RESULT_FAILURE = 1002;

    private String url;
    private int page;
    private Handler handler;

    /**
     * The url and page are copied into fields here, so later paging needs a fresh task.
     */
    public GetOtherListUtil(Handler handler, String url, int page) {
        this.handler = handler;
        this.page = page;
        this.url = url;
    }


    @Override
    protected Result doInBackground(Void... params) {
        return ParseUtil.getGoodListOther(url, page);
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        if (result.getStatus() == 200) {
            //获取数据成功
            handler.obtainMessage(GET_LIST_RESULT_SUCC, result).sendToTarget();
        } else {
            handler.obtainMessage(GET_LIST_RESULT_FAILURE).sendToTarget();
        }
    }
}
