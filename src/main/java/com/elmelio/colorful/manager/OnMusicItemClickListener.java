/*
 * Callbacks that a music list uses to open the play dialog, to start the service with a list and a
 * start index, or to stop playback.
 */
package com.elmelio.colorful.manager;

import com.elmelio.colorful.bean.MusicListBean;

import java.util.List;

public interface OnMusicItemClickListener {
    public void onOpenMusicPlayDialogFag();
    public void startMusicService(List<MusicListBean.ResBean> musicList, int position);
    public void ceaseMusicServiceFlag();//停止播放服务
}
