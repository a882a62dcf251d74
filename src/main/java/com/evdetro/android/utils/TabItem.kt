/*
 * Sealed pair of tab types, one for passenger and one for driver.
 */
package com.evdetro.android.utils

sealed class TabItem{
    class Passenger : TabItem()
    class Driver : TabItem()
}
