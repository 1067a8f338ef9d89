/*
 * Builds the version-check request against the upgrade URL, sending type 1 and the page name. It
 * turns the response body into a VersionInfo, the type UpdateCheckHandler casts result.data to.
 */
package com.meltetec.daybyday.update.api;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;

/**
 * 用于检查客户端版本是否有更新
 *
 */
public final class CheckUpdateRequest extends ErrorDisplay<VersionInfo> {
    private CheckUpdateRequest(final Context from, final String pageName){
        super(from, UrlConfig.buildUrl(UrlConfig.upgrade));
        addParam("type", 1);
        addParam("pagename", pageName);
    }

    @Override
    protected final Object parseBody(Object target) {
        // Parsing is delegated to VersionInfo.parse, which casts its argument to a JSONObject.
        VersionInfo info = new VersionInfo();
        info.parse(target);
        return info;
    }

    public static CheckUpdateRequest create(Context from, String pageName) {
        return new CheckUpdateRequest(from, pageName);
    }
}
