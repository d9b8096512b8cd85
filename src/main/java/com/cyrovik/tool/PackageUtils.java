package com.cyrovik.tool;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Asks the package manager whether an app is installed.
 */
public class PackageUtils {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
