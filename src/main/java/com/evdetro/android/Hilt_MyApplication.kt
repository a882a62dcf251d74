package com.evdetro.android

import android.app.Application
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Written by hand in place of what Hilt's Gradle plugin would generate: MyApplication extends it,
 * and it holds the app's component, DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl,
 * made on first use.
 */
abstract class Hilt_MyApplication : Application(), GeneratedComponentManagerHolder {
    private val componentManager = ApplicationComponentManager {
        DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl(ApplicationContextModule(this))
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
