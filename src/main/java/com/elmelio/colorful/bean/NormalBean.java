/*
 * Holds a boxed Code and a String Data, each mapped by Gson to the same-named JSON key; an absent
 * Code stays null.
 */
package com.elmelio.colorful.bean;

import com.google.gson.annotations.SerializedName;

public class NormalBean {

    @SerializedName("Code")
    private Integer Code;
    @SerializedName("Data")
    private String Data;

    public Integer getCode() {
        return Code;
    }

    public String getData() {
        return Data;
    }

    public void setCode(Integer Code) {
        this.Code = Code;
    }

    public void setData(String Data) {
        this.Data = Data;
    }
}
