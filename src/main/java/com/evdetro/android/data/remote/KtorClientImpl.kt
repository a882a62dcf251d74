/*
 * Wraps an injected Ktor HttpClient as the app's remote API, one suspend method per endpoint. Each
 * method builds its URL from baseUrl, sends a request and decodes the reply into the response type
 * that method declares. Ten methods send POST with a bearer token. getLastVersion, sendCode and
 * verifyCode send no Authorization header. Request bodies are data classes or small maps, encoded
 * by whatever serializer the injected client carries. No state is shared between calls.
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
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpHeaders

/**
 * Holds no state except the client, so each call stands alone and may run concurrently with the
 * others.
 */
class KtorClientImpl(
    private val client: HttpClient
) : KtorClient {
    override suspend fun addTrip(token: String, body: AddTripBody): AddTripResponse {
        // The endpoint path is addTravel, not addTrip. The generic body() takes its type from the
        // declared return type, and it throws if the reply cannot be decoded into that type.
        return client.post("$baseUrl/api/addTravel") {
            // The header value is "Bearer " followed by the token, so an empty token still sends a
            // header reading just "Bearer ".
            headers { append(HttpHeaders.Authorization, "Bearer $token") }
            setBody(body)
        }.body()
    }

    /**
     * Sends no body, so the token is the only input this request carries.
     */
    override suspend fun cancelTrip(token: String): CancelTripResponse {
        return client.post("$baseUrl/api/cancelTrip") {
            headers { append(HttpHeaders.Authorization, "Bearer $token") }
        }.body()
    }

    override suspend fun editProfile(
        token: String,
        body: EditProfileBody
    ): ProfileResponse {
        return client.post("$baseUrl/api/editProfile") {
            headers { append(HttpHeaders.Authorization, "Bearer $token") }
            setBody(body)
        }.body()
    }

    /**
     * Sent as POST even though it only reads data.
     */
    override suspend fun getCities(token: String, query: String): RegionResponse {
        return client.post("$baseUrl/api/getCities") {
            headers { append(HttpHeaders.Authorization, "Bearer $token") }
            // The query is wrapped in a one-key map. With a JSON converter, the query Ber becomes
            // {"query":"Ber"}.
            setBody(
                body = mapOf("query" to query)
            )
        }.body()
    }

    override suspend fun getCurrentTrip(token: String): CurrentTripResponse {
        return client.post("$baseUrl/api/getCurrentTrip") {
            headers { append(HttpHeaders.Authorization, "Bearer $token") }
        }.body()
    }

    /**
     * This is the only GET request. It fetches a static file outside /api and carries no token, so
     * it can run before any sign-in.
     */
    override suspend fun getLastVersion(): VersionResponse {
        return client.get("$baseUrl/version.json") {

        }.body()
    }

    override suspend fun getPassengers(token: String): ActivePassengersResponse {
        return client.post("$baseUrl/api/getPassengers") {
            headers { append(HttpHeaders.Authorization, "Bearer $token") }
        }.body()
    }

    override suspend fun getProfile(token: String): ProfileResponse {
        return client.post("$baseUrl/api/getProfile") {
            headers { append(HttpHeaders.Authorization, "Bearer $token") }
        }.body()
    }

    override suspend fun getTrips(
        token: String,
        body: TripsBody
    ): TripsResponse {
        // The endpoint path is getTravels. The filter fields travel in the TripsBody rather than
        // in the URL.
        return client.post("$baseUrl/api/getTravels") {
            headers { append(HttpHeaders.Authorization, "Bearer $token") }
            setBody(body)
        }.body()
    }

    override suspend fun reserve(
        token: String,
        body: ReserveBody
    ): ReserveResponse {
        return client.post("$baseUrl/api/reserve") {
            headers { append(HttpHeaders.Authorization, "Bearer $token") }
            setBody(body)
        }.body()
    }

    /**
     * Has no token parameter. The phone alone goes in a one-key map, for example {"phone":"…"}.
     */
    override suspend fun sendCode(phone: String): SendCodeResponse {
        return client.post("$baseUrl/api/sendCode") {
            setBody(
                body = mapOf("phone" to phone)
            )
        }.body()
    }

    /**
     * Unlike sendCode and verifyCode, this call carries a bearer token along with the registration
     * body.
     */
    override suspend fun signup(token: String, body: RegisterBody): RegisterResponse {
        return client.post("$baseUrl/api/signUp") {
            headers { append(HttpHeaders.Authorization, "Bearer $token") }
            setBody(body)
        }.body()
    }

    override suspend fun verifyCode(phone: String, code: String): VerifyCodeResponse {
        // Phone and code travel together in a single two-key map, so the server can match the code
        // to the number it was sent to.
        return client.post("$baseUrl/api/verifyCode") {
            setBody(
                body = mapOf("phone" to phone,"code" to code)
            )
        }.body()
    }

    companion object {
        /**
         * The API's base address, the one setting for it: the JVM system property `api.base.url`
         * when set (the tests and the start command point it at the stand-in server of
         * stubs/server on this machine, e.g. http://127.0.0.1:PORT), else https://api.example.
         * Read on every call.
         */
        val baseUrl: String get() = System.getProperty("api.base.url") ?: "https://api.example"
    }
}
