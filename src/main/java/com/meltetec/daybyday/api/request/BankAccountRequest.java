/*
 * Sends a shop's bank account details to the bind-bank endpoint. create hands its arguments
 * straight to the private constructor, which maps each one to its own form key.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;

/**
 * 绑定银行卡
 */
public final class BankAccountRequest extends ErrorDisplay<Void> {

	private BankAccountRequest(Context context, int shopId, String name,
			String idcard, String bank, String cardno) {
		super(context, UrlConfig.buildUrl(UrlConfig.bindBank));

		addParam("shopid", shopId);
		addParam("bank_accname", name);
		addParam("bank_idcard", idcard);
		addParam("bank_name", bank);
		addParam("bank_cardno", cardno);
	}

	public static BankAccountRequest create(Context context, int shopId,
			String name, String idcard, String bank, String cardno) {
		return new BankAccountRequest(context, shopId, name, idcard, bank, cardno);
	}

	/**
	 * No body fields are read; the Void result is always null.
	 */
	@Override
	protected final Void parseBody(Object body) {
		return null;
	}
}
