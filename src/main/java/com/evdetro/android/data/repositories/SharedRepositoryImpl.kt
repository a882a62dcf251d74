/*
 * Serves as the single data source for the app's screens, splitting work between local storage and
 * network calls. Token and onboarding reads and writes go straight to DataStoreOperations. Each
 * network method wraps one KtorClientImpl call in a cold flow that emits that call's single
 * result. The stored token is not read inside those methods, so callers take it from
 * getCurrentUser and pass it in.
 */
package com.evdetro.android.data.repositories

import com.evdetro.android.data.body.add_trip.AddTripBody
import com.evdetro.android.data.body.profile.EditProfileBody
import com.evdetro.android.data.body.register.RegisterBody
import com.evdetro.android.data.body.reserve.ReserveBody
import com.evdetro.android.data.body.trips.TripsBody
import com.evdetro.android.data.remote.KtorClientImpl
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * One instance for the app: the Hilt component shares it among all view models.
 */
@Singleton
class SharedRepositoryImpl @Inject constructor(
    private val ktorClient: KtorClientImpl,
    private val dataStoreOperation: DataStoreOperations
) : SharedRepository {

    /**
     * The stored token is exposed as a flow, and the token-taking network methods below expect
     * callers to supply this value.
     */
    override fun getCurrentUser(): Flow<String> = dataStoreOperation.readToken()

    override fun getOnBoardingState(): Flow<Boolean> = dataStoreOperation.readOnBoardingState()
    /**
     * Suspends until the data store write finishes, so getOnBoardingState collectors see the new
     * value afterwards.
     */
    override suspend fun saveOnBoardingState(onBoarding: Boolean) {
        dataStoreOperation.saveOnBoardingState(onBoarding = onBoarding)
    }

    override suspend fun saveToken(token: String) {
        dataStoreOperation.saveToken(token)
    }
    /**
     * Clearing the token changes what getCurrentUser emits.
     */
    override suspend fun clearToken() {
        dataStoreOperation.clearToken()
    }

    /**
     * Nothing runs until the flow is collected, and each collection sends a fresh request. An
     * exception from the client ends the flow and reaches the collector. flowOn moves the request
     * onto the IO dispatcher while the collector keeps its own context.
     */
    override fun addTrip(token: String, body: AddTripBody) = flow {
        ktorClient.addTrip(token, body).also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

    /**
     * Takes no token, so it can run before sign-in.
     */
    override fun getLastVersion() = flow {
        ktorClient.getLastVersion().also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

    override fun getPassengers(token: String) = flow {
        ktorClient.getPassengers(token).also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

    override fun getCurrentTrip(token: String) = flow {
        ktorClient.getCurrentTrip(token).also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

    /**
     * Needs only a phone number, so it works without a stored token.
     */
    override fun sendCode(phone: String) = flow {
        ktorClient.sendCode(phone).also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

    override fun cancelTrip(token: String) = flow {
        ktorClient.cancelTrip(token).also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

    override fun reserve(token: String, reserveBody: ReserveBody) = flow {
        ktorClient.reserve(token, reserveBody).also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

    override fun getTrips(token: String, tripsBody: TripsBody) = flow {
        ktorClient.getTrips(token, tripsBody).also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

    override fun getCities(token: String, query: String) = flow {
        ktorClient.getCities(token, query).also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

    override fun editProfile(token: String, body: EditProfileBody) = flow {
        ktorClient.editProfile(token, body).also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

    /**
     * The verification response likely carries the token that saveToken stores, but that link is
     * not shown here.
     */
    override fun verifyCode(phone: String, code: String) = flow {
        ktorClient.verifyCode(phone, code).also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

    override fun getProfile(token: String) = flow {
        ktorClient.getProfile(token).also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

    override fun signup(token: String, body: RegisterBody) = flow {
        ktorClient.signup(token, body).also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

}
