/*
 * Stand-in for PrimeCalendar's PersianCalendar (com.aminography:primecalendar), which no registry
 * here serves. It keeps only the members the app calls and hands the Solar Hijri arithmetic, the
 * month names and the date text to Android's own ICU "persian" calendar.
 */
package com.aminography.primecalendar.persian

import android.icu.text.DateFormat
import android.icu.text.SimpleDateFormat
import android.icu.util.ULocale
import java.util.Calendar
import java.util.TimeZone

class PersianCalendar(timeZone: TimeZone = TimeZone.getDefault()) {

    private val locale = ULocale("fa_IR@calendar=persian")

    internal val calendar: android.icu.util.Calendar =
        android.icu.util.Calendar.getInstance(android.icu.util.TimeZone.getTimeZone(timeZone.id), locale)

    val year: Int get() = calendar.get(Calendar.YEAR)

    // 0 is Farvardin and 11 is Esfand.
    val month: Int get() = calendar.get(Calendar.MONTH)

    val dayOfMonth: Int get() = calendar.get(Calendar.DAY_OF_MONTH)

    // 31 days in the first six months, 30 in the next five, and 29, or 30 in a leap year, in Esfand.
    val monthLength: Int get() = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

    val monthName: String get() = DateFormat.getInstanceForSkeleton(calendar, "MMMM", locale).format(calendar.time)

    // Weekday, day, month name and year in Farsi, e.g. "پنجشنبه، ۲۳ خرداد ۱۳۹۸".
    val longDateString: String
        get() = SimpleDateFormat("EEEE، d MMMM y", locale).apply { timeZone = calendar.timeZone }.format(calendar.time)

    // Like java.util.Calendar, a month past 11 or a day past the month's end carries into the next.
    fun set(year: Int, month: Int, dayOfMonth: Int) = calendar.set(year, month, dayOfMonth)

    // java.util.Calendar field numbers; DAY_OF_WEEK gives Calendar.SUNDAY to Calendar.SATURDAY.
    operator fun get(field: Int): Int = calendar.get(field)
}
