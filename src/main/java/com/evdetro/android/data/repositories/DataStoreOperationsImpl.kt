/*
 * Backs the token and onboarding flag with a Preferences DataStore, and exposes each read as a
 * flow of one key's value that follows later writes. Writes go through edit, which applies the
 * change as one update and suspends until it is stored.
 */
package com.evdetro.android.data.repositories

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.IOException
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

@Singleton
class DataStoreOperationsImpl(
    private val dataStore: DataStore<Preferences>
) : DataStoreOperations {

    override fun readToken(): Flow<String> {
        // An IOException while reading becomes empty preferences, so collectors get the default
        // instead of a terminated flow; any other exception is rethrown. The catch sits before map
        // so that the fallback goes through the same default lookup.
        return dataStore.data.catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map { preferences ->
            preferences[PreferencesKey.tokenKey] ?: ""
        }
    }

    override fun readOnBoardingState(): Flow<Boolean> {
        return dataStore.data.catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map { preferences ->
            preferences[PreferencesKey.onBoardingKey] ?: false
        }
    }

    override suspend fun saveOnBoardingState(onBoarding: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKey.onBoardingKey] = onBoarding
        }
    }

    override suspend fun saveToken(token: String) {
        dataStore.edit { preferences ->
            preferences[PreferencesKey.tokenKey] = token
        }
    }

    /**
     * Stores an empty string rather than removing the key, and readToken reports that the same as
     * a missing key.
     */
    override suspend fun clearToken() {
        dataStore.edit { preferences ->
            preferences[PreferencesKey.tokenKey] = ""
        }
    }

    /**
     * These key names identify the values already on disk, so renaming one leaves the old value
     * unread.
     */
    object PreferencesKey {
        val tokenKey = stringPreferencesKey(name = "token_key")
        val onBoardingKey = booleanPreferencesKey(name = "on_boarding_key")
    }
}
