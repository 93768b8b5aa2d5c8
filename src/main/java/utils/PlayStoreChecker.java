/*
 * Checks the package manager's record of which package installed this app.
 */
package utils;

import android.content.Context;

/**
 * Tells whether the app was installed by Google Play, the only installer it trusts.
 */
public class PlayStoreChecker {

    public static boolean isInstalledFromPlayStore(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer yields false, since the constant is the receiver of equals.
        return "com.android.vending".equals(installer);
    }
}
