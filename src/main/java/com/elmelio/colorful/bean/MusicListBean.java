/*
 * Data holder pairing an int total with a list of ResBean records; each record carries text and
 * numeric properties plus two extra fields, random and isPlaying, read and written like the rest.
 * Both levels implement Serializable and LiveEvent, matching the shape of HomeListBean, and every
 * accessor just reads or assigns one field.
 */
package com.elmelio.colorful.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

import java.io.Serializable;
import java.util.List;

public class MusicListBean implements Serializable, LiveEvent {

    /**
     * Independent of res.size(); it holds only what setTotal stored.
     */
    private int total;
    private List<ResBean> res;

    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<ResBean> getRes() {
        return res;
    }

    public int getTotal() {
        return total;
    }

    public void setRes(List<ResBean> res) {
        this.res = res;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Serializable so a list of these can be serialized along with the outer bean.
     */
    public static class ResBean implements Serializable,LiveEvent {

        /**
         * Default to 0 and false until set; no other member here changes them.
         */
        private int random;
        private boolean isPlaying;

        /**
         * Numeric fields are primitive ints, so unset values read as 0, while String fields read
         * as null.
         */
        private int Id;
        private String Title;
        private String Description;
        private String Image;
        private String Author;
        private String Instruments;
        private int Duration;
        /**
         * Kept as a plain String; nothing here parses or checks it.
         */
        private String Url;
        private int Favorite;
        private int Status;
        private int Utime;
        private int Ctime;

        public int getRandom() {
            return random;
        }

        public void setRandom(int random) {
            this.random = random;
        }

        /**
         * Boolean accessors follow the JavaBeans is/set pattern, giving a property named playing.
         */
        public boolean isPlaying() {
            return isPlaying;
        }

        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        public String getInstruments() {
            return Instruments;
        }

        public void setInstruments(String Instruments) {
            this.Instruments = Instruments;
        }

        public int getDuration() {
            return Duration;
        }

        public void setDuration(int Duration) {
            this.Duration = Duration;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public int getFavorite() {
            return Favorite;
        }

        public void setFavorite(int Favorite) {
            this.Favorite = Favorite;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getUtime() {
            return Utime;
        }

        public void setUtime(int Utime) {
            this.Utime = Utime;
        }

        public int getCtime() {
            return Ctime;
        }

        public void setCtime(int Ctime) {
            this.Ctime = Ctime;
        }
    }
}
