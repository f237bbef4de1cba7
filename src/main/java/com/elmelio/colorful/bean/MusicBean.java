/*
 * Holds one track's fields. The URL, title, artist and background can be read back, while the id,
 * collect, type, state and position can only be set through this class.
 */
package com.elmelio.colorful.bean;

/**
 * One track of MusicPlayService's queue; posted on RxBus with its play state and queue index.
 */
public class MusicBean {

    private String id;
    /**
     * Until they are set, the int fields default to 0 and the strings to null.
     */
    private int collect;
    private String songUrl;
    private String title;
    private int type;
    private String artist;
    private int state;
    private int currentPosition;
    private String background;

    public void setId(String id) {
        this.id = id;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    /**
     * Returns the URL as stored; a null is passed on unchanged.
     */
    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public String getBackground() {
        return background;
    }
}
