/*
 * Receives the account-info broadcast and fans it out to AccountChangeListeners. Registration with
 * the context is lazy: the first addListener creates the list and registers the receiver, and stop
 * clears the list and unregisters it. removeListener never unregisters, even when the list becomes
 * empty, so stop is the only way to release the registration.
 */
package com.meltetec.daybyday.account.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

public class AccountMonitor extends BroadcastReceiver {

    private Context context;
    private List<AccountChangeListener> listeners = null;

    public AccountMonitor(Context context) {
        this.context = context;
    }

    /**
     * When no listener was ever added the receiver was never registered, so this does nothing; a
     * second stop is also a no-op because the list is already null.
     */
    public final void stop() {
        if (listeners != null) {
            listeners.clear();
            listeners = null;
            context.unregisterReceiver(this);
        }
    }

    public final void addListener(AccountChangeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<AccountChangeListener>(1);
            IntentFilter filter = new IntentFilter("com.daybyday.account.info");
            context.registerReceiver(this, filter);
        }
        listeners.add(listener);
    }

    public final void removeListener(AccountChangeListener listener) {
        if (listeners != null)
            listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing code extra reads as -1 and matches no branch; an empty listener list also
        // skips all work.
        if ("com.daybyday.account.info".equals(intent.getAction()) && listeners != null && listeners.size() > 0) {
            int code = intent.getIntExtra("code", -1);
            // Only code 1 invokes listeners, in the order they were added.
            if (code == 1) {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onAccountChanged();
                }
            } else if (code == 2) {
                intent.getParcelableExtra("extra_account");
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i);
                }
            } else if (code == 3) {
                intent.getParcelableExtra("extra_account");
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i);
                }
            }
        }
    }
}
