/*
 * Asks the modify-password endpoint to replace a shop's password by posting shopid, oldpwd and
 * newpwd, built by the private constructor through the create factory. The reply body is not
 * parsed.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;

/**
 * 修改密码
 */
public final class ChangePasswordRequest extends ErrorDisplay<Void> {

	private ChangePasswordRequest(Context context, int shopId, String oldPwd, String newPwd) {
		super(context, UrlConfig.buildUrl(UrlConfig.modifyPwd));

		addParam("shopid", shopId);
		addParam("oldpwd", oldPwd);
		addParam("newpwd", newPwd);
	}

	public static ChangePasswordRequest create(Context context, int shopId,
			String oldPwd, String newPwd) {
		return new ChangePasswordRequest(context, shopId, oldPwd, newPwd);
	}

	@Override
	protected final Void parseBody(Object body) {
		return null;
	}
}
