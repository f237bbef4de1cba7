/*
 * Holds the uid and token read from a JSON response.
 */
package com.elmelio.colorful.bean;

import com.google.gson.annotations.SerializedName;

/**
 * What FirstVisit and UserInfo hand back: the uid stored as SP_UNIQUE_ID and the token stored as
 * SP_TOKEN.
 */
public class FirstVisitBean {

    /**
     * Gson matches keys case-sensitively, so without these annotations the capitalised Uid and
     * Token keys would not fill the fields.
     */
    @SerializedName("Uid")
    private String uid;
    @SerializedName("Token")
    private String token;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
