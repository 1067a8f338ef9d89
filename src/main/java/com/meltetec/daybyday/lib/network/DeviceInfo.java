/*
 * Reads the device's ANDROID_ID secure setting, falling back to "unknown" when there is no context
 * or no value.
 */
package com.meltetec.daybyday.lib.network;

import android.content.Context;
import android.provider.Settings;

/**
 * DeviceInfo<br>
 * the device id sent as the "hid" header; never null
 */
public final class DeviceInfo {

    public static String getDeviceId(Context context) {
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "unknown" : id;
    }
}
