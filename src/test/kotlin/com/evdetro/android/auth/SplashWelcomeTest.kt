/*
 * Checks the splash screen's routing and forced-update handling, and the onboarding flow that ends
 * on login. The real splash and welcome screens are hosted in a NavHost whose other destinations
 * only show their route name as text, and route reads where navigation ended. What the splash does
 * depends on server.lastAllowVersion and on the onboarding flag and token saved in the repository,
 * so each test sets these before calling start.
 */
package com.evdetro.android.auth

import android.content.Context
import android.content.Intent
import androidx.compose.material3.Text
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import com.evdetro.android.testing.close
import com.evdetro.android.testing.host
import com.evdetro.android.testing.isShown
import com.evdetro.android.testing.repository
import com.evdetro.android.testing.startServer
import com.evdetro.android.testing.until
import com.evdetro.android.ui.screens.splash.SplashScreen
import com.evdetro.android.ui.screens.welcome.WelcomeScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The splash's version check and routing, and onboarding, as MainNavHost routes them. */
@RunWith(RobolectricTestRunner::class)
class SplashWelcomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = startServer()
    private lateinit var navController: NavHostController

    @After
    fun stop() = server.close()

    /**
     * Each call sets new content and replaces navController, so route() always reads the graph
     * that was hosted last.
     */
    private fun start(route: String) = host {
        navController = rememberNavController()
        NavHost(navController, startDestination = route) {
            composable("splash_screen") { SplashScreen(navController = navController) }
            composable("welcome_screen") { WelcomeScreen(navController = navController) }
            navigation(startDestination = "login_screen", route = "register_login_screen") {
                composable("login_screen") { Text("login_screen") }
            }
            composable("main_screen") { Text("main_screen") }
        }
    }

    private fun route() = navController.currentDestination?.route

    /**
     * Reads the installed package's version code as an Int so it can be compared with the server's
     * allowed version.
     */
    private fun appVersion() = ApplicationProvider.getApplicationContext<Context>().let {
        it.packageManager.getPackageInfo(it.packageName, 0).longVersionCode.toInt()
    }

    @Test
    fun splashGoesToWelcomeLoginOrMainByStoredFlagAndToken() {
        // The stand-in's version equals the app's, so no update is forced.
        server.lastAllowVersion = appVersion()
        // Cases: not onboarded with no token goes to welcome, onboarded with no token goes to
        // login, and onboarded with a token goes to main.
        for ((onBoarded, token, destination) in listOf(
            Triple(false, "", "welcome_screen"), Triple(true, "", "login_screen"), Triple(true, "token", "main_screen")
        )) {
            // Saved before start so the splash reads these values when it decides where to go.
            runBlocking { repository().saveOnBoardingState(onBoarded); repository().saveToken(token) }
            start("splash_screen")
            // Waits for the splash to navigate anywhere, then checks where it went.
            compose.until { route() != "splash_screen" }
            assertEquals(destination, route())
        }
        // After the loop, this checks the screen hosted last, which reached main without the
        // forced-update text.
        compose.onNodeWithText("آپدیت اجباری").assertDoesNotExist()
    }

    @Test
    fun versionAboveTheAppsForcesTheUpdateAndItsButtonOpensTheDownload() {
        // An allowed version one above the app's makes the installed app too old.
        server.lastAllowVersion = appVersion() + 1
        val updating = start("splash_screen")
        compose.until { compose.isShown("آپدیت اجباری") }
        // Three seconds of frames pass without the splash moving on while the update is required.
        compose.mainClock.advanceTimeBy(3_000)
        assertEquals("splash_screen", route())
        compose.onNodeWithText("نصب آخرین نسخه").performClick()
        // Robolectric records activities started from the host, so the button's intent can be read
        // back.
        val intent = shadowOf(updating).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://downloads.example/download", intent.dataString)
    }

    @Test
    fun failedVersionRequestShowsItsErrorAndRetry() {
        // Stopping the server before the splash starts makes its version request fail.
        server.stop()
        start("splash_screen")
        compose.until { compose.isShown("تلاش مجدد") }
        compose.onNodeWithText("خطا در برقراری ارتباط با سرور").assertExists()
        assertEquals("splash_screen", route())
    }

    @Test
    fun finishingOnboardingStoresTheFlagAndOpensLogin() {
        start("welcome_screen")
        // Scrolls the onboarding pager to index 3, where the ورود button is expected.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(3)
        compose.onNodeWithText("ورود").performClick()
        // The lambda returns the stored flag, so this waits until it becomes true.
        compose.until { runBlocking { repository().getOnBoardingState().first() } }
        assertEquals("login_screen", route())
        assertTrue(runBlocking { repository().getOnBoardingState().first() })
    }
}
