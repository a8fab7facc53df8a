/*
 * Formats dates with SimpleDateFormat and checks whether a saved yyyy-MM-dd string is the current
 * local date.
 */
package jp.zaldabex.fishanalysisn.common

import android.util.Log

import java.text.SimpleDateFormat
import java.util.Date

object DateUtil {
    fun getDateStringFromDate(date: Date, format: String): String =
        SimpleDateFormat(format).format(date)

    /**
     * Compares the strings exactly, so the argument must use the same pattern, and an empty string
     * never counts as today.
     */
    fun isToday(targetDateStr: String): Boolean {
        val todayStr = getDateStringFromDate(Date(), "yyyy-MM-dd")
        Log.d("DateUtil", "isSameDate targetDateStr:$targetDateStr todayStr:$todayStr")
        return targetDateStr == todayStr
    }
}
