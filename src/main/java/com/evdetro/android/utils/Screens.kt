/*
 * Defines the app's screens as a sealed hierarchy, each carrying a route string; the three
 * singleton objects have distinct routes, while each class-based screen is created anew and all of
 * them pass the same route.
 */
package com.evdetro.android.utils

sealed class Screens(val route : String) {
    object SearchOrigin : Screens("search_origin_screen")
    object SearchDestination : Screens("search_destination_screen")
    object Main : Screens("main_screen")
    class Splash : Screens(route = "")
    class Welcome : Screens(route = "")
    class Details : Screens(route = "")
    class Add : Screens(route = "")
    class RegisterLogin : Screens(route = "")
    class Register : Screens(route = "")
    class Login : Screens(route = "")
    class Result : Screens(route = "")
    class Kalendar : Screens(route = "")
    class ActivePassengers : Screens(route = "")
    class WebView : Screens(route = "")
}
