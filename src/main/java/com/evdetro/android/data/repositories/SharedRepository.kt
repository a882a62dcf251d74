/*
 * Single entry point for callers. The first five members have the same shapes as
 * DataStoreOperations, with getCurrentUser matching readToken. The rest have the same parameters
 * and response types as KtorClient but return Flow instead of suspending. The stored-token flow
 * and the network flows are separate members, so combining them happens outside this interface.
 */
package com.evdetro.android.data.repositories

import com.evdetro.android.data.body.add_trip.AddTripBody
import com.evdetro.android.data.body.profile.EditProfileBody
import com.evdetro.android.data.body.register.RegisterBody
import com.evdetro.android.data.body.reserve.ReserveBody
import com.evdetro.android.data.body.trips.TripsBody
import com.evdetro.android.data.response.active_passengers.ActivePassengersResponse
import com.evdetro.android.data.response.add_trip.AddTripResponse
import com.evdetro.android.data.response.cancel_trip.CancelTripResponse
import com.evdetro.android.data.response.city.RegionResponse
import com.evdetro.android.data.response.current_trip.CurrentTripResponse
import com.evdetro.android.data.response.profile.ProfileResponse
import com.evdetro.android.data.response.register.RegisterResponse
import com.evdetro.android.data.response.reserve.ReserveResponse
import com.evdetro.android.data.response.send_code.SendCodeResponse
import com.evdetro.android.data.response.trips.TripsResponse
import com.evdetro.android.data.response.verify_code.VerifyCodeResponse
import com.evdetro.android.data.response.version.VersionResponse
import kotlinx.coroutines.flow.Flow

/**
 * The app's API: the stored token and onboarding flag, and one cold flow per backend call.
 */
interface SharedRepository {


    /**
     * Returns Flow<String>, matching readToken, so collectors receive a token string rather than a
     * user object.
     */
    fun getCurrentUser(): Flow<String>

    fun getOnBoardingState(): Flow<Boolean>

    suspend fun saveOnBoardingState(onBoarding: Boolean)

    suspend fun saveToken(token: String)

    suspend fun clearToken()

    /**
     * Methods taking a token expect the caller to pass it in; getLastVersion, sendCode and
     * verifyCode take none.
     */
    fun addTrip(token: String, body: AddTripBody): Flow<AddTripResponse>

    fun getLastVersion(): Flow<VersionResponse>

    fun getPassengers(token: String): Flow<ActivePassengersResponse>

    fun getCurrentTrip(token: String): Flow<CurrentTripResponse>

    fun sendCode(phone: String): Flow<SendCodeResponse>

    fun cancelTrip(token: String): Flow<CancelTripResponse>

    /**
     * reserve and getTrips name their bodies reserveBody and tripsBody, so call sites using named
     * arguments must use those names.
     */
    fun reserve(token: String, reserveBody: ReserveBody): Flow<ReserveResponse>

    fun getTrips(token: String, tripsBody: TripsBody): Flow<TripsResponse>

    /**
     * getCities pairs the token with a query string and yields RegionResponse.
     */
    fun getCities(token: String, query: String): Flow<RegionResponse>

    fun editProfile(token: String, body: EditProfileBody): Flow<ProfileResponse>

    fun verifyCode(phone: String, code: String): Flow<VerifyCodeResponse>

    fun getProfile(token: String): Flow<ProfileResponse>

    fun signup(token: String, body: RegisterBody): Flow<RegisterResponse>

}
