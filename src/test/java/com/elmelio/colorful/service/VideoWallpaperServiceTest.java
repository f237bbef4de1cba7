/*
 * Checks that a wallpaper engine built while no video path is saved picks up a path saved later,
 * the next time it becomes visible. It also checks that the engine then holds exactly one live
 * player. The create listener collects every ShadowMediaPlayer, including ones already released,
 * so the test can count players that have a source and are not in END state.
 */
package com.elmelio.colorful.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;

import com.elmelio.colorful.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperServiceTest {

    @Test
    public void engineMadeBeforeAVideoIsSavedPlaysTheOneSavedLaterOnOnePlayer() {
        Application app = RuntimeEnvironment.getApplication();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects every player the engine creates, in order, so the last one is the newest.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The host's part: a device reads the media info from the saved file; an empty path has none.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("/videos/1.mp4")),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        // The engine goes through create, surface creation, shown and hidden while "SP_MP4" holds
        // nothing.
        WallpaperService.Engine engine = Robolectric.buildService(VideoWallpaperService.class).create().get().onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        engine.onVisibilityChanged(false);

        // Saved only after the engine exists, so the next visibility change must read the setting
        // again.
        SPUtils.put(app, "SP_MP4", "/videos/1.mp4");
        engine.onVisibilityChanged(true);
        // The newest player must be started on the saved file.
        assertEquals(State.STARTED, players.get(players.size() - 1).getState());
        // Exactly one player has a source and is not in END state, so any earlier players were
        // released.
        assertEquals(1, players.stream().filter(p -> p.getSourceUri() != null && p.getState() != State.END).count()); // none left behind
        engine.onDestroy();
    }
}
