/*
 * Declares the network contract: each call sends its typed body or parameters and returns the
 * matching response type. The auth token is an argument on every call that needs one, not state
 * held by the client. Nothing in these signatures gives the client a place to keep a session, so
 * callers decide which token to send. Only getLastVersion, sendCode and verifyCode take no token.
 */
package com.evdetro.android.data.remote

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

/**
 * The backend's calls, one per endpoint; each suspends until the reply is decoded.
 */
interface KtorClient {
    suspend fun addTrip(token: String, body: AddTripBody): AddTripResponse
    suspend fun cancelTrip(token: String): CancelTripResponse
    /**
     * editProfile and getProfile both return ProfileResponse, so one handler can process either
     * reply.
     */
    suspend fun editProfile(token: String, body: EditProfileBody): ProfileResponse
    suspend fun getCities(token: String, query: String): RegionResponse
    suspend fun getCurrentTrip(token: String): CurrentTripResponse
    suspend fun getLastVersion(): VersionResponse
    suspend fun getPassengers(token: String): ActivePassengersResponse
    suspend fun getProfile(token: String): ProfileResponse
    suspend fun getTrips(token: String, body: TripsBody): TripsResponse
    suspend fun reserve(token: String, body: ReserveBody): ReserveResponse
    suspend fun sendCode(phone: String): SendCodeResponse
    /**
     * signup requires a token while sendCode and verifyCode do not, so a token has to be obtained
     * before this call.
     */
    suspend fun signup(token: String, body: RegisterBody): RegisterResponse
    suspend fun verifyCode(phone: String, code: String): VerifyCodeResponse
}
