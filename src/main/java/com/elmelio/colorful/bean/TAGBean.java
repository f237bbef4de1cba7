/*
 * Exposes public fields with no accessors; the SerializedName annotations tell Gson to map
 * capitalized JSON keys such as Id and ZhName to lowercase fields.
 */
package com.elmelio.colorful.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TAGBean {

    @SerializedName("total")
    public Integer total;
    @SerializedName("res")
    public List<ResBean> res;

    public static class ResBean {

        /**
         * All numbers here are boxed Integers, so a missing key leaves null rather than 0.
         */
        @SerializedName("Id")
        public Integer id;
        @SerializedName("Name")
        public String name;
        @SerializedName("ZhName")
        public String zhname;
        @SerializedName("Kind")
        public Integer kind;
        @SerializedName("Weight")
        public Integer weight;
        @SerializedName("Status")
        public Integer status;
        @SerializedName("Utime")
        public Integer utime;
        @SerializedName("Ctime")
        public Integer ctime;
        @SerializedName("Price")
        public Integer price;
        @SerializedName("Note")
        public String note;
    }
}
