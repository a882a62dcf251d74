/*
 * Enumerates two time fields, Hour then Minute, so Hour has ordinal 0.
 */
package com.evdetro.android.ui.components

enum class TimePart {
    Hour,
    Minute
}
