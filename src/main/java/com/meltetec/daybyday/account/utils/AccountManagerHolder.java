/*
 * Holds the single AccountManager that getInstance and AccountGuard share.
 */
package com.meltetec.daybyday.account.utils;

public final class AccountManagerHolder {

    static AccountManager instance = new AccountManager();

}
