/*
 * Downloads videos ahead of time into a private cache folder, one at a time on a single worker
 * thread. addPreloadTask queues a URL unless it is already queued, running or done.
 * removePreloadTask cancels it. getPlayUrl returns the local file URI once the download is
 * complete, otherwise the network URL. Each download writes to a ".tmp" file and renames it on
 * success, so a final file always means a whole video.
 */
package com.elmelio.colorful.util.cache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.elmelio.colorful.util.Md5Utils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads videos ahead, one at a time, into the cache folder; a video plays from its file once
 * the file is complete, else from its URL.
 */
public class PreloadManager {
    private static final String TAG = "PreloadManager";
    private static PreloadManager sInstance;
    private final File mDir;
    private final OkHttpClient mClient = new OkHttpClient();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Keyed by URL, so each URL has at most one live task.
     */
    private final Map<String, Future<?>> mTasks = new ConcurrentHashMap<>();

    private PreloadManager(Context context) {
        // The cache folder may be cleared by the system. getPlayUrl then simply falls back to the
        // URL.
        mDir = new File(context.getCacheDir(), "preload");
        mDir.mkdirs();
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            // Uses the application context, so the singleton holds no activity.
            sInstance = new PreloadManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public void addPreloadTask(String url, int position) {
        Future<?> task = mTasks.get(url);
        // A finished or failed task does not block a new try, because only a pending or running
        // one counts.
        if ((task != null && !task.isDone()) || file(url).exists()) return;
        // The single worker thread runs downloads in the order they were added.
        mTasks.put(url, mExecutor.submit(() -> download(url, position)));
    }

    public void removePreloadTask(String url) {
        Future<?> task = mTasks.remove(url);
        // A queued task never runs. A running one is interrupted, and its partial ".tmp" file is
        // deleted by download's finally block.
        if (task != null) task.cancel(true);
    }

    public String getPlayUrl(String url) {
        File file = file(url);
        return file.exists() ? Uri.fromFile(file).toString() : url;
    }

    private File file(String url) {
        // The MD5 of the URL gives every URL a fixed, path-safe name of 32 hex digits plus ".mp4".
        return new File(mDir, Md5Utils.get(url) + ".mp4");
    }

    private void download(String url, int position) {
        File tmp = new File(mDir, file(url).getName() + ".tmp");
        try (Response response = mClient.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx response writes nothing, and the video keeps playing from its URL.
            if (!response.isSuccessful()) return;
            try (BufferedSink sink = Okio.buffer(Okio.sink(tmp))) {
                sink.writeAll(response.body().source());
            }
            // Once renamed, the file counts as complete for getPlayUrl and addPreloadTask, and the
            // finally block finds no ".tmp" left to delete.
            tmp.renameTo(file(url));
        } catch (IOException e) {
            Log.d(TAG, "preload of " + position + " failed: " + e);
        } finally {
            // After a failure, this removes the partial download so the next attempt starts clean.
            tmp.delete();
        }
    }
}
