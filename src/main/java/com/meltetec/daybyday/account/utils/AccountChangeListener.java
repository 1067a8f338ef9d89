/*
 * Callback that AccountMonitor invokes when an account-info broadcast carries code 1.
 */
package com.meltetec.daybyday.account.utils;

public interface AccountChangeListener {
    void onAccountChanged();
}
