/*
 * Stand-in for PrimeCalendar's conversion of a java.util.Calendar (com.aminography:primecalendar),
 * which no registry here serves: the same instant and time zone as a PersianCalendar.
 */
package com.aminography.primecalendar.common

import com.aminography.primecalendar.persian.PersianCalendar
import java.util.Calendar

fun Calendar.toPersian(): PersianCalendar =
    PersianCalendar(timeZone).also { it.calendar.timeInMillis = timeInMillis }
