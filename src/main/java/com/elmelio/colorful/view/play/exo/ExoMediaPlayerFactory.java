/*
 * Supplies the video player library with a PlayerFactory: create() returns the library's
 * AndroidMediaPlayerFactory, so playback goes through the platform MediaPlayer.
 */
package com.elmelio.colorful.view.play.exo;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.PlayerFactory;

/**
 * Stand-in: ExoPlayer is not served, so this hands out the player library's factory built on the
 * platform MediaPlayer.
 */
public class ExoMediaPlayerFactory {

    public static PlayerFactory<AndroidMediaPlayer> create() {
        return AndroidMediaPlayerFactory.create();
    }
}
