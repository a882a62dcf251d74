/*
 * Drives the login and sign-up screens through a navigation graph against a local test server,
 * checking phone validation, the code pane and its countdown, code verification, and sign-up with
 * an inviter code. Each test calls start, directly or through askForCode, to host a NavHost whose
 * login and register screens share one RegisterLoginViewModel taken from the host activity, so
 * state set while logging in is still there on the register screen. The server is started with
 * each test instance and closed after each test. Tokens are read back from the repository to
 * confirm that a login was stored.
 */
package com.evdetro.android.auth

import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import com.evdetro.android.testing.HostActivity
import com.evdetro.android.testing.close
import com.evdetro.android.testing.host
import com.evdetro.android.testing.isShown
import com.evdetro.android.testing.repository
import com.evdetro.android.testing.signUp
import com.evdetro.android.testing.startServer
import com.evdetro.android.testing.until
import com.evdetro.android.ui.screens.register_login.RegisterLoginViewModel
import com.evdetro.android.ui.screens.register_login.login.LoginScreen
import com.evdetro.android.ui.screens.register_login.login.VerificationCodeBottomSheetContent
import com.evdetro.android.ui.screens.register_login.register.RegisterScreen
import com.evdetro.android.utils.RequestState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Login by phone code (typed or from the SMS) and sign-up, as MainNavHost routes them. */
@RunWith(RobolectricTestRunner::class)
class LoginRegisterTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, and stop closes
     * it afterwards.
     */
    private val server = startServer()
    /**
     * Assigned inside start's composition, so route() and the tests must not read it before start
     * has run.
     */
    private lateinit var navController: NavHostController
    /**
     * Also assigned during start; reading sendCodeState before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: RegisterLoginViewModel

    @After
    fun stop() = server.close()

    private fun start(): HostActivity = host { activity ->
        navController = rememberNavController()
        // ViewModelProvider scoped to the activity hands both composable destinations the same
        // instance, and remember keeps that instance across recompositions.
        viewModel = remember { ViewModelProvider(activity)[RegisterLoginViewModel::class.java] }
        NavHost(navController, startDestination = "register_login_screen") {
            // Navigating to register_login_screen lands on its nested start destination,
            // login_screen, which is therefore the first screen shown.
            navigation(startDestination = "login_screen", route = "register_login_screen") {
                composable(route = "login_screen") { LoginScreen(navController = navController, viewModel = viewModel) }
                composable(route = "register_screen") { RegisterScreen(navController = navController, viewModel = viewModel) }
            }
            composable("main_screen") { Text("main_screen") }
        }
    }

    /**
     * onNode requires exactly one matching node, so this helper only fits screens with a single
     * editable field.
     */
    private fun type(text: String) = compose.onNode(hasSetTextAction()).performTextInput(text)

    /**
     * Null until the NavHost has set a destination.
     */
    private fun route() = navController.currentDestination?.route

    /** Starts the login screen and asks for a code for [phone]; the code pane opens. */
    private fun askForCode(phone: String): HostActivity {
        val activity = start()
        type(phone)
        compose.onNodeWithText("تایید").performClick()
        // The code pane is open once its label shows and the phone label is gone.
        compose.until { compose.isShown("کد تایید") && !compose.isShown("شماره موبایل") }
        return activity
    }

    private fun enterCode(code: String) {
        type(code)
        // Scrolling first brings the button into view in case the pane's layout pushes it off
        // screen.
        compose.onNodeWithText("تایید").performScrollTo().performClick()
    }

    /**
     * Blocks for the first value of the repository's current-user flow, which these tests compare
     * as a string; empty means nothing is stored.
     */
    private fun storedToken() = runBlocking { repository().getCurrentUser().first() }

    @Test
    fun eachWrongPhoneShowsItsMessageAndSendsNothing() {
        start()
        // One case per rule: letters, empty input, not starting with 09, and only 7 digits.
        for ((phone, message) in listOf(
            "0912abc" to "شماره موبایل نمی تواند شامل حروف باشد.",
            "" to "شماره موبایل نمی تواند خالی باشد.",
            "19121234567" to "شماره موبایل باید با 09 شروع شود.",
            "0912123" to "شماره موبایل باید 11 رقم باشد."
        )) {
            // Replacement clears the previous case's text rather than appending to it.
            compose.onNode(hasSetTextAction()).performTextReplacement(phone)
            compose.onNodeWithText("تایید").performClick()
            compose.until { compose.isShown(message) }
            // Idle after each message shows that the rejected number never started a send-code
            // request.
            assertEquals(RequestState.Idle, viewModel.sendCodeState.value)
        }
    }

    @Test
    fun validPhoneOpensTheCodePaneWithTheServersCountdown() {
        askForCode("09121234567")
        // The countdown starts from the stand-in's remaining_time, 120 s, and runs in real time.
        compose.until { compose.onAllNodes(hasText("2:00") or hasText("1:5", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // The prompt embeds the phone number that was entered.
        compose.onNodeWithText("لطفا کد تایید ارسال شده به شماره 09121234567 را وارد نمایید").assertExists()
    }

    @Test
    fun countdownShowsTwoDigitSeconds() {
        // 65 seconds is 1 minute 5 seconds, so the label must pad the seconds to read 1:05 and not
        // 1:5.
        host { VerificationCodeBottomSheetContent("09121234567", 65L, {}, "", {}, {}, {}, false) }
        compose.onNodeWithText("1:05").assertExists()
    }

    @Test
    fun rightCodeLogsAKnownUserInAndSendsANewOneToSignUp() {
        // Only the first number is signed up, so verifying it should log in while the second,
        // unknown number goes to registration.
        server.signUp("09121234567", store = false)
        askForCode("09121234567")
        // lastCode reads the code the server issued for this number; !! fails the test if no code
        // was sent.
        enterCode(server.lastCode("09121234567")!!)
        compose.until { route() == "main_screen" }
        compose.until { storedToken().isNotEmpty() }

        askForCode("09351234567")
        enterCode(server.lastCode("09351234567")!!)
        compose.until { route() == "register_screen" }
    }

    @Test
    fun wrongCodeShowsCodeInvalidsMessage() {
        askForCode("09121234567")
        // Picks a code that cannot match: 22222 if the server issued 11111, otherwise 11111.
        enterCode(if (server.lastCode("09121234567") == "11111") "22222" else "11111")
        compose.until { compose.isShown("کد تاییدی صحیح نمی باشد.") }
        // A rejected code leaves navigation on the login screen.
        assertEquals("login_screen", route())
    }

    @Test
    fun signUpRefusesABadInviterCodeAndReachesMainWithAGoodOne() {
        // The inviter's profile supplies the inviteCode used later in the test.
        val inviter = runBlocking { repository().getProfile(server.signUp("09121234567", store = false)).first() }
        askForCode("09351234567")
        enterCode(server.lastCode("09351234567")!!)
        compose.until { route() == "register_screen" }
        // fields[0] is the name and fields[1] the inviter code, in the order the semantics tree
        // lists the editable nodes.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("مریم احمدی")
        fields[1].performTextInput("NOPE42")
        compose.onNodeWithText("تایید و ثبت نام").performScrollTo().performClick()
        compose.until { compose.isShown("کد معرف نامعتبر می باشد.") }

        // Reuses the same form, so the name typed earlier stays and only the inviter code changes.
        fields[1].performTextReplacement(inviter.result!!.inviteCode)
        compose.onNodeWithText("تایید و ثبت نام").performScrollTo().performClick()
        compose.until { route() == "main_screen" }
        compose.until { storedToken().isNotEmpty() }
    }
}
