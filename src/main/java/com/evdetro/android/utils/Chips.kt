/*
 * Sealed set of chip options, each carrying a key and a Persian label, plus an Empty option whose
 * key and label are both blank.
 */
package com.evdetro.android.utils

sealed class Chips(
    val key: String,
    val label: String,
) {
    object Man : Chips("man_chips","آقا")
    object Driver : Chips("driver_chips","راننده")
    object Woman : Chips("woman_chips","خانم")
    object Passenger : Chips("passenger_chips","مسافر")
    object Vehicle : Chips("vehicle_chips","وسیله نقلیه")
    object Empty : Chips("","")
}
