package com.calrerel.common.extension

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads "d/M/yyyy" and "dd/MM/yyyy"; null when the text is not such a date.
 */
fun String?.toDate(): Date? {
    if (this == null) return null
    return try {
        SimpleDateFormat("d/M/yyyy", Locale.US).apply { isLenient = false }.parse(this)
    } catch (e: ParseException) {
        null
    }
}

fun Date.toDateString(pattern: String = "yyyy-MM-dd"): String =
    SimpleDateFormat(pattern, Locale.US).format(this)

fun String.formatDate(): String? = toDate()?.toDateString()
