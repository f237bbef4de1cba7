/*
 * Saves a bitmap as JPEG or copies a video file into the device's shared album. Both entry points
 * pass save a collection, a folder, a name, a MIME type and a Content that writes the bytes. From
 * API 29, save inserts a MediaStore row and writes through its stream. Below API 29, save writes a
 * file in the public folder and has the media scanner index it. Failures are only printed, so
 * callers learn nothing of a failed save.
 */
package com.elmelio.colorful.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves into the album: through MediaStore from API 29, as a scanned public file below it.
 */
public class SaveUtils {

    public static void saveImgFileToAlbum(Context context, Bitmap bitmap) {
        // The name comes from the current milliseconds, so two saves in the same millisecond get
        // the same name. JPEG quality is 100.
        save(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_PICTURES,
                System.currentTimeMillis() + ".jpg", "image/jpeg",
                out -> bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out));
    }

    public static void saveVideoToAlbum(Context context, String path) {
        // The video keeps its own file name in the album.
        File video = new File(path);
        save(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MOVIES,
                video.getName(), "video/mp4", out -> {
                    try (InputStream in = new FileInputStream(video)) {
                        byte[] buffer = new byte[8192];
                        // Copies in 8 KB chunks until read returns -1 at end of file.
                        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                    }
                });
    }

    private static void save(Context context, Uri collection, String dir, String name, String mime, Content content) {
        try {
            // RELATIVE_PATH places the item under Pictures or Movies without a file path or
            // storage permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
                Uri uri = context.getContentResolver().insert(collection, values);
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    content.writeTo(out);
                }
            } else {
                // Before API 29, the code writes straight into the public folder. mkdirs is
                // harmless when the folder already exists.
                File folder = Environment.getExternalStoragePublicDirectory(dir);
                folder.mkdirs();
                File file = new File(folder, name);
                try (OutputStream out = new FileOutputStream(file)) {
                    content.writeTo(out);
                }
                // Scanning makes the new file appear in gallery apps; without it, the file only
                // shows up after a later scan.
                MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{mime}, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets both savers share one save path while each supplies its bytes in its own way.
     */
    private interface Content {
        void writeTo(OutputStream out) throws IOException;
    }
}
