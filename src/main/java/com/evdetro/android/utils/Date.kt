/*
 * Plain value holder for a year, month and day as integers, with no range checking.
 */
package com.evdetro.android.utils

data class Date(
    val year: Int,
    val month: Int,
    val day: Int
)
