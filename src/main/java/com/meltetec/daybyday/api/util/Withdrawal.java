/*
 * Holds one withdrawal row as filled by WithdrawalPageParser.
 */
package com.meltetec.daybyday.api.util;

import com.meltetec.daybyday.abs.SerializableEntity;

public final class Withdrawal extends SerializableEntity {
    public long time;
    public double outMoney;
    public int status;
}
