package com.elmelio.colorful.ui.music;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elmelio.colorful.R;
import com.elmelio.colorful.bean.ApiResponse;
import com.elmelio.colorful.bean.MusicListBean;
import com.elmelio.colorful.databinding.ActivityMusicBinding;
import com.elmelio.colorful.service.MusicAppTest;
import com.elmelio.colorful.ui.fragment.ringtone.music.MusicFragment;
import com.elmelio.colorful.util.RingtonesDialog;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class MusicActivityTest extends MusicAppTest {

    private ActivityController<MusicActivity> player;

    /** Taps row `position` of the first ringtone page, and opens the player it starts. */
    private ActivityMusicBinding open(int position) {
        MusicFragment page = ringtones(0);
        row(page.mViewBind.recyclerList, position).performClick();
        deliver();
        assertTrue(waitFor(() -> binder().isPlaying()));
        player = Robolectric.buildActivity(MusicActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        return player.get().mViewBind;
    }

    private static List<Integer> favouriteRingtones() {
        ApiResponse<MusicListBean> r = api((a, c) -> a.GetRingsFavo(50, 1, c));
        return r.getData().getRes().stream().map(MusicListBean.ResBean::getId).collect(Collectors.toList());
    }

    @Test
    public void playerPlaysPausesSkipsLikesAndShowsProgress() throws Exception {
        ActivityMusicBinding v = open(2);
        assertEquals("Echo", v.tvTite.getText().toString());
        assertEquals("00:02", v.tvTime.getText().toString());
        List<String> ticks = new ArrayList<>();
        player.get().mViewModel.getMessageLiveData().observeForever(ticks::add);
        Thread.sleep(500);
        idle();
        assertTrue(ticks.size() <= 2); // one progress tick every 2.8 s

        v.appCompatButton.performClick();
        assertFalse(binder().isPlaying());
        v.ivP.performClick();
        assertTrue(binder().isPlaying());
        pass(1200);
        assertTrue(waitFor(() -> v.sbr.getProgress() == 1));

        v.musicPlayerNext.performClick();
        idle();
        assertEquals("Pulse", v.tvTite.getText().toString());
        assertTrue(binder().isPlaying());
        assertEquals(3, binder().getPosition());
        v.musicPlayerPre.performClick();
        idle();
        assertEquals("Echo", v.tvTite.getText().toString());
        assertTrue(binder().isPlaying());
        assertEquals(2, binder().getPosition());

        v.tvCk.performClick();
        assertTrue(waitFor(() -> favouriteRingtones().equals(List.of(203))));
        v.tvCk.performClick();
        assertTrue(waitFor(() -> favouriteRingtones().isEmpty()));
    }

    @Test
    public void likingInThePlayerLeavesOtherPagesOnTheirOwnRingtones() {
        ringtones(0);
        MusicFragment electronic = ringtones(1);
        open(1).tvCk.performClick();
        idle();
        player.get().mViewBind.ivReturn.performClick();
        ringtones(1);
        row(electronic.mViewBind.recyclerList, 1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        List<MusicListBean.ResBean> list = (List<MusicListBean.ResBean>) next.getSerializableExtra("SP_LIST");
        assertEquals(212, list.get(next.getIntExtra("SP_INDEX", 0)).getId());
        deliver();
        assertTrue(waitFor(() -> binder().isPlaying()));
        assertEquals(212, binder().getList().get(binder().getPosition()).getId());
    }

    @Test
    public void skippingStopsAtTheListEndsAndOnlyLeavingByReturnKeepsPlaying() {
        ActivityMusicBinding v = open(0);
        v.musicPlayerPre.performClick();
        idle();
        assertEquals(player.get().getString(R.string.footer_nothing), ShadowToast.getTextOfLatestToast());
        assertEquals("Morning", v.tvTite.getText().toString());
        assertEquals(0, binder().getPosition());
        ShadowToast.reset();
        for (int i = 0; i < 10; i++) v.musicPlayerNext.performClick();
        idle();
        assertEquals("Orbit", v.tvTite.getText().toString());
        assertEquals(9, binder().getPosition());
        assertEquals(1, ShadowToast.shownToastCount());

        player.pause().stop();
        assertFalse(binder().isPlaying());
        player.start().resume();
        v.appCompatButton.performClick();
        assertTrue(binder().isPlaying());
        v.ivReturn.performClick();
        player.pause().stop();
        assertTrue(player.get().isFinishing());
        assertTrue(binder().isPlaying());
    }

    private String sound(String setting) {
        return Settings.System.getString(app.getContentResolver(), setting);
    }

    /** The bytes the media store holds at the URI a sound setting names. */
    private byte[] stored(String setting) throws Exception {
        try (InputStream in = app.getContentResolver().openInputStream(Uri.parse(sound(setting)))) {
            return in.readAllBytes();
        }
    }

    @Test
    public void dialogAsksWriteSettingsThenSetsRingtoneNotificationAndAlarm() throws Exception {
        ActivityMusicBinding v = open(2);
        MusicActivity activity = player.get();
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        shadowOf(ops).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        v.ivMusList.performClick();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, ask.getAction());
        assertEquals("package:" + app.getPackageName(), ask.getDataString());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof RingtonesDialog));

        shadowOf(ops).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        v.ivMusList.performClick();
        RingtonesDialog dialog = (RingtonesDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof RingtonesDialog).findFirst().get();
        assertTrue(dialog.isShowing());
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "203.mp3");
        byte[] ring = Files.readAllBytes(Path.of("stubs/media/rings/ring3.mp3"));
        Uri inserted = Uri.parse(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/1");
        dialog.findViewById(R.id.tv_ringtone).performClick();
        assertTrue(waitFor(() -> inserted.toString().equals(sound(Settings.System.RINGTONE)) && !dialog.isShowing()));
        assertArrayEquals(ring, Files.readAllBytes(file.toPath()));
        assertArrayEquals(ring, stored(Settings.System.RINGTONE));
        assertEquals(activity.getString(R.string.set_successfully), ShadowToast.getTextOfLatestToast());

        v.ivMusList.performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_notification).performClick();
        assertTrue(waitFor(() -> (MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/2").equals(sound(Settings.System.NOTIFICATION_SOUND))));
        assertArrayEquals(ring, stored(Settings.System.NOTIFICATION_SOUND));

        v.ivMusList.performClick();
        dialog.findViewById(R.id.tv_clock).performClick();
        assertTrue(waitFor(() -> (MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/3").equals(sound(Settings.System.ALARM_ALERT))));
        assertArrayEquals(ring, stored(Settings.System.ALARM_ALERT));
        ContentValues values = shadowOf(activity.getContentResolver()).getInsertStatements().get(2).getContentValues();
        assertEquals("203.mp3", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_ALARM));

        player.get().getBl().get(2).setUrl("/rings/missing.mp3"); // a file the server lacks
        v.ivMusList.performClick();
        dialog.findViewById(R.id.tv_ringtone).performClick();
        idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(waitFor(() -> !loading.isShowing()));
        assertEquals(activity.getString(R.string.load_n), ShadowToast.getTextOfLatestToast());
    }
}
