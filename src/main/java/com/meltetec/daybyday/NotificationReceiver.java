/*
 * Matches the notification action, but the matching branch is empty, so no broadcast leads to any
 * work.
 */
package com.meltetec.daybyday;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 消息的接收器
 * 
 */
public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.meltetec.daybyday.intent.notification".equals(intent.getAction())) {;
		}
	}
}
