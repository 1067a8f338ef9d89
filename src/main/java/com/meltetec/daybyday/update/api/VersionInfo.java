/*
 * Holds one update-check response and derives its update status. parse reads the JSON fields and
 * rewrites backslashes in the download URL. It then maps the server status, together with the
 * installed version code, onto one of the three STATUS constants.
 */
package com.meltetec.daybyday.update.api;

import com.meltetec.daybyday.AppContext;
import com.meltetec.daybyday.abs.SerializableModel;

import org.json.JSONObject;

public final class VersionInfo extends SerializableModel {

    public static final int STATUS_NO_UPDATE = 0; // 不更新
    public static final int STATUS_OPTION_UPDATE = 1; // 可选择升级
    public static final int STATUS_FORCE_UPDATE = 2; // 强制升级

    public String pageName;
    public int version;
    public String title;
    public long pubDate;
    public String downloadUrl;
    public long size;
    public String picUrl;
    public String info;

    public int status;
    public String versionName;

    public final void parse(Object target) {
        JSONObject json = (JSONObject) target;
        this.pageName = json.optString("pagename");
        this.version = json.optInt("version");
        this.title = json.optString("title");
        this.pubDate = json.optLong("pubdate");
        String downUrl = json.optString("downurl");
        if (downUrl != null) {
            // Backslashes become forward slashes, so a path like dl\app.apk becomes dl/app.apk.
            downUrl = downUrl.replaceAll("\\\\", "/");
        }
        this.downloadUrl = downUrl;
        this.size = json.optLong("size");
        this.picUrl = json.optString("litpic");
        this.info = json.optString("info");

        String updateStatus = json.optString("status");
        int localVersion = AppContext.getVersionCode(AppContext.getInstance());
        // Status "1" forces an update regardless of versions. Status "0" compares versions: server
        // 12 against installed 11 gives OPTION, and 11 against 11 gives NO_UPDATE. Any other value
        // leaves status unchanged.
        if ("1".equals(updateStatus)) {
            this.status = STATUS_FORCE_UPDATE;
        } else if ("0".equals(updateStatus)) {
            if (this.version <= localVersion) {
                this.status = STATUS_NO_UPDATE;
            } else {
                this.status = STATUS_OPTION_UPDATE;
            }
        }
        this.versionName = json.optString("versionname");
    }
}
