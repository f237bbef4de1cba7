/*
 * Formats the current instant as a string in the Asia/Shanghai zone using the pattern yyyy-M-d
 * HH:mm:ss.
 */
package com.elmelio.colorful.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object DateUtils {

    /**
     * If this zone ID were unrecognised, getTimeZone would fall back to GMT.
     */
    private var timeZone = TimeZone.getTimeZone("Asia/Shanghai")
    //时间定义格式
    private const val DATE_FORMAT_YYYY_M_D_HH_mm_ss: String = "yyyy-M-d HH:mm:ss"

    //获取东八区时间 格式后字符串
    @JvmStatic
    fun formatDate(): String {
        val calendar = Calendar.getInstance()
        calendar.timeZone = timeZone
        calendar.timeInMillis = System.currentTimeMillis()
        val df: DateFormat = SimpleDateFormat(DATE_FORMAT_YYYY_M_D_HH_mm_ss, Locale.getDefault())
        // The formatter's own zone decides the printed fields. The Date from calendar.time carries
        // no zone, so without this line the output would follow the device zone.
        df.timeZone = timeZone
        return df.format(calendar.time)
    }

}
