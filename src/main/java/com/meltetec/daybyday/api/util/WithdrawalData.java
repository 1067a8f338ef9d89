/*
 * Plain holder of a withdrawal's time, amount and status.
 */
package com.meltetec.daybyday.api.util;

public final class WithdrawalData {
    public long time;
    public double outMoney;
    public int status;
}
