/*
 * Splits a wallpaper's store address into its video path and its image URLs.
 */
package com.elmelio.colorful.util;

import com.elmelio.colorful.network.ApiService;

import java.util.ArrayList;
import java.util.List;

/**
 * A store address is a comma-separated list of paths: one ".mp4" path for a live wallpaper
 * ("/live/live1.mp4"), one or more image paths for a static one ("/img/3_1.png,/img/3_2.png").
 */
public class MP4Utils {

    /**
     * The first ".mp4" entry as it is, or "" when there is none (or no address).
     */
    public static String Mp4format(String storeAddr) {
        for (String path : paths(storeAddr)) {
            // The match is case-sensitive, so a ".MP4" entry counts as an image.
            if (path.endsWith(".mp4")) {
                return path;
            }
        }
        return "";
    }

    /**
     * The full URLs (on FILE_URL) of the entries that are not ".mp4", in order.
     */
    public static List<String> imgListformat(String storeAddr) {
        List<String> urls = new ArrayList<>();
        for (String path : paths(storeAddr)) {
            if (!path.endsWith(".mp4")) {
                // FILE_URL is joined to the path as it is, and the paths begin with "/". For
                // example, "/img/3_1.png,/img/3_2.png" gives two URLs, one per entry.
                urls.add(ApiService.FILE_URL + path);
            }
        }
        return urls;
    }

    private static String[] paths(String storeAddr) {
        // Entries are not trimmed, so "a.mp4, b.png" gives " b.png" with a leading space. A
        // trailing comma adds no entry.
        return storeAddr == null || storeAddr.isEmpty() ? new String[0] : storeAddr.split(",");
    }
}
