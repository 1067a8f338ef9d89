/*
 * Logs a user in with a username and password and parses the reply into a ShopDetailParser.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;
import com.meltetec.daybyday.api.response.ShopDetailParser;

/**
 * 用户登录
 */
public final class LoginRequest extends ErrorDisplay<ShopDetailParser> {

	private LoginRequest(Context context, String username, String password) {
		// The login URL is used as UrlConfig.loginPage directly, not passed through buildUrl as
		// the other requests do.
		super(context, UrlConfig.loginPage);

		addParam("username", username);
		addParam("password", password);
		// applogin is always sent as true alongside the credentials.
		addParam("applogin", true);
	}

	public static LoginRequest create(Context context, String username,
			String password) {
		return new LoginRequest(context, username, password);
	}

	@Override
	protected final ShopDetailParser parseBody(Object body) {
		ShopDetailParser parser = new ShopDetailParser();
		parser.parse(body);

		return parser;
	}
}
