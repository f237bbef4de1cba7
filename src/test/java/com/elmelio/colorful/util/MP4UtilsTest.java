package com.elmelio.colorful.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elmelio.colorful.AppTest;
import com.elmelio.colorful.network.ApiService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MP4UtilsTest extends AppTest {

    @Test
    public void storeAddressesGiveTheVideoPathAndImageUrlsThatDownload() {
        String video = "/live/live1.mp4";
        String images = "/img/102_1.png,/img/102_2.png";
        String cdn = "https://media-cdn.example"; // LookListAdapter's host
        assertEquals(video, MP4Utils.Mp4format(video));
        assertEquals("", MP4Utils.Mp4format(images));
        assertEquals(List.of(ApiService.FILE_URL + "/img/102_1.png", ApiService.FILE_URL + "/img/102_2.png"),
                MP4Utils.imgListformat(images));
        assertEquals(0, MP4Utils.imgListformat(video).size()); // a live wallpaper's cell shows no count
        assertEquals(0, MP4Utils.imgListformat(null).size());
        // LookListAdapter adds a preload task as host + Mp4format(addr) and removes it as Mp4format(host + addr).
        assertEquals(cdn + MP4Utils.Mp4format(video), MP4Utils.Mp4format(cdn + video));

        // DetailsActivity downloads these URLs (the video on media.example) through OkHttpUtils.
        List<String> urls = new ArrayList<>(MP4Utils.imgListformat(images));
        urls.add("https://media.example" + MP4Utils.Mp4format(video));
        Map<String, Integer> sizes = new ConcurrentHashMap<>();
        for (String url : urls) {
            OkHttpUtils.getInstance().makeGetRequest(url, new OkHttpUtils.NetworkCallback() {
                @Override
                public void onSuccess(Response response) {
                    try {
                        sizes.put(url, response.isSuccessful() ? response.body().bytes().length : -response.code());
                    } catch (IOException e) {
                        sizes.put(url, -1);
                    }
                }

                @Override
                public void onError(String error) {
                    sizes.put(url, -2);
                }
            });
        }
        assertTrue(waitFor(() -> sizes.size() == urls.size()));
        assertTrue(sizes.toString(), sizes.values().stream().allMatch(size -> size > 0));
    }
}
