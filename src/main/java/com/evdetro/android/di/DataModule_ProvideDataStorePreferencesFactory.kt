package com.evdetro.android.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * Written by hand in place of Dagger's generated factory for DataModule.provideDataStorePreferences.
 */
object DataModule_ProvideDataStorePreferencesFactory {
    fun provideDataStorePreferences(context: Context): DataStore<Preferences> =
        DataModule().provideDataStorePreferences(context)
}
