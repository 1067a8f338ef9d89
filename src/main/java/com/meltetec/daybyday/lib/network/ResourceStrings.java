/*
 * Looks up a string resource by its name at run time. An unknown name gives id 0, and getString
 * then throws Resources.NotFoundException.
 */
package com.meltetec.daybyday.lib.network;

import android.content.Context;

/**
 * ResourceStrings<br>
 * a string resource looked up by its name
 */
public final class ResourceStrings {

    public static String getString(Context context, String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
