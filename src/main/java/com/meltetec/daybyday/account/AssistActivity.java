/*
 * A bridge activity that opens the login screen for a pending LoginRequestManager and hands the
 * result back to it. setPendingHandler must be called before the activity starts; onCreate takes
 * the handler once, clears the static slot and starts UserLoginActivity with the handler's request
 * code. The handler survives a configuration change as the retained non-configuration instance.
 * When the login screen returns, the result goes to the handler and the activity finishes.
 */
package com.meltetec.daybyday.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.meltetec.daybyday.account.utils.LoginRequestManager;

public class AssistActivity extends Activity {

    /**
     * Static so it reaches the new activity instance; taking it in onCreate clears it, so each
     * pending request is used once.
     */
    private static LoginRequestManager pendingHandler;
    private LoginRequestManager resultHandler;

    /**
     * 注册登录请求处理器
     *
     * @param manager
     */
    public static void setPendingHandler(LoginRequestManager manager) {
        pendingHandler = manager;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 转发登录请求
        if (resultHandler != null) {
            resultHandler.onActivityResult(requestCode, resultCode, data);
            finish();
        }
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return resultHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Recreated after a configuration change, it keeps its handler; the login screen it
        // started is still open.
        resultHandler = (LoginRequestManager) getLastNonConfigurationInstance();
        if (resultHandler != null)
            return;
        // Started with no pending request, there is nothing to forward, so the activity closes.
        if (pendingHandler == null) {
            finish();
            return;
        }
        resultHandler = pendingHandler;
        // 消费掉未决的登录请求
        pendingHandler = null;

        // 启动登录页面
        Intent intent = new Intent();
        intent.setClass(this, UserLoginActivity.class);
        startActivityForResult(intent, resultHandler.getRequestCode());
    }
}
