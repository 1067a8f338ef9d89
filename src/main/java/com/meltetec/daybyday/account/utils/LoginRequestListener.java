/*
 * Outcome of one login request, delivered by LoginRequestManager.onActivityResult.
 */
package com.meltetec.daybyday.account.utils;

public interface LoginRequestListener {
    void onLoginSuccess();
    void onLoginCancel();
}
