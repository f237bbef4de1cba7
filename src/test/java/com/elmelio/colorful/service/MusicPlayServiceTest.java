/*
 * Robolectric tests for the music playback service, driven from the ringtone list and from the
 * buttons of its notification. play() starts a row from the first ringtone page and waits until
 * the binder reports playing, so every test begins from a running track. The notification posted
 * under id 1001 is rebuilt into real views so its buttons can be clicked. Each check reads the
 * state back through binder(), the notification flags and the service shadow.
 */
package com.elmelio.colorful.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elmelio.colorful.R;
import com.elmelio.colorful.ui.fragment.ringtone.music.MusicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayServiceTest extends MusicAppTest {

    /** Plays row `position` of the first ringtone page from its icon. */
    private void play(int position) {
        MusicFragment page = ringtones(0);
        row(page.mViewBind.recyclerList, position).findViewById(R.id.imageView).performClick();
        deliver();
        // Playback may begin after the click returns, so this polls instead of asserting once.
        assertTrue(waitFor(() -> binder().isPlaying()));
    }

    private Notification notification() {
        // Returns null once the service cancels the notification, which the close step relies on.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1001);
    }

    /** The expanded notification as the system would draw it. */
    private View shown() {
        // Inflates the expanded RemoteViews into a new FrameLayout. The result reflects only the
        // notification current at this call, so after each press the test calls shown() again
        // instead of reusing an older view.
        return notification().bigContentView.apply(app, new FrameLayout(app));
    }

    private static String title(View view) {
        return ((TextView) view.findViewById(R.id.play_notify_name)).getText().toString();
    }

    private static void press(View view, int button) {
        view.findViewById(button).performClick();
        // idle() lets the work the click posts run on the main looper before the caller asserts.
        idle();
    }

    @Test
    public void notificationShowsTrackAndItsButtonsDriveTheService() {
        play(1);
        View view = shown();
        assertEquals("Breeze", title(view));
        // The ongoing flag follows the playing state: it is set while a track plays and must clear
        // once the play button pauses it.
        assertTrue((notification().flags & Notification.FLAG_ONGOING_EVENT) != 0);

        press(view, R.id.play_notify_play);
        assertFalse(binder().isPlaying());
        assertFalse((notification().flags & Notification.FLAG_ONGOING_EVENT) != 0);
        press(shown(), R.id.play_notify_play);
        assertTrue(binder().isPlaying());

        // Starting from row 1 ("Breeze"), next moves to "Echo" and keeps playing, and previous
        // returns to position 1.
        press(shown(), R.id.play_notify_next);
        assertTrue(binder().isPlaying());
        assertEquals("Echo", title(shown()));
        press(shown(), R.id.play_notify_pre);
        assertEquals(1, binder().getPosition());
        assertEquals("Breeze", title(shown()));

        // Close does three things: it stops playback, cancels the notification and makes the
        // service stop itself.
        press(shown(), R.id.play_notify_close);
        assertFalse(binder().isPlaying());
        assertNull(notification());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void unpluggingHeadsetAndLosingAudioFocusPause() {
        play(0);
        // This is the broadcast the system sends when audio output is about to switch to the
        // speaker, such as on a headset unplug.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle();
        assertFalse(binder().isPlaying());

        binder().start();
        // Takes the listener from the service's most recent focus request so the test can call it
        // the way the system would.
        AudioManager.OnAudioFocusChangeListener focus =
                shadowOf(app.getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener;
        // A loss that only allows ducking keeps playing. A transient loss pauses, a gain resumes,
        // and a permanent loss pauses again.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertTrue(binder().isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(binder().isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(binder().isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(binder().isPlaying());
    }
}
