/*
 * Routes navigation broadcasts either straight to ActivityRouter or through LoadingActivity, which
 * queues the bundle and opens it once loading completes.
 */
package com.meltetec.daybyday;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meltetec.daybyday.lib.network.Logger;

/**
 * 导航的接收器
 * 
 */
public class NavigationReceiver extends BroadcastReceiver {

    private static void startLoadingActivity(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, LoadingActivity.class);
        // The bundle travels under the key that LoadingActivity.initView reads; a null bundle
        // leaves that screen with nothing queued.
        intent.putExtra("bundle", bundle);
        // NEW_TASK is required to start an activity from a receiver's context; CLEAR_TOP with
        // SINGLE_TOP removes activities above an existing LoadingActivity and hands it the intent
        // instead of creating another instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Only the navigation action is handled. The bundle goes straight to ActivityRouter only when
     * isAppLoaded and AppContext.isMainScreenOpen() both hold. A missing bundle is passed on as null, which later
     * means the default screen.
     */
    public void onReceive(Context context, Intent intent) {
        if ("com.meltetec.daybyday.intent.navigation".equals(intent.getAction())) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (ActivityRouter.isAppLoaded(context)) {
                Logger.log(NavigationReceiver.class.getSimpleName(), "appIsLoaded  bundle:" + bundle);
                if (AppContext.isMainScreenOpen()) {
                	Logger.log(NavigationReceiver.class.getSimpleName(), "mainLoaded  bundle:" + bundle);
                    ActivityRouter.launchActivity(context, bundle);
                } else {
                	Logger.log(NavigationReceiver.class.getSimpleName(), "unMainLoaded  bundle:" + bundle);
                    startLoadingActivity(context, bundle);
                }
            } else {
            	Logger.log(NavigationReceiver.class.getSimpleName(), "unAppIsLoaded  bundle:" + bundle);
                startLoadingActivity(context, bundle);
            }
        }
    }
}
