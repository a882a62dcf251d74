/*
 * Contract for storing the auth token and onboarding flag: reads are flows, while writes and the
 * clear suspend.
 */
package com.evdetro.android.data.repositories

import kotlinx.coroutines.flow.Flow

interface DataStoreOperations {

    fun readToken(): Flow<String>

    fun readOnBoardingState() : Flow<Boolean>

    suspend fun saveOnBoardingState(onBoarding: Boolean)

    suspend fun saveToken(token: String)

    suspend fun clearToken()

}
