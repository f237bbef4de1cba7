/*
 * Keeps calls to platform APIs newer than the app's lowest level in one place. Each call runs only
 * after the caller has checked the SDK level.
 */
package com.elmelio.colorful.util;

import android.app.NotificationChannel;
import android.view.WindowManager;

/**
 * Wrappers around calls to newer platform APIs.
 */
public final class ApiCompat {

    /**
     * Sets how the window is laid out around a display cutout.
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams lp, int value) {
        // This field exists only from API 28, so callers must check the SDK level first.
        lp.layoutInDisplayCutoutMode = value;
    }

    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
        // NotificationChannel exists only from API 26, so callers must check the SDK level first.
        return new NotificationChannel(id, name, importance);
    }

    public static void reserved() { }
}
