package com.bridador.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version of the installed app, as the package manager reports it.
 */
public class AppVersionUtils {

    /**
     * The versionName of this app, for example "1.0"; "" when it cannot be read.
     */
    public static String getVerName(Context context) {
        try {
            // Flags 0 asks for no extra package details; only versionName is read from the result.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest declares none, and callers get "" then.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
