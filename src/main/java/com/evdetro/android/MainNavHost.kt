/*
 * Builds the app's navigation graph, mapping fixed string routes to screens under one
 * NavController that every screen receives for moving between them. The caller supplies the three
 * view models, and the same instances are handed to every screen that takes them, so state set on
 * one screen is visible on the others. Navigation starts at the splash route. Login and register
 * sit in a nested graph. Only the origin, destination and calendar search screens define their own
 * slide animations, forming a left-to-right chain between neighbours.
 */
package com.evdetro.android

import android.util.Log
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import com.evdetro.android.ui.components.WebViewScreen
import com.evdetro.android.ui.screens.account.passengers.ActivePassengersScreen
import com.evdetro.android.ui.screens.add.AddScreen
import com.evdetro.android.ui.screens.details.DetailsScreen
import com.evdetro.android.ui.screens.kalendar.KalendarScreen
import com.evdetro.android.ui.screens.main.MainScreen
import com.evdetro.android.ui.screens.register_login.RegisterLoginViewModel
import com.evdetro.android.ui.screens.register_login.login.LoginScreen
import com.evdetro.android.ui.screens.register_login.register.RegisterScreen
import com.evdetro.android.ui.screens.result.ResultScreen
import com.evdetro.android.ui.screens.search.SearchDestinationScreen
import com.evdetro.android.ui.screens.search.SearchOriginScreen
import com.evdetro.android.ui.screens.splash.SplashScreen
import com.evdetro.android.ui.screens.welcome.WelcomeScreen
import com.evdetro.android.viewmodels.SearchTripViewModel
import com.evdetro.android.viewmodels.SharedViewModel

/**
 * Renders the NavHost. The view model arguments are held only by reference here, so their lifetime
 * is whatever scope the caller created them in, not any single destination.
 */
@Composable
fun MainNavHost(sharedViewModel: SharedViewModel, registerLoginViewModel:RegisterLoginViewModel, searchTripViewModel: SearchTripViewModel) {
    // Remembered across recompositions, so the back stack is kept while this composable stays in
    // the composition.
    val navController = rememberNavController()
    // Routes take no arguments, so any navigate call must use exactly these strings, including the
    // nested graph's route.
    val startDestination = "splash_screen"
    // Both durations are in milliseconds and are shared by every slide below, so the enter and
    // exit animations of a pair finish together.
    val slideInDuration = 700
    val slideOutDuration = 700

    NavHost(navController = navController, startDestination = startDestination) {

        // Auth and onboarding
        composable("splash_screen") { SplashScreen(navController = navController) }
        composable("welcome_screen") { WelcomeScreen(navController = navController) }

        // Navigating to "register_login_screen" lands on its start destination, the login screen.
        // Both children share one RegisterLoginViewModel, so input kept there survives switching
        // between login and register.
        navigation(startDestination = "login_screen", route = "register_login_screen") {
            composable(route = "login_screen") { LoginScreen(navController = navController, viewModel = registerLoginViewModel) }
            composable(route = "register_screen") { RegisterScreen(navController = navController, viewModel = registerLoginViewModel) }
        }

        // Main screens
        composable("main_screen") { MainScreen(navController = navController, sharedViewModel = sharedViewModel, searchTripViewModel = searchTripViewModel) }
        // Result and details both take searchTripViewModel, which is how search state passes
        // between them without route arguments.
        composable("result_screen"){ ResultScreen(navController = navController, sharedViewModel = sharedViewModel, searchTripViewModel = searchTripViewModel) }
        composable("add_screen"){ AddScreen(navController = navController, sharedViewModel = sharedViewModel) }
        composable("details_screen"){ DetailsScreen(navController = navController, searchTripViewModel = searchTripViewModel, sharedViewModel = sharedViewModel) }

        // Search related screens
        composable(
            route = "search_origin_screen",
            enterTransition = {
                when {
                    // Going back from destination to origin slides this screen in to the right,
                    // matching the destination screen's rightward exit. Any other source returns
                    // null, which leaves the choice to the NavHost's default transition.
                    initialState.destination.route == "search_destination_screen" -> {
                        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(slideInDuration))
                    }
                    else -> null
                }
            },
            exitTransition = {
                // Log the target route
                Log.d("Kotlin", targetState.destination.route.toString()) // This logs the next screen's route

                when {
                    // Moving forward to destination pushes this screen out to the left while
                    // destination slides in leftward from the right.
                    targetState.destination.route == "search_destination_screen" -> {
                        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(slideOutDuration))
                    }
                    else -> null
                }
            }
        ) {
            SearchOriginScreen(navController = navController, sharedViewModel = sharedViewModel)
        }

        composable(
            route = "search_destination_screen",
            enterTransition = {
                when {
                    // Content moves left when going forward in the chain (origin to destination)
                    // and right when going back (calendar to destination). For example, returning
                    // from the calendar enters rightward.
                    initialState.destination.route == "search_origin_screen" -> {
                        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(slideInDuration))
                    }
                    initialState.destination.route == "kalendar_screen" -> {
                        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(slideInDuration))
                    }
                    else -> null
                }
            },
            exitTransition = {
                when {
                    // Exit direction mirrors the neighbour's enter direction, so both screens move
                    // the same way during a swap.
                    targetState.destination.route == "search_origin_screen" -> {
                        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(slideOutDuration))
                    }
                    targetState.destination.route == "kalendar_screen" -> {
                        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(slideOutDuration))
                    }
                    else -> null
                }
            }
        ) {
            SearchDestinationScreen(navController = navController, sharedViewModel = sharedViewModel)
        }

        composable(
            route = "kalendar_screen",
            enterTransition = {
                when {
                    // Only reached by sliding from destination. Entry from any other route falls
                    // back to the default transition.
                    initialState.destination.route == "search_destination_screen" -> {
                        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(slideInDuration))
                    }
                    else -> null
                }
            },
            exitTransition = {
                when {
                    // Going back to destination slides out right, pairing with destination's
                    // rightward enter from this screen.
                    targetState.destination.route == "search_destination_screen" -> {
                        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(slideOutDuration))
                    }
                    else -> null
                }
            }
        ) {
            // Receives sharedViewModel, the same instance as the origin and destination screens.
            KalendarScreen(navController = navController, sharedViewModel = sharedViewModel)
        }

        // Passenger management
        composable(route = "active_passengers_screen") { ActivePassengersScreen(navController = navController) }

        // Web Views
        composable(route = "web_view_screen") { WebViewScreen(navController = navController, sharedViewModel = sharedViewModel) }
    }
}
