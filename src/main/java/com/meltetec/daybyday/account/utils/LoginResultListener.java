/*
 * What AccountGuard callers hear: either a login finished or one already existed.
 */
package com.meltetec.daybyday.account.utils;

public interface LoginResultListener {
    void onLoginFinished();
    void onAlreadyLoggedIn();
}
