/*
 * Holds five string values with plain getters and setters. No value is validated or given a
 * default, so unset fields stay null.
 */
package com.elmelio.colorful.bean;

/**
 * The public fields of the wallpaper, tag, favourite and ringtone calls, merged with each call's
 * body by ObjectPrinter.mergeMaps.
 */
public class DevicesBean {

    /**
     * Each field is read and written only through its own pair of accessors, and none depends on
     * another.
     */
    private String market;
    private String net;
    private String ch;
    private String zch;
    private String appVersionName;

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public String getCh() {
        return ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public String getZch() {
        return zch;
    }

    public void setZch(String zch) {
        this.zch = zch;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }
}
