/*
 * Reads and writes single values in one private preferences file. put picks the editor call from
 * the value's runtime type, and get picks the getter from the default's runtime type. A key must
 * therefore always be read with a default of the same type it was written with.
 */
package com.elmelio.colorful.util

import android.content.Context

/**
 * SharedPreferences access; get returns the stored value in the type of its default.
 */
class SPUtils {

    companion object {
        private const val FILE_NAME = "share_data"

        @JvmStatic
        fun put(context: Context?, key: String, value: Any) {
            val editor = context!!.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
            // Any other type is stored as its toString. A Double 1.5, for example, becomes "1.5"
            // and must be read back with a String default.
            when (value) {
                is Int -> editor.putInt(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                is Long -> editor.putLong(key, value)
                else -> editor.putString(key, value.toString())
            }
            // apply writes to disk in the background; the new value is readable from memory at
            // once.
            editor.apply()
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        operator fun <T> get(context: Context?, key: String, defaultObject: T): T {
            val sp = context!!.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            // Reading a key with a default of another type throws a ClassCastException; for
            // example, an Int key read with a Long default. A null default makes this
            // getString(key, null), which may return null.
            return when (defaultObject) {
                is Int -> sp.getInt(key, defaultObject)
                is Boolean -> sp.getBoolean(key, defaultObject)
                is Float -> sp.getFloat(key, defaultObject)
                is Long -> sp.getLong(key, defaultObject)
                else -> sp.getString(key, defaultObject?.toString())
            } as T
        }
    }
}
