package com.evdetro.android.data.repositories

import com.evdetro.android.data.body.add_trip.AddTripBody
import com.evdetro.android.data.body.profile.EditProfileBody
import com.evdetro.android.data.body.register.RegisterBody
import com.evdetro.android.data.body.reserve.ReserveBody
import com.evdetro.android.data.body.trips.TripsBody
import kotlinx.coroutines.flow.Flow

/**
 * Every method returns Flow<*>, so callers must cast emitted values to the type they expect.
 */
interface SharedRepository {


    fun getCurrentUser(): Flow<*>

    fun getOnBoardingState(): Flow<*>

    suspend fun saveOnBoardingState(onBoarding: Boolean)

    suspend fun saveToken(token: String)

    suspend fun clearToken()

    /**
     * Methods taking a token expect the caller to pass it in; others, such as getTrips, take none
     * here.
     */
    fun addTrip(token: String, body: AddTripBody): Flow<*>

    fun getTrips(): Flow<*>

    fun getTripDetails(id: String): Flow<*>

    fun getReservation(id: String): Flow<*>

    fun getProfile(id: String): Flow<*>

    fun getItinerary(id: String): Flow<*>

    fun reserve(id: String, body: ReserveBody): Flow<*>

    fun searchTrips(token: String, body: TripsBody): Flow<*>

    fun login(email: String, password: String): Flow<*>

    fun editProfile(token: String, body: EditProfileBody): Flow<*>

    fun changePassword(token: String, password: String): Flow<*>

    fun logout(token: String): Flow<*>

    fun register(token:String, body: RegisterBody): Flow<*>

}
