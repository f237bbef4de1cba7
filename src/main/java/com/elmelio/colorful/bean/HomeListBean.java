/*
 * Data holder pairing an int total with a list of ResBean records, each a flat set of int and
 * String properties with plain getters and setters. Both classes implement Serializable and
 * LiveEvent, so a whole result or a single record can be serialized or used as a LiveEventBus
 * event type. Values are stored and returned as given: no method validates, copies or derives
 * anything.
 */
package com.elmelio.colorful.bean;

import com.google.gson.annotations.SerializedName;
import com.jeremyliao.liveeventbus.core.LiveEvent;

import java.io.Serializable;
import java.util.List;

public class HomeListBean implements Serializable, LiveEvent {

    /**
     * Set separately from res; nothing here keeps it equal to res.size().
     */
    private int total;
    private List<ResBean> res;

    /**
     * Returns the stored list itself, so a caller changing it changes this bean.
     */
    public List<ResBean> getRes() {
        return res;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Replaces the list reference only; total is left unchanged.
     */
    public void setRes(List<ResBean> res) {
        this.res = res;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Must stay Serializable itself, or serializing a HomeListBean holding entries throws
     * NotSerializableException.
     */
    public static class ResBean implements Serializable, LiveEvent {

        /**
         * Primitive ints default to 0, so an unset or missing value reads the same as an explicit
         * 0.
         */
        private int Id;
        private int Name;
        private int TagId;
        private int Kind;
        /**
         * String fields stay null until set.
         */
        private String CoverAddr;
        /**
         * Names the same key Gson would derive from the field name, and keeps that key fixed if
         * the field is renamed.
         */
        @SerializedName("StoreAddr")
        private String StoreAddr;
        private String Copyright;
        private int FavoTime;
        private int Status;
        private int Weight;
        private int Utime;
        private int Ctime;
        private String Desp;
        private int DownNum;
        private int VisitNum;
        private int LikeNum;
        private int Price;

        public int getId() {
            return Id;
        }

        /**
         * Setters assign without checks, so any int, negatives included, is accepted.
         */
        public void setId(int Id) {
            this.Id = Id;
        }

        public int getName() {
            return Name;
        }

        public void setName(int Name) {
            this.Name = Name;
        }

        public int getTagId() {
            return TagId;
        }

        public void setTagId(int TagId) {
            this.TagId = TagId;
        }

        public int getKind() {
            return Kind;
        }

        public void setKind(int Kind) {
            this.Kind = Kind;
        }

        public String getCoverAddr() {
            return CoverAddr;
        }

        public void setCoverAddr(String CoverAddr) {
            this.CoverAddr = CoverAddr;
        }

        public String getStoreAddr() {
            return StoreAddr;
        }

        public void setStoreAddr(String StoreAddr) {
            this.StoreAddr = StoreAddr;
        }

        public String getCopyright() {
            return Copyright;
        }

        public void setCopyright(String Copyright) {
            this.Copyright = Copyright;
        }

        public int getFavoTime() {
            return FavoTime;
        }

        public void setFavoTime(int FavoTime) {
            this.FavoTime = FavoTime;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getWeight() {
            return Weight;
        }

        public void setWeight(int Weight) {
            this.Weight = Weight;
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

        public String getDesp() {
            return Desp;
        }

        public void setDesp(String Desp) {
            this.Desp = Desp;
        }

        public int getDownNum() {
            return DownNum;
        }

        public void setDownNum(int DownNum) {
            this.DownNum = DownNum;
        }

        public int getVisitNum() {
            return VisitNum;
        }

        public void setVisitNum(int VisitNum) {
            this.VisitNum = VisitNum;
        }

        public int getLikeNum() {
            return LikeNum;
        }

        public void setLikeNum(int LikeNum) {
            this.LikeNum = LikeNum;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }
    }
}
