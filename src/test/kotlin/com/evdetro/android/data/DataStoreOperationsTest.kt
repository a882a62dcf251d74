/*
 * Exercises the DataStore-backed token and onboarding storage on Robolectric. A fresh store reads
 * an empty token and a false onboarding flag. Saving sets both values. Clearing the token resets
 * only the token, and the onboarding flag stays true.
 */
package com.evdetro.android.data

import androidx.test.core.app.ApplicationProvider
import com.evdetro.android.data.repositories.DataStoreOperationsImpl
import com.evdetro.android.di.DataModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataStoreOperationsTest {

    @Test
    fun keepsTokenAndOnBoardingFlagAndClearsToken() = runBlocking {
        // The store is built directly over the preferences DataModule provides, not taken from the
        // Hilt graph.
        val store = DataStoreOperationsImpl(
            DataModule().provideDataStorePreferences(ApplicationProvider.getApplicationContext())
        )
        // Each read takes the first value its flow emits, so every assert sees what is stored when
        // it runs.
        assertEquals("", store.readToken().first())
        assertEquals(false, store.readOnBoardingState().first())

        store.saveToken("token-1")
        store.saveOnBoardingState(onBoarding = true)
        assertEquals("token-1", store.readToken().first())
        assertEquals(true, store.readOnBoardingState().first())

        store.clearToken()
        assertEquals("", store.readToken().first())
        assertEquals(true, store.readOnBoardingState().first())
    }
}
