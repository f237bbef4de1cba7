/*
 * Puts the three choices of one layout in a themed dialog. The caller sets one click listener per
 * choice and then shows the dialog.
 */
package com.elmelio.colorful.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.elmelio.colorful.R;

/**
 * The player's "set as" dialog (dialog_ringtons): ringtone, notification sound or alarm.
 */
public class RingtonesDialog extends Dialog {

    public RingtonesDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The content is set in the constructor so the setters' findViewById calls work before
        // show().
        setContentView(R.layout.dialog_ringtons);
    }

    public void setRingtoneOnclickListener(View.OnClickListener listener) {
        findViewById(R.id.tv_ringtone).setOnClickListener(listener);
    }

    public void setNotificationOnclickListener(View.OnClickListener listener) {
        findViewById(R.id.tv_notification).setOnClickListener(listener);
    }

    public void setClockOnclickListener(View.OnClickListener listener) {
        findViewById(R.id.tv_clock).setOnClickListener(listener);
    }
}
