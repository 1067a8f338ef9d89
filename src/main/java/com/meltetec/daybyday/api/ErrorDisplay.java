/*
 * Turns the outcome of a protocol request into a user-facing error message, shown as a toast,
 * shown on a LoadingView, or returned as a string. The outcome is a transport response code plus
 * an optional parsed ProtocolResult. All three helpers check the same codes in the same order. All
 * of them treat a SUCCESS response whose result is null or carries SUCCESS_CODE as "no error". The
 * abstract request base always reports itself ready.
 */
package com.meltetec.daybyday.api;

import android.content.Context;
import android.text.TextUtils;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.lib.protocol.BaseRequest;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.network.ResourceStrings;
import com.meltetec.daybyday.lib.network.ToastUtils;
import com.meltetec.daybyday.view.LoadingView;

public abstract class ErrorDisplay<T> extends BaseRequest {

	@Override
	protected final boolean isReady() {
		return true;
	}

	public ErrorDisplay(Context context, String startInfo) {
		super(context, startInfo);
	}

	/**
	 * Returns null only in the no-error case and a message otherwise. For example, responseCode
	 * SUCCESS with result.code not SUCCESS_CODE and an empty result.message yields the
	 * defaultMessageId string. Any response code not listed below also falls back to
	 * defaultMessageId.
	 */
	public static String getErrorMessage(Context context, int responseCode,
			ProtocolResult result, int defaultMessageId) {
		String message = null;
		if (responseCode == ProtocolResult.SUCCESS) {
			// 请求接口协议返回失败信息
			if (result == null || result.code == ProtocolResult.SUCCESS_CODE) {
				return message;
			}
			message = TextUtils.isEmpty(result.message) ? context
					.getString(defaultMessageId) : result.message;

		} else if (responseCode == ProtocolResult.FAILED) {
			// 网络不给力
			message = ResourceStrings.getString(context, "error_net");
		} else if (responseCode == ProtocolResult.NETWORK_UNAVAILABLE) {
			// 没有连接网络
			message = ResourceStrings.getString(context, "error_notnet");
		} else if (responseCode == ProtocolResult.PARSE_FAILED) {
			message = ResourceStrings.getString(context, "error_protocol");
		} else {
			// 请求失败
			message = context.getString(defaultMessageId);
		}
		return message;
	}

	/**
	 * Returns false when there is nothing to show, and true once a message has been put on the
	 * loading view. Unlike getErrorMessage, both fallback cases use toast_error_load instead of a
	 * caller-supplied id.
	 */
	public static boolean showLoadingError(LoadingView loading,
			int responseCode, ProtocolResult result) {
		boolean rs = true;
		if (responseCode == ProtocolResult.SUCCESS) {
			if (result == null || result.code == ProtocolResult.SUCCESS_CODE) {
				rs = false;
			} else if (!TextUtils.isEmpty(result.message)) {
				loading.showMessage(result.message);
			} else {
				loading.showMessage(loading.getContext().getString(R.string.toast_error_load));
			}
		} else if (responseCode == ProtocolResult.FAILED) {
			// 网络不给力
			loading.showMessage(ResourceStrings.getString(loading.getContext(),
					"error_net"));
		} else if (responseCode == ProtocolResult.NETWORK_UNAVAILABLE) {
			// 没有连接网络
			loading.showMessage(ResourceStrings.getString(loading.getContext(),
					"error_notnet"));
		} else if (responseCode == ProtocolResult.PARSE_FAILED) {
			loading.showMessage(ResourceStrings.getString(loading.getContext(),
					"error_protocol"));
		} else {
			// 请求失败
			loading.showMessage(loading.getContext().getString(R.string.toast_error_load));
		}

		return rs;
	}

	public static boolean showErrorToast(Context context, int responseCode,
			ProtocolResult result, int defaultMessageId) {
		boolean rs = true;
		String message = getErrorMessage(context, responseCode, result,
				defaultMessageId);
		// A null here means getErrorMessage found no error, so no toast is shown and false is
		// returned.
		if (message == null)
			rs = false;
		else
			ToastUtils.show(context, message);
		return rs;
	}
}
