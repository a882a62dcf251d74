/*
 * Pairs an hour and a minute; values are stored without range checks.
 */
package com.evdetro.android.utils

data class Time(val hour: Int, val minute: Int)
