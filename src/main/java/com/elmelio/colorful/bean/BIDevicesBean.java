/*
 * Holds four string values with plain getters and setters. Nothing is checked or derived, and any
 * field that is not set stays null.
 */
package com.elmelio.colorful.bean;

/**
 * The public fields of the /bi/ calls; ObjectPrinter.beanToMap turns the field names into the keys.
 */
public class BIDevicesBean {

    private String appVersionName;
    private String packageName;
    private String productId;
    private String uid;

    public String getAppVersionName() {
        return appVersionName;
    }

    /**
     * The setters store the argument as given, including null or an empty string.
     */
    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
