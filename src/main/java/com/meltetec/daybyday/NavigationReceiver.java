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

    /**
     * Goes through LoadingActivity, which queues the bundle and launches it once loading is done.
     */
    private static void startLoadingActivity(Context paramContext, Bundle paramBundle) {
        Intent localIntent = new Intent();
        localIntent.setClass(paramContext, LoadingActivity.class);
        localIntent.putExtra("bundle", paramBundle);
        localIntent.addFlags(872415232);
        paramContext.startActivity(localIntent);
    }

    /**
     * Only the navigation action is handled. The bundle goes straight to ActivityRouter only when
     * isAppLoaded and AppContext.b() both hold. A missing bundle is passed on as null, which later
     * means the default screen.
     */
    public void onReceive(Context paramContext, Intent paramIntent) {
        if ("com.meltetec.daybyday.intent.navigation".equals(paramIntent.getAction())) {
            Bundle localBundle = paramIntent.getBundleExtra("bundle");
            if (ActivityRouter.isAppLoaded(paramContext)) {
                Logger.log(NavigationReceiver.class.getSimpleName(), "appIsLoaded  bundle:" + localBundle);
                if (AppContext.b()) {
                	Logger.log(NavigationReceiver.class.getSimpleName(), "mainLoaded  bundle:" + localBundle);
                    ActivityRouter.launchActivity(paramContext, localBundle);
                } else {
                	Logger.log(NavigationReceiver.class.getSimpleName(), "unMainLoaded  bundle:" + localBundle);
                    startLoadingActivity(paramContext, localBundle);
                }
            } else {
            	Logger.log(NavigationReceiver.class.getSimpleName(), "unAppIsLoaded  bundle:" + localBundle);
                startLoadingActivity(paramContext, localBundle);
            }
        }
    }
}
