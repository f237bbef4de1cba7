package com.elmelio.colorful.service;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.elmelio.colorful.util.SPUtils;

/**
 * Live wallpaper that plays the video stored in preferences on the wallpaper surface.
 */
public class VideoWallpaperService extends WallpaperService   {
    @Override
    public Engine onCreateEngine() {
        return new MyEngine();
    }
    class MyEngine extends WallpaperService.Engine  {

        private MediaPlayer mPlayer = null;
        private int voice = 0;// mute key
        private int progress = 0;

        private String path = "";//get mp4 path from sp

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            setTouchEventsEnabled(false);//disable touch
            //get service path
            path = SPUtils.get(getApplicationContext(),"SP_MP4","");
            Log.d("dasdfqwfq", path);
            // SP_MP4 falls back to an empty string when no video path has been saved; create then
            // gives no player, and the first showing after a path is saved makes one.
            mPlayer = MediaPlayer.create(getApplication(), Uri.parse(path));//get media player by uri
            if (mPlayer != null) mPlayer.setLooping(true);//repeat play

            try {
                setTouchEventsEnabled(false);
                //get service path
                path = SPUtils.get(getApplicationContext(),"SP_MP4","");
                if (mPlayer != null) mPlayer.release();// the player made above
                mPlayer = MediaPlayer.create(getApplication(), Uri.parse(path));//get media player by uri
                mPlayer.setLooping(true);//repeat play
            } catch (Exception e) {
                e.printStackTrace();
            }



        }

        @Override//surface is create
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            if (mPlayer != null) mPlayer.setSurface(holder.getSurface());//设置播放器
        }

        @Override
        public void onVisibilityChanged(boolean visible) {//wallpaper is visibility or not
            super.onVisibilityChanged(visible);
            if (visible) {//the wallpaper is visibility
                // The player is rebuilt only when it is not already playing; a visible event
                // during playback leaves it as is.
                if (mPlayer == null || !mPlayer.isPlaying()) {
                    // The old player is released and a new one created, so a video path changed in
                    // preferences since the last showing takes effect.
                    if (mPlayer != null) {
                        mPlayer.reset();
                        mPlayer.release();
                    }
                    //get service path
                    path = SPUtils.get(getApplicationContext(),"SP_MP4","");
                    voice = SPUtils.get(getApplicationContext(),"SP_VOICE",0);
                    mPlayer = MediaPlayer.create(getApplication(), Uri.parse(path));//get media player by uri
                    if (mPlayer != null) mPlayer.release();// the player made just above
                    mPlayer = MediaPlayer.create(getApplication(), Uri.parse(path));
                    if (mPlayer == null) return;// no video saved yet
                    // The surface comes from the engine's holder, because onSurfaceCreated
                    // attached only the player created in onCreate.
                    mPlayer.setSurface(getSurfaceHolder().getSurface());//设置播放器
                    // Playback starts muted, and the SP_VOICE setting is applied only after start.
                    mPlayer.setVolume(0f, 0f);
                    mPlayer.setLooping(true);//repeat play
                    mPlayer.seekTo(progress);
                    mPlayer.start();//start play
                    // SP_VOICE 0 means muted; any other value plays at full volume.
                    if (voice == 0) {
                        mPlayer.setVolume(0f, 0f);
                    } else {
                        mPlayer.setVolume(1f, 1f);
                    }

                    try {
                        mPlayer.reset();
                        mPlayer.release();
                        //get service path
                        path = SPUtils.get(getApplicationContext(),"SP_MP4","");
                        mPlayer = MediaPlayer.create(getApplication(), Uri.parse(path));
                        mPlayer.setSurface(getSurfaceHolder().getSurface());//设置播放器
                        mPlayer.setVolume(0f, 0f);
                        mPlayer.setLooping(true);//repeat play
                        mPlayer.seekTo(progress);


                        mPlayer.start();//start play
                        if (voice == 0) {
                            mPlayer.setVolume(0f, 0f);
                        } else {
                            mPlayer.setVolume(1f, 1f);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else if (mPlayer != null) {
                // The position in milliseconds is kept here so the next visible event seeks back
                // to it; for example, hiding at 4500 resumes at 4500.
                progress = mPlayer.getCurrentPosition();
                mPlayer.pause();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }



}
