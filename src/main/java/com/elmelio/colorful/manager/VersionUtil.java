/*
 * Static checks of the SDK level, plus the PendingIntent flag for notifications: FLAG_IMMUTABLE
 * from Android 12 (S), FLAG_ONE_SHOT below that.
 */
package com.elmelio.colorful.manager;

import android.app.PendingIntent;
import android.os.Build;

public class VersionUtil {

    public static boolean checkAndroidVersionQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean checkAndroidVersionS() {
        // The comparison is strictly greater than S_V2 (API 32), so this is true only from API 33
        // on.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2;
    }

    public static int getNotifyFlag() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S?
                PendingIntent.FLAG_IMMUTABLE: PendingIntent.FLAG_ONE_SHOT;
    }

}
