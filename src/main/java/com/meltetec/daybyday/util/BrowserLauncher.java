/*
 * Opens a URL in whatever app handles ACTION_VIEW for it, doing nothing when the context is null
 * or the URL is empty.
 */
package com.meltetec.daybyday.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meltetec.daybyday.lib.network.StringUtils;

public final class BrowserLauncher {

    public static void open(Context context, String url) {
        if (context == null || StringUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(it);
    }

}
