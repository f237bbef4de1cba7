/*
 * Plays a list of remote tracks from an Android service that can be started and bound.
 * onStartCommand reads the track list and start index from the intent and rebuilds the MusicBean
 * list from them. It then calls AudioBinder.play, which prepares the player at index 0
 * asynchronously; onPrepared starts it, requests audio focus, shows the notification and posts the
 * track over RxBus. Clients get the AudioBinder from onBind, and notification buttons (the MUSIC
 * broadcast), headset unplugging and audio focus changes all call the same binder methods. Every
 * path reads and changes the shared mediaPlayerList, mMusicDataList and playPosition.
 */
package com.elmelio.colorful.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.elmelio.colorful.App;
import com.elmelio.colorful.R;
import com.elmelio.colorful.bean.MusicBean;
import com.elmelio.colorful.bean.MusicListBean;
import com.elmelio.colorful.manager.MusicNotifyManager;
import com.elmelio.colorful.util.Constant;
import com.elmelio.colorful.util.MediaSessionManager;
import com.elmelio.colorful.util.RxBus;
import com.elmelio.colorful.util.SPUtils;

import io.reactivex.disposables.Disposable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MusicPlayService extends Service {
    /**
     * Progress, duration and the data source all use the player at index 0, while start, pause and
     * seekTo act on every entry.
     */
    private List<MediaPlayer> mediaPlayerList;
    private AudioManager mAudioManager;
    private MusicBroadcastReceiver mMusicReceiver;
    private RxBus mBus;
    private SPUtils mSp;
    private AudioBinder mAudioBinder;
    /**
     * Index into mMusicDataList of the current track; onStartCommand sets it from MUS_POSITION,
     * and play resets it to 0 once it reaches the list size.
     */
    private int playPosition = -2;// 初始时当前播放下标的位置是-2
    /**
     * Runs parallel to mp3List by index and is rebuilt on each start command.
     */
    private List<MusicBean> mMusicDataList;
    private MediaSessionManager mSessionManager;
    /**
     * The raw list from the intent, returned unchanged by getList.
     */
    private List<MusicListBean.ResBean> mp3List;
    private Disposable mDisposable;

    public MusicPlayService() {
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // init runs first so that the binder, the bus and the session manager exist before any
        // receiver that calls into them is registered.
        init();
        registerHeadsetReceiver();
        initNotifyBroadcast();
        mediaPlayerList = new ArrayList<>();
        mMusicDataList = new ArrayList<>();
    }


    private void init() {
        mAudioBinder = new AudioBinder();
        mBus = RxBus.getInstance();
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mSp = new SPUtils();
        // The session manager receives the binder, so mAudioBinder must be created before this
        // line.
        mSessionManager = new MediaSessionManager(this, mAudioBinder);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mp3List = new ArrayList<>();
        // Falls back to index 0 when the extra is absent.
        playPosition = intent.getIntExtra("MUS_POSITION", 0);
        // The track list must arrive as the Serializable extra MUS_MP3.
        mp3List = (List<MusicListBean.ResBean>) intent.getSerializableExtra("MUS_MP3");
        // Tracks and players from an earlier start command are dropped, and the players are
        // released, before the new list is loaded.
        mMusicDataList.clear();
        mediaPlayerList.forEach(mediaPlayer ->
                mediaPlayer.release());
        mediaPlayerList.clear();
        // Each ResBean becomes a MusicBean with its id as a string, its url and its title, plus
        // fixed values collect 0, type 0 and artist "."; index i refers to the same track in both
        // lists.
        for (int i = 0; i < mp3List.size(); i++) {
            MusicBean musicBean = new MusicBean();
                musicBean.setId(mp3List.get(i).getId()+"");
                musicBean.setCollect(0);
                musicBean.setSongUrl(mp3List.get(i).getUrl());
                musicBean.setTitle(mp3List.get(i).getTitle());
                musicBean.setType(0);
                musicBean.setArtist(".");
            mMusicDataList.add(musicBean);
        }
        // play only begins asynchronous preparation; sound starts later, in onPrepared.
        mAudioBinder.play();
        // The track is posted at once with state 0, and onPrepared posts it again with state 1
        // after playback begins.
        sendCurrentMusicInfo(0);
        // START_NOT_STICKY stops the system from recreating the service with a null intent after
        // it is killed.
        return START_NOT_STICKY;
    }
    /**
     * 发送当前播放的音乐信息
     */
    private void sendCurrentMusicInfo(int state) {
        // Only the upper bound of playPosition is checked here.
        if (mMusicDataList != null && playPosition < mMusicDataList.size()) {
            MusicBean musicInfo = mMusicDataList.get(playPosition);
            musicInfo.setState(state);
            musicInfo.setCurrentPosition(playPosition);
            // Subscribers get the same MusicBean object stored in the list, so setState and
            // setCurrentPosition also change the stored entry.
            mBus.post("service_music", musicInfo);
        }
    }
    /**
     * 初始化音乐的通知广播
     */
    private void initNotifyBroadcast() {
        mMusicReceiver = new MusicBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("MUSIC");
        // MusicBroadcastReceiver acts only on the MUSIC action, so intents carrying this second
        // action are received but ignored.
        filter.addAction(String.valueOf(Notification.FLAG_ONGOING_EVENT));
        registerReceiver(mMusicReceiver, filter);
    }

    /**
     * 耳机拔出监听广播，用来暂停播放
     */
    private void registerHeadsetReceiver() {
        // This broadcast is sent when audio output is about to fall back to the speaker, for
        // example when headphones are unplugged.
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(headsetReceiver, intentFilter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Bound clients get the same binder object that the receivers and the session manager use,
        // so their calls share all playback state.
        return mAudioBinder;
    }

    /**
     * Holds the playback controls and serves as the prepared and completion listener for each
     * player that play creates.
     */
    public class AudioBinder extends Binder implements MediaPlayer.OnPreparedListener ,MediaPlayer.OnCompletionListener{
        private MusicNotifyManager mNotifyManager;//通知管理
        private MusicBean mMusicInfo;

        /**
         * Releases the current players, resets playPosition to 0 if it is past the end, then sets
         * up a new MediaPlayer for that track and starts preparation; nothing plays until
         * onPrepared.
         */
        private void play() {

            if (mediaPlayerList!=null&&mediaPlayerList.size()>0) {
                for (int i = 0; i < mediaPlayerList.size(); i++) {
                    mediaPlayerList.get(i).stop();
                    mediaPlayerList.get(i).reset();
                    mediaPlayerList.get(i).release();
                    mediaPlayerList.remove(i);
                }
            }
            if (mMusicDataList != null && mMusicDataList.size() > 0) {
                // Example: with 3 tracks, playAppoint(5) brings playPosition here as 5, which
                // becomes 0, so the first track plays.
                if (playPosition >= mMusicDataList.size()) {
                    playPosition = 0;
                }
                mMusicInfo = mMusicDataList.get(playPosition);
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                if (mediaPlayerList.size() == 0) {
                    mediaPlayerList.add(mediaPlayer);
                }
                try {
                    Log.e("com.web.white_noise111" ,mediaPlayerList.size()+","+ mMusicInfo.getTitle());
                    // getSongUrl is appended to a fixed base URL, so it must hold the path part of
                    // the address.
                    mediaPlayerList.get(0).setDataSource(MusicPlayService.this, Uri.parse("https://media.example" + mMusicInfo.getSongUrl()));
                    mediaPlayerList.get(0).prepareAsync();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    // Any IOException other than FileNotFoundException is rethrown unchecked and
                    // reaches the caller of play.
                    throw new RuntimeException(e);
                }
                try {
                    // Listeners are set on every player, and the media session is marked as
                    // playing even before preparation ends.
                    if (mediaPlayerList != null) {
                        mediaPlayerList.forEach(mediaPlayer1 -> {
                            mediaPlayer1.setOnPreparedListener(this);
                            mediaPlayer1.setOnCompletionListener(this);
                        });
                        mSessionManager.updatePlaybackState(true);
                        mSessionManager.updateLocMsg();
                    } else {
                        Toast.makeText(App.Companion.getAppContext(), getString(R.string.abnormal_1), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(App.Companion.getAppContext(), getString(R.string.abnormal_1), Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * 显示状态栏通知
         */
        private void showNotification(boolean playAction) {
            // Each call builds a new MusicNotifyManager from the current mMusicInfo, so the
            // notification shows the track chosen by the latest play.
            mNotifyManager = new MusicNotifyManager(getApplication(), mMusicInfo, playAction);
            mNotifyManager.show();
        }

        /**
         * 隐藏状态栏通知
         */
        private void hideNotification() {
            // mNotifyManager stays null until showNotification has run once.
            if (mNotifyManager != null) {
                mNotifyManager.hide();
            }
        }

        /**
         * 音乐准备就绪，开始播放并通知当前播放的音乐为播放状态
         */
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Order on preparation: start, request focus, show the playing notification, post
            // state 1, then set full volume on both channels.
            mp.start();
            initAudioFocus();
            showNotification(true);
            sendCurrentMusicInfo(1);
            mp.setVolume(1, 1);
        }

        /**
         * 播放完成后的回调，不做处理
         */
        @Override
        public void onCompletion(MediaPlayer mp) {
        }

        /**
         * 获取当前播放的进度
         */
        public int getProgress() {
            // The result is in milliseconds, read from the player at index 0; it is 0 when there
            // is no player.
            if (mediaPlayerList != null && mediaPlayerList.size() > 0 && mediaPlayerList.get(0) != null) {
                return mediaPlayerList.get(0).getCurrentPosition();
            }
            return 0;
        }

        public int getDuration() {
            if (mediaPlayerList != null && mediaPlayerList.size() > 0 && mediaPlayerList.get(0) != null) {
                return mediaPlayerList.get(0).getDuration();
            }
            return 0;
        }

        public void playPre() {
            if (playPosition == 0) {
                // Going back wraps: with 4 tracks, index 0 becomes 3.
                playPosition = mMusicDataList.size() - 1;
            } else {
                playPosition--;
            }
            play();
        }
        /**
         * This returns the title of the first track, not the current one, and an empty string when
         * there are no tracks.
         */
        public String playName() {
            if (mMusicDataList != null && mMusicDataList.size() > 0) {
                Log.d("dwdqdq",mMusicDataList.get(0).getTitle()+","+mediaPlayerList.size());
                return mMusicDataList.get(0).getTitle();
            }
            return "";
        }
        /**
         * position must be a valid index into mMusicDataList.
         */
        public String playName(int position) {
            if (mMusicDataList != null && mMusicDataList.size() > 0) {
                Log.d("dwdqdq",mMusicDataList.get(position).getTitle()+","+mediaPlayerList.size());
                return mMusicDataList.get(position).getTitle();
            }
            return "";
        }
        public String playBg() {
            if (mMusicDataList != null && mMusicDataList.size() > 0) {
                // Reads the background of the last track in the list.
                return mMusicDataList.get(mMusicDataList.size() -1).getBackground();
            }
            return "";
        }
        public void playNext() {

            // There is no wrap forward: at the last track (index 2 of 3) a toast is shown and play
            // still runs, so the same track restarts.
            if (playPosition == mMusicDataList.size() - 1) {
                Toast.makeText(App.Companion.getAppContext(), getString(R.string.txt10), Toast.LENGTH_SHORT).show();
            } else {
                playPosition += 1;
            }

            play();
        }

        public void playAppoint(int position) {
            playPosition = position;
            play();
        }

        /**
         * True as soon as any player reports that it is playing.
         */
        public boolean isPlaying() {
            boolean isPlay=false;
            for (int i = 0; i <mediaPlayerList.size(); i++) {
                if(mediaPlayerList.get(i).isPlaying()){
                    isPlay=true;
                    break;
                }
            }
            return isPlay;
        }

        public void start() {
            if (mediaPlayerList != null) {
                mediaPlayerList.forEach(mediaPlayer -> {
                    // For each player, this also re-requests audio focus, broadcasts MUSIC with id 7
                    // and shows the playing notification.
                    mediaPlayer.start();
                    mSessionManager.updatePlaybackState(true);
                    initAudioFocus();
                    startCk();
                    showNotification(true);
                });
            }
        }

        /**
         * Each non-null player is paused and shows a paused notification; the COUNTDOWN_PAUSE
         * broadcast is sent once, after the loop.
         */
        public void pause() {
            mediaPlayerList.forEach(mediaPlayer -> {
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                    mSessionManager.updatePlaybackState(false);
                    showNotification(false);
                }
            });
            pauseCk();
        }
        /**
         * position indexes mediaPlayerList, not the track list; the player is released before it
         * is taken out of the list.
         */
        public void remove(int position) {
            if (mediaPlayerList != null) {
                Log.d("sdqdqwds",mMusicDataList.size()+"，"+position);
                mediaPlayerList.get(position).release();
                mediaPlayerList.remove(position);
            }
        }
        /**
         * Clears players, tracks and the notification, but leaves playPosition and mp3List as they
         * are, and the service keeps running.
         */
        public void endPlay() {
            if (mediaPlayerList != null) {
                mediaPlayerList.forEach(mediaPlayer -> {
                    mediaPlayer.release();
                });
                mediaPlayerList.clear();
                mMusicDataList.clear();
                hideNotification();
            }
        }

        public void seekTo(int position) {
            mediaPlayerList.forEach(mediaPlayer -> {
                mediaPlayer.seekTo(position);
            });
        }
        public List<MusicBean> getMusicList(){
            // Returns the service's own list, so callers see later rebuilds and clears.
            return mMusicDataList;
        }
        public List<MusicListBean.ResBean> getList(){
            return mp3List;
        }
        public int getPosition() {

            return playPosition;
        }

        public void setVolume(float value,int position) {
            // Sets the same level on the left and right channels of the player at position.
            mediaPlayerList.get(position).setVolume(value,value);
        }

        public MusicBean getMusicBean(){
            return mMusicInfo;
        }
    }

    /**
     * LOSS and LOSS_TRANSIENT pause playback and GAIN resumes it; any other change, such as
     * LOSS_TRANSIENT_CAN_DUCK, is ignored.
     */
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusChange = (focusChange) -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                lossAudioFocus(true);
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                lossAudioFocus(false);
                break;
        }
    };

    /**
     * 初始化音频焦点监听
     */
    private void initAudioFocus() {
        if (mAudioManager != null) {
            // Runs on each onPrepared and start, and registers the same listener every time.
            mAudioManager.requestAudioFocus(mAudioFocusChange,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * 焦点改变
     */
    private void lossAudioFocus(boolean loss) {
        // On loss, music_focus is saved as true in preferences; a gain only resumes. Both cases
        // then post play_status 0.
        if (loss) {
            mAudioBinder.pause();
            SPUtils.put(this, "music_focus",true);
        } else {
            mAudioBinder.start();
        }
        Log.d("asasas", "1111");
        mBus.post("play_status", 0);
    }

    /**
     * 移除焦点监听
     */
    public void abandonAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusChange);
        }
    }

    private class MusicBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("MUSIC")) {
                // A missing button id defaults to 0, which falls into case 0 below and posts
                // play_status 1.
                int buttonId = intent.getIntExtra("notify_btn_id", 0);
                switch (buttonId) {
                    case Constant.PREV:// 上一首
                        mAudioBinder.playPre();
                        break;
                    case Constant.NEXT:// 下一首
                        mAudioBinder.playNext();
                        break;
                    case Constant.PLAY:// 播放/暂停
                        // With no player the toggle is skipped, and nothing is posted.
                        if(!mediaPlayerList.isEmpty()) {
                            if (mAudioBinder.isPlaying()) {
                                mAudioBinder.pause();
                            } else {
                                mAudioBinder.start();
                            }
                            mBus.post("play_status", 0);
                        }
                        break;
                    case 0:
                        mBus.post("play_status", 1);
                        break;
                    // CLOSE and COUNTDOWN_FINISH both pause playback, hide the notification and
                    // stop the service.
                    case Constant.CLOSE:
                    case Constant.COUNTDOWN_FINISH:
                        pauseMusic();
                        break;
                    default:
                        break;
                }
            }
        }

        private void pauseMusic() {
            if (mAudioBinder != null) {
                mAudioBinder.pause();
                mAudioBinder.hideNotification();
                mBus.post("play_status", 2);
                // stopSelf ends the started state; onDestroy runs only once no client is still
                // bound.
                stopSelf();
            }
        }
    }

    /**
     * 耳机拔出时暂停音乐播放
     */
    BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Pauses only while something is playing, so unplugging during a pause posts nothing.
            if (mAudioBinder != null && mAudioBinder.isPlaying()) {
                mAudioBinder.pause();
                mBus.post("play_status", 0);
            }
        }
    };

    public void startCk() {
        // Sent to the MUSIC action, which this service's own MusicBroadcastReceiver also receives.
        Intent intent=new Intent("MUSIC");
        intent.putExtra("notify_btn_id", Constant.COUNTDOWN_START);
        sendBroadcast(intent);
    }

    public void pauseCk(){
        Intent intent=new Intent("MUSIC");
        intent.putExtra("notify_btn_id", Constant.COUNTDOWN_PAUSE);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown hides the notification, releases the players, unregisters both receivers,
        // disposes the subscription, gives up audio focus and then releases the session.
        if (mAudioBinder != null) {
            mAudioBinder.hideNotification();
        }
        if (mediaPlayerList != null) {
            mediaPlayerList.forEach(mediaPlayer -> mediaPlayer.release());
            mediaPlayerList.clear();
            Log.d("wdqdqwq","1114");
        }
        // The music receiver is registered by initNotifyBroadcast in onCreate.
        if (mMusicReceiver != null) {
            unregisterReceiver(mMusicReceiver);
        }
        if (headsetReceiver != null) {
            unregisterReceiver(headsetReceiver);
        }
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        // Giving up focus stops the focus listener from calling pause or start on players that are
        // already released.
        abandonAudioFocus();
        mSessionManager.release();
    }

}
