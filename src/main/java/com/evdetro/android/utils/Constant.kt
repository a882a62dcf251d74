/*
 * Builds a version label from the installed package's versionName, returning an empty string when
 * the package lookup fails.
 */
package com.evdetro.android.utils

import android.content.Context
import android.content.pm.PackageManager

object Constant {
    fun getVersionLabel(context: Context): String {
        return try {
            val pInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            "Version ${pInfo.versionName} Beta"
        } catch (e: PackageManager.NameNotFoundException) {
            // The failure is only logged, so callers must handle an empty label.
            e.printStackTrace()
            ""
        }
    }
}
