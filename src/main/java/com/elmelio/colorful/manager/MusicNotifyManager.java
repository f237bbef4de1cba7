/*
 * Builds and posts one music playback notification from a snapshot of a track and its playing
 * flag, and can remove it again. On API 26 and later, show first creates the channel, then posts a
 * notification with collapsed and expanded custom views, both filled by views. hide cancels the
 * notification by the same id. Each button in those views fires a broadcast that a receiver tells
 * apart only by its extra.
 */
package com.elmelio.colorful.manager;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.elmelio.colorful.R;
import com.elmelio.colorful.bean.MusicBean;
import com.elmelio.colorful.util.ApiCompat;

/**
 * The player notification: play_notify_view collapsed, play_notify_mus expanded. Its buttons send
 * the "MUSIC" broadcast with notify_btn_id 1 previous, 2 play/pause, 3 next, 4 close.
 */
public class MusicNotifyManager {
    /**
     * The same channel id is used both to create the channel and to build the notification.
     */
    private static final String CHANNEL_ID = "music";
    /**
     * A single fixed id means each show replaces the previous notification and lets hide remove
     * it.
     */
    private static final int NOTIFY_ID = 1001;
    /**
     * Index + 1 is the notify_btn_id each view sends.
     */
    private static final int[] BUTTONS = {R.id.play_notify_pre, R.id.play_notify_play,
            R.id.play_notify_next, R.id.play_notify_close};
    private final Application mApp;
    private final MusicBean mMusic;
    /**
     * All state is fixed at construction, so showing a different track or play state takes a new
     * instance and another call to show.
     */
    private final boolean mPlaying;
    private final NotificationManager mManager;

    public MusicNotifyManager(Application application, MusicBean music, boolean playing) {
        mApp = application;
        mMusic = music;
        mPlaying = playing;
        mManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void show() {
        // Channels exist only from API 26 on. Re-creating an existing channel does not reset it,
        // so show may run this on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.createNotificationChannel(ApiCompat.createNotificationChannel(
                    CHANNEL_ID, mApp.getString(R.string.ringtone), NotificationManager.IMPORTANCE_LOW));
        }
        // setOnlyAlertOnce stops repeated shows under the same id from alerting again. setOngoing
        // makes the notification non-dismissable only while mPlaying is true.
        mManager.notify(NOTIFY_ID, new NotificationCompat.Builder(mApp, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_logo)
                .setCustomContentView(views(R.layout.play_notify_view))
                .setCustomBigContentView(views(R.layout.play_notify_mus))
                .setOngoing(mPlaying)
                .setOnlyAlertOnce(true)
                .build());
    }

    public void hide() {
        mManager.cancel(NOTIFY_ID);
    }

    /**
     * Called once per layout, so the collapsed and expanded views are separate RemoteViews objects
     * carrying the same text, icon and click intents.
     */
    private RemoteViews views(int layout) {
        RemoteViews views = new RemoteViews(mApp.getPackageName(), layout);
        views.setTextViewText(R.id.play_notify_name, mMusic.getTitle());
        views.setTextViewText(R.id.play_notify_arts, mMusic.getArtist());
        views.setImageViewResource(R.id.play_notify_play,
                mPlaying ? R.drawable.ic_start : R.drawable.ic_stop);
        // The request code keeps the four intents apart, as they differ only in their extra.
        for (int i = 0; i < BUTTONS.length; i++) {
            // setPackage limits the broadcast to receivers in this app. The extra is the button's
            // index plus one; for example, play_notify_next at index 2 sends 3.
            Intent intent = new Intent("MUSIC").setPackage(mApp.getPackageName())
                    .putExtra("notify_btn_id", i + 1);
            views.setOnClickPendingIntent(BUTTONS[i],
                    PendingIntent.getBroadcast(mApp, i + 1, intent, VersionUtil.getNotifyFlag()));
        }
        return views;
    }
}
