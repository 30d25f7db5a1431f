/*
 * Formats epoch-millisecond timestamps as localized strings through DateUtils: time only, date
 * only, or date with time, each using the given Context.
 */
package com.samsung.android.sdk.routines.v3.internal

import android.content.Context
import android.icu.util.Calendar
import android.text.format.DateUtils

internal object DateTimeFormatter {

    fun formatTime(
        context: Context,
        timeInMillis: Long
    ): String {
        // FORMAT_SHOW_TIME alone gives only the clock time, without any date.
        return DateUtils.formatDateTime(context, timeInMillis, DateUtils.FORMAT_SHOW_TIME)
    }

    fun formatDate(
        context: Context,
        timeInMillis: Long
    ): String {
        return Calendar.getInstance().let { time1 ->
            time1.timeInMillis = timeInMillis
            Calendar.getInstance().let { time2 ->
                time1.get(Calendar.YEAR) != time2[Calendar.YEAR]
            }
        }.let { isDifferentYear ->
            val flags = DateUtils.FORMAT_SHOW_DATE
            // FORMAT_SHOW_DATE alone gives the date without the clock time.
            DateUtils.formatDateTime(context, timeInMillis, flags)
        }
    }

    fun formatDateAndTime(
        context: Context,
        timeInMillis: Long
    ): String {
        return Calendar.getInstance().let { time1 ->
            time1.timeInMillis = timeInMillis
            Calendar.getInstance().let { time2 ->
                time1.get(Calendar.YEAR) != time2[Calendar.YEAR]
            }
        }.let { isDifferentYear ->
            val flags = DateUtils.FORMAT_SHOW_TIME or
                    DateUtils.FORMAT_SHOW_DATE
            // Both flags together give the date and the clock time in one string, with the order
            // and separators set by the locale.
            DateUtils.formatDateTime(context, timeInMillis, flags)
        }
    }
}
