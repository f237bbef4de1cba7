/*
 * Gives the play service a media session that stays active from construction until release. The
 * system's transport controls and media buttons come in through the callback and go straight to
 * the binder. The service reports back through updatePlaybackState when play or pause changes and
 * through updateLocMsg when the track changes. Those two calls set what lock-screen and other
 * system controls show.
 */
package com.elmelio.colorful.util;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;

import com.elmelio.colorful.bean.MusicBean;
import com.elmelio.colorful.service.MusicPlayService;

/**
 * The service's media session: publishes the track and play state, and turns media buttons and
 * system transport controls into calls on the binder.
 */
public class MediaSessionManager {
    /**
     * Only the controls listed here are offered to the system, so a control missing from this set
     * is neither shown nor sent.
     */
    private static final long ACTIONS = PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE
            | PlaybackState.ACTION_PLAY_PAUSE | PlaybackState.ACTION_SKIP_TO_NEXT
            | PlaybackState.ACTION_SKIP_TO_PREVIOUS | PlaybackState.ACTION_SEEK_TO;
    private final MusicPlayService.AudioBinder mBinder;
    private final MediaSession mSession;

    public MediaSessionManager(Context context, MusicPlayService.AudioBinder binder) {
        mBinder = binder;
        // The string is the session's debug tag.
        mSession = new MediaSession(context, "MusicPlayService");
        mSession.setCallback(new MediaSession.Callback() {
            @Override
            public void onPlay() {
                mBinder.start();
            }

            @Override
            public void onPause() {
                mBinder.pause();
            }

            @Override
            public void onSkipToNext() {
                mBinder.playNext();
            }

            @Override
            public void onSkipToPrevious() {
                mBinder.playPre();
            }

            @Override
            public void onSeekTo(long pos) {
                // The position in milliseconds is narrowed to int. That stays correct up to about
                // 24.8 days, since 2^31 ms is roughly that long.
                mBinder.seekTo((int) pos);
            }
        });
        // The session receives media buttons and transport controls only while it is active.
        mSession.setActive(true);
    }

    /**
     * The position is left unknown: this runs while the player may still be preparing.
     */
    public void updatePlaybackState(boolean playing) {
        mSession.setPlaybackState(new PlaybackState.Builder()
                .setActions(ACTIONS)
                .setState(playing ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED,
                        PlaybackState.PLAYBACK_POSITION_UNKNOWN, 1f)
                .build());
    }

    public void updateLocMsg() {
        // getMusicBean must return a track here, or the calls below throw. Call this only after a
        // track is loaded.
        MusicBean music = mBinder.getMusicBean();
        mSession.setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, music.getTitle())
                .putString(MediaMetadata.METADATA_KEY_ARTIST, music.getArtist())
                .build());
    }

    /**
     * A released session cannot be used again; a new manager is needed.
     */
    public void release() {
        mSession.setActive(false);
        mSession.release();
    }
}
