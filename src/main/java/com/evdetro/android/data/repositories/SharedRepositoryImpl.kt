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
     * The current user is exposed only as the stored token, not as a profile object. The flow
     * follows whatever dataStoreOperation emits for the token.
     */
    override fun getCurrentUser(): Flow<String> = dataStoreOperation.readToken()

    override fun getOnBoardingState(): Flow<Boolean> = dataStoreOperation.readOnBoardingState()
    override suspend fun saveOnBoardingState(completed: Boolean) {
        dataStoreOperation.saveOnBoardingState(onBoarding = completed)
    }

    override suspend fun saveToken(token: String) {
        dataStoreOperation.saveToken(token)
    }
    override suspend fun clearToken() {
        dataStoreOperation.clearToken()
    }

    /**
     * Each of these is a cold flow. The request runs again every time the flow is collected and
     * emits exactly one result. flowOn moves that call onto Dispatchers.IO while the collector
     * stays on its own dispatcher. Exceptions thrown by ktorClient are not caught here and reach
     * the collector.
     */
    override fun addTrip(userId: String, addTripBody: AddTripBody) = flow {
        ktorClient.addTrip(userId, addTripBody).also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

    override fun getLastVersion() = flow {
        ktorClient.getLastVersion().also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

    override fun getPassengers(tripId: String) = flow {
        ktorClient.getPassengers(tripId).also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

    override fun getCurrentTrip(tripId: String) = flow {
        ktorClient.getCurrentTrip(tripId).also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

    override fun sendCode(phoneNumber: String) = flow {
        ktorClient.sendCode(phoneNumber).also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

    override fun cancelTrip(itinerary: String) = flow {
        ktorClient.cancelTrip(itinerary).also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

    override fun reserve(confirm: String, reserveBody: ReserveBody) = flow {
        ktorClient.reserve(confirm, reserveBody).also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

    /**
     * The request body is forwarded to ktorClient.getTrips unchanged.
     */
    override fun getTrips(airlineId: String, reduceTripsBody: TripsBody) = flow {
        ktorClient.getTrips(airlineId, reduceTripsBody).also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

    override fun getCities(route: String, limit: String) = flow {
        ktorClient.getCities(route, limit).also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

    override fun editProfile(routeId: String, editProfileBody: EditProfileBody) = flow {
        ktorClient.editProfile(routeId, editProfileBody).also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

    override fun verifyCode(routeId: String, routeIdBody: String) = flow {
        ktorClient.verifyCode(routeId, routeIdBody).also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

    override fun getProfile(routeId: String) = flow {
        ktorClient.getProfile(routeId).also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

    override fun signup(routeId: String, registerBody: RegisterBody) = flow {
        ktorClient.signup(routeId, registerBody).also { emit(it) }
    }.flowOn(
        context = Dispatchers.IO
    )

}
