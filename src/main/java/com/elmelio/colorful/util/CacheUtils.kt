/*
 * Empties the app's cache directory by handing each top-level entry to deleteDir, which
 * recursively removes a directory's contents before deleting the directory.
 */
package com.elmelio.colorful.util

import android.content.Context

import java.io.File

object CacheUtils {

    // Deletes the contents of the cache directory, keeping the directory itself
    fun clearAppCache(context: Context) {
        // Any exception from file access is printed and swallowed, so callers get no signal of
        // failure.
        try {
            val dir = context.cacheDir
            if (dir != null && dir.isDirectory) {
                // list() may return null, and the empty fallback turns that into a no-op.
                for (name in dir.list() ?: emptyArray<String>()) {
                    // The result is ignored, so one entry failing to delete does not stop the
                    // others.
                    deleteDir(File(dir, name))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            for (name in dir.list() ?: emptyArray<String>()) {
                val success = deleteDir(File(dir, name))
                // Stops at the first child that cannot be deleted, leaving the remaining children
                // and this directory in place.
                if (!success) {
                    return false
                }
            }
        }
        // Plain files and now-empty directories are removed here, and a null argument yields
        // false.
        return if (dir != null) dir.delete() else false
    }
}
