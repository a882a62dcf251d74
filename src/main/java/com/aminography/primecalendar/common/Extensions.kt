package com.aminography.primecalendar.common

import com.aminography.primecalendar.persian.PersianCalendar
import java.util.Calendar

/**
 * Takes its time zone and millisecond time from this calendar, and passes firstDayOfWeek to x.
 */
fun Calendar.a(): PersianCalendar {
    val persianCalendar = PersianCalendar(timeZone, 2)
    persianCalendar.l.setTimeInMillis(timeInMillis)
    persianCalendar.x(firstDayOfWeek)
    persianCalendar.o()
    return persianCalendar
}
