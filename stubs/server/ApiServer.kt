// The stand-in API server. The app's backend can't be had, so this small server does its work in
// memory, for the tests and the start command: login codes, tokens, sign-up with invite codes,
// profiles, the cities of cities.json (beside this file), trips, seat reservations, the current trip
// and its cancelling, a driver's passengers, and version.json. It answers the 13 calls of
// data/remote/KtorClientImpl with the JSON of data/body and data/response and the status messages
// the screens handle. It runs in-process on a free localhost port:
//     val server = ApiServer().start()
//     System.setProperty("api.base.url", server.baseUrl)   // the app's base-address setting
//     ... server.lastCode("09121234567") ...                // the code it "sent" by SMS
//     server.stop()
// Each code it sends is also printed, as the SMS stand-in. Compiled with the test sources.
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.UUID
import kotlin.random.Random

class ApiServer(
    /** The setting version.json serves as last_allow_version: app versions below it must update. */
    var lastAllowVersion: Int = 0
) {
    private class City(val id: Int, val city: String, val province: String)
    private class User(val phone: String, var name: String, var email: String?, val inviteCode: String) {
        var inviteUsed = false
    }
    private class Code(val code: String, val expiresAt: Long) {
        var used = false
    }
    private class Trip(
        val id: Int, val owner: User, val origin: City, val destination: City, val date: String,
        val time: String, val at: LocalDateTime, val capacity: Int, val description: String,
        val isDriver: Boolean, val plate: String?, val car: String?, val price: Int
    ) {
        var cancelled = false
    }
    private class Reservation(val trip: Trip, val user: User, val name: String, val phone: String, val gender: Int, val capacity: Int)

    private val gson = GsonBuilder().serializeNulls().create()
    private val cities = ApiServer::class.java.getResourceAsStream("cities.json")!!.reader().use {
        gson.fromJson(it, Array<City>::class.java).toList()
    }
    private val users = HashMap<String, User>()
    private val codes = HashMap<String, Code>()
    private val tokens = HashMap<String, String>()
    private val trips = ArrayList<Trip>()
    private val reservations = ArrayList<Reservation>()
    private var server: HttpServer? = null

    val baseUrl: String get() = "http://127.0.0.1:${server!!.address.port}"

    /** Starts on [port], by default a free one; see [baseUrl]. */
    fun start(port: Int = 0): ApiServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The last login code sent to [phone], or null if none was. */
    @Synchronized
    fun lastCode(phone: String): String? = codes[phone]?.code

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val answer = try {
            val text = exchange.requestBody.reader().readText()
            val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            val user = tokens[token]?.let { users[it] }
            when (exchange.requestURI.path) {
                "/version.json" -> mapOf("last_allow_version" to lastAllowVersion)
                "/api/sendCode" -> sendCode(body.text("phone"))
                "/api/verifyCode" -> verifyCode(body.text("phone"), body.text("code"))
                "/api/signUp" -> signUp(tokens[token], body)
                else -> if (user == null) reply("TOKEN_INVALID") else when (exchange.requestURI.path) {
                    "/api/getProfile" -> reply("SUCCESS", profile(user))
                    "/api/editProfile" -> editProfile(user, body)
                    "/api/getCities" -> getCities(body.text("query"))
                    "/api/addTravel" -> addTravel(user, body)
                    "/api/getTravels" -> getTravels(body)
                    "/api/reserve" -> reserve(user, body)
                    "/api/getCurrentTrip" -> reply("SUCCESS", currentTrip(user)?.let(::tripJson))
                    "/api/cancelTrip" -> cancelTrip(user)
                    "/api/getPassengers" -> getPassengers(user)
                    else -> null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            reply("UNEXPECTED_ERROR")
        }
        val bytes = answer?.let { gson.toJson(it).toByteArray() } ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (answer == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun reply(message: String, result: Any? = null) = mapOf("message" to message, "result" to result)

    private fun sendCode(phone: String): Map<String, Any?> {
        if (!phone.matches(Regex("09[0-9]{9}"))) return reply("UNEXPECTED_ERROR")
        val now = System.currentTimeMillis()
        codes[phone]?.takeIf { !it.used && it.expiresAt > now }?.let {
            return reply("NOT_EXPIRED_CODE", mapOf("remaining_time" to (it.expiresAt - now + 999) / 1000))
        }
        val code = Code("%05d".format(Random.nextInt(100000)), now + CODE_SECONDS * 1000)
        codes[phone] = code
        println("[stand-in SMS to $phone] کد ورود شما به آسانا: ${code.code}")
        return reply("SUCCESS", mapOf("remaining_time" to CODE_SECONDS))
    }

    private fun verifyCode(phone: String, code: String): Map<String, Any?> {
        val sent = codes[phone] ?: return reply("PHONE_NOT_FOUND")
        return when {
            sent.used -> reply("FIRST_USE_SEND_CODE")
            sent.code != code -> reply("CODE_INVALID")
            sent.expiresAt <= System.currentTimeMillis() -> reply("CODE_EXPIRED")
            else -> {
                sent.used = true
                val token = UUID.randomUUID().toString()
                tokens[token] = phone
                reply(if (phone in users) "REGISTERED_USER" else "SIGNUP_REQUIRED", mapOf("token" to token))
            }
        }
    }

    /** An inviter's code can be used once. */
    private fun signUp(phone: String?, body: JsonObject): Map<String, Any?> {
        if (phone == null) return reply("TOKEN_INVALID")
        if (phone in users) return reply("ALREADY_SIGNED_UP")
        val name = body.text("name").trim()
        if (name.isEmpty()) return reply("UNEXPECTED_ERROR")
        val inviterCode = body.text("inviter_code").trim()
        if (inviterCode.isNotEmpty()) {
            val inviter = users.values.find { it.inviteCode.equals(inviterCode, true) } ?: return reply("INVITER_CODE_INVALID")
            if (inviter.inviteUsed) return reply("CODE_ALREADY_USED")
            inviter.inviteUsed = true
        }
        var inviteCode: String
        do {
            inviteCode = (1..6).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("")
        } while (users.values.any { it.inviteCode == inviteCode })
        users[phone] = User(phone, name, body.text("email").trim().ifEmpty { null }, inviteCode)
        return reply("SUCCESS")
    }

    private fun profile(user: User) =
        mapOf("name" to user.name, "phone" to user.phone, "email" to user.email, "invite_code" to user.inviteCode)

    /** A null field is left as it is. */
    private fun editProfile(user: User, body: JsonObject): Map<String, Any?> {
        if (body.has("name") && !body["name"].isJsonNull) {
            user.name = body.text("name").trim().ifEmpty { return reply("UNEXPECTED_ERROR") }
        }
        if (body.has("email") && !body["email"].isJsonNull) user.email = body.text("email").trim().ifEmpty { null }
        return reply("SUCCESS", profile(user))
    }

    /** Finds the query in a city's or its province's name; an empty query lists all. */
    private fun getCities(query: String): Map<String, Any?> {
        val q = plain(query.trim())
        val found = cities.filter { plain(it.city).contains(q) || plain(it.province).contains(q) }
        return if (found.isEmpty()) reply("QUERY_NOT_FOUND") else reply("SUCCESS", found)
    }

    /** Arabic yeh and kaf typed for their Persian letters. */
    private fun plain(text: String) = text.replace('ي', 'ی').replace('ك', 'ک')

    private fun addTravel(user: User, body: JsonObject): Map<String, Any?> {
        val origin = cities.find { it.id == body.number("origin") }
        val destination = cities.find { it.id == body.number("destination") }
        val capacity = body.number("capacity")
        val at = dateTime(body.text("date"), body.text("time"))
        return when {
            origin == null || destination == null || capacity !in 1..4 -> reply("UNEXPECTED_ERROR")
            origin == destination -> reply("REGIONS_NOT_BE_SAME")
            body.text("description").length > 1000 -> reply("DESCRIPTION_LENGTH_INVALID")
            at == null -> reply("TIME_UNACCEPTABLE")
            at.isBefore(LocalDateTime.now()) -> reply("TIME_EXPIRED")
            else -> {
                trips += Trip(
                    trips.size + 1, user, origin, destination, body.text("date"), body.text("time"), at,
                    capacity, body.text("description"), body["is_driver"].asBoolean,
                    body.text("plate").ifEmpty { null }, body.text("car").ifEmpty { null },
                    body.text("price").filter(Char::isDigit).toIntOrNull() ?: 0
                )
                reply("SUCCESS")
            }
        }
    }

    /** Upcoming trips between the two cities on that day, by drivers or by passengers. */
    private fun getTravels(body: JsonObject): Map<String, Any?> {
        val day = day(body.text("date"))
        val now = LocalDateTime.now()
        val found = trips.filter {
            !it.cancelled && !it.at.isBefore(now) && it.at.toLocalDate() == day &&
                it.origin.id == body.number("origin") && it.destination.id == body.number("destination") &&
                it.isDriver == body["show_drivers"].asBoolean
        }.sortedBy { it.at }
        return if (found.isEmpty()) reply("TRAVELS_EMPTY") else reply("SUCCESS", found.map(::tripJson))
    }

    private fun freeSeats(trip: Trip) = trip.capacity - reservations.filter { it.trip == trip }.sumOf { it.capacity }

    /** Seats on an upcoming driver's trip, 1 to 4, not on one's own trip nor twice on one trip. */
    private fun reserve(user: User, body: JsonObject): Map<String, Any?> {
        val trip = trips.find { it.id == body.number("travel") && !it.cancelled } ?: return reply("UNEXPECTED_ERROR")
        val seats = body.number("capacity")
        return when {
            !trip.isDriver || trip.owner == user || trip.at.isBefore(LocalDateTime.now()) ||
                reservations.any { it.trip == trip && it.user == user } -> reply("ILLEGAL_RESERVATION")
            seats !in 1..4 -> reply("CAPACITY_NOT_ALLOWED")
            freeSeats(trip) == 0 -> reply("FULL_CAPACITY")
            seats > freeSeats(trip) -> reply("OUT_OF_CAPACITY")
            else -> {
                // gender: 1 male, 0 female
                reservations += Reservation(trip, user, body.text("name"), body.text("phone"), if (body.text("gender") == "male") 1 else 0, seats)
                reply("SUCCESS")
            }
        }
    }

    /** The user's next upcoming trip, offered or reserved. */
    private fun currentTrip(user: User) = trips.filter { trip ->
        !trip.cancelled && !trip.at.isBefore(LocalDateTime.now()) &&
            (trip.owner == user || reservations.any { it.trip == trip && it.user == user })
    }.minByOrNull { it.at }

    /** Cancels the user's own current trip with its reservations, or the user's seats on it. */
    private fun cancelTrip(user: User): Map<String, Any?> {
        val trip = currentTrip(user) ?: return reply("UNEXPECTED_ERROR")
        if (trip.owner == user) trip.cancelled = true
        reservations.removeAll { it.trip == trip && (trip.owner == user || it.user == user) }
        return reply("SUCCESS")
    }

    /** Who reserved seats on the user's upcoming trips. */
    private fun getPassengers(user: User): Map<String, Any?> {
        val now = LocalDateTime.now()
        val found = reservations.filter { it.trip.owner == user && !it.trip.cancelled && !it.trip.at.isBefore(now) }
        return if (found.isEmpty()) reply("NO_PASSENGER_FOUND")
        else reply("SUCCESS", found.map { mapOf("capacity" to it.capacity, "gender" to it.gender, "name" to it.name, "phone" to it.phone) })
    }

    private fun tripJson(trip: Trip) = mapOf(
        "id" to trip.id, "capacity" to trip.capacity, "empty_capacity" to freeSeats(trip), "car" to trip.car,
        "date" to trip.date, "description" to trip.description, "destination" to trip.destination.city,
        "is_driver" to if (trip.isDriver) 1 else 0, "origin" to trip.origin.city, "plate" to trip.plate,
        "price" to trip.price, "time" to trip.time, "phone" to trip.owner.phone, "name" to trip.owner.name
    )

    /** A Persian (solar hijri) date "1403/5/21" and time "9:5", or null if either is no real one. */
    private fun dateTime(date: String, time: String): LocalDateTime? {
        val (hour, minute) = time.split(":").map { it.trim().toIntOrNull() ?: return null }.takeIf { it.size == 2 } ?: return null
        if (hour !in 0..23 || minute !in 0..59) return null
        return day(date)?.atTime(LocalTime.of(hour, minute))
    }

    private fun day(date: String): LocalDate? {
        val (y, m, d) = date.split("/").map { it.trim().toIntOrNull() ?: return null }.takeIf { it.size == 3 } ?: return null
        if (m !in 1..12 || d !in 1..(if (m <= 6) 31 else 30)) return null
        // Esfand 30 exists only in leap years: else it falls on the next year's first day
        return gregorian(y, m, d).takeUnless { m == 12 && d == 30 && it == gregorian(y + 1, 1, 1) }
    }

    private fun gregorian(year: Int, month: Int, day: Int): LocalDate {
        val y = year + 1595
        val days = -355668L + 365L * y + y / 33 * 8 + (y % 33 + 3) / 4 + day +
            if (month < 7) (month - 1) * 31 else (month - 7) * 30 + 186
        return LocalDate.ofEpochDay(days - 719528)
    }

    private fun JsonObject.text(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asString ?: ""

    private fun JsonObject.number(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asInt ?: 0

    companion object {
        /** How long a login code lasts. */
        const val CODE_SECONDS = 120L
    }
}
