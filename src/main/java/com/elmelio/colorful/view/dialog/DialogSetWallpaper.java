/*
 * Shows the dialog_setwallpaper layout in a themed Dialog and lets the caller attach a click
 * listener to each of its three views: the home-screen choice, the lock-screen choice and the
 * close image. None of these listeners dismisses the dialog; the caller decides that.
 */
package com.elmelio.colorful.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.elmelio.colorful.R;

/**
 * Picks where an image goes (dialog_setwallpaper): home screen, or home and lock screen.
 */
public class DialogSetWallpaper extends Dialog {

    public DialogSetWallpaper(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_setwallpaper);
    }

    public void setHomeClickListener(View.OnClickListener listener) {
        findViewById(R.id.tv_set_home).setOnClickListener(listener);
    }

    public void setLockScreenClickListener(View.OnClickListener listener) {
        findViewById(R.id.tv_set_lock_screen).setOnClickListener(listener);
    }

    public void setEndCloseClickListener(View.OnClickListener listener) {
        findViewById(R.id.img_close).setOnClickListener(listener);
    }
}
