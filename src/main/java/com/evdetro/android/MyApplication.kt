/*
 * Starts Hilt's app-wide dependency container, which MainActivity's @AndroidEntryPoint injection
 * needs.
 */
package com.evdetro.android

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MyApplication : Hilt_MyApplication()
