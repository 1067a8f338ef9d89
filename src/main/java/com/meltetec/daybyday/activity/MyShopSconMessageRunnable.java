/*
 * Runnable posted by MyShopSconSecondCallback.onSuccess. It hides loading and then opens a
 * WeChatShareDialog carrying the received message, built on the activity.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.view.dialog.WeChatShareDialog;

final class MyShopSconMessageRunnable implements Runnable {

    final MyShopSconSecondCallback callback;
    final String message;

    MyShopSconMessageRunnable(MyShopSconSecondCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        callback.activity.hideLoading();
        // show share dialog
        new WeChatShareDialog(
                callback.activity,
                this.message).show();
    }

}
