/*
 * Shows a feedback form. Tapping the button shows one of two toasts, depending on whether the text
 * box is empty. When the screen is destroyed, the soft keyboard is hidden if a view still holds
 * focus.
 */
package com.app.beiboshop.activity;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.beiboshop.R;
import com.app.beiboshop.base.BaseActivity;
import com.app.beiboshop.collectionlibary.utils.ToastUtils;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.edit)
    EditText edit;

    @Override
    public void handleUiMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void init() {
        setTitleContent("意见反馈");
        showHomeAsUp(R.mipmap.nav_back);
    }

    @Override
    public void requestData() {
    }

    @OnClick(R.id.button)
    public void onClick() {
        // TextUtils.isEmpty treats null and zero-length text as empty, so input made only of
        // spaces counts as filled.
        if (TextUtils.isEmpty(edit.getText())) {
            ToastUtils.showToast(this, "请输入反馈内容！");
        } else {
            ToastUtils.showToast(this, "反馈成功！");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view holds focus, and its window token is what
        // hideSoftInputFromWindow needs.
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
