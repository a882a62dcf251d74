/*
 * Formats regions and dates into display labels.
 */
package com.evdetro.android.utils

import com.evdetro.android.data.response.city.RegionResult

object StringResource {
    /**
     * Joins city and province with a vertical bar; for null it returns a fixed fallback literal
     * instead.
     */
    fun regionLabelOrDefault(region: RegionResult?): String {
        return if (region != null)
            "${region.city} | ${region.province}"
        else
            "\u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0634\u062f\u0647"
    }

    /**
     * Builds the same city | province label, but null yields an empty string.
     */
    fun regionLabelOrEmpty(region: RegionResult?): String {
        return region?.let {
            "${region.city} | ${region.province}"
        } ?: ""
    }

    /**
     * Joins year, month and day with slashes, in that order.
     */
    fun formatDate(date: Date): String {
        return "${date.year}/${date.month}/${date.day}"
    }

}
