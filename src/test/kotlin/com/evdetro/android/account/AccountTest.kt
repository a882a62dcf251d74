/*
 * Tests the Account tab against a server created per test, hosting AccountScreen in a NavHost with
 * the passenger list, the web view and a plain-text login route. Each test prepares the server or
 * the stored token first and only then composes the host through showAccount, so the screen's
 * first requests see that data. Results are checked on screen and also through the repository, the
 * clipboard, started intents and the WebView shadow. The cases are the profile and invite code,
 * validated name and email edits, a driver's passengers and the dial intent, the contact web view,
 * and a single login redirect for an invalid token.
 */
package com.evdetro.android.account

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.evdetro.android.data.body.add_trip.AddTripBody
import com.evdetro.android.data.body.reserve.ReserveBody
import com.evdetro.android.testing.HostActivity
import com.evdetro.android.testing.close
import com.evdetro.android.testing.host
import com.evdetro.android.testing.repository
import com.evdetro.android.testing.shows
import com.evdetro.android.testing.signUp
import com.evdetro.android.testing.startServer
import com.evdetro.android.testing.until
import com.evdetro.android.ui.components.WebViewScreen
import com.evdetro.android.ui.screens.account.AccountScreen
import com.evdetro.android.ui.screens.account.passengers.ActivePassengersScreen
import com.evdetro.android.viewmodels.SharedViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The Account tab on the stand-in server, in a NavHost with MainNavHost's routes. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * An empty rule starts no activity; host supplies one, and nothing is composed until
     * showAccount runs.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = startServer()
    /**
     * Both lateinit fields are assigned only by showAccount, so reading them earlier throws.
     */
    private lateinit var navController: NavHostController
    private lateinit var activity: HostActivity

    @After
    fun tearDown() = server.close()

    private fun showAccount() {
        activity = host {
            navController = rememberNavController()
            // One SharedViewModel is taken outside the NavHost and handed to AccountScreen and
            // WebViewScreen, so both destinations work on the same instance.
            val sharedViewModel = hiltViewModel<SharedViewModel>()
            NavHost(navController, startDestination = "main_screen") {
                composable("main_screen") { AccountScreen(navController, sharedViewModel) }
                composable("active_passengers_screen") { ActivePassengersScreen(navController = navController) }
                composable("web_view_screen") { WebViewScreen(navController = navController, sharedViewModel = sharedViewModel) }
                // The login route shows only the text login, which is how a redirect is detected.
                composable("register_login_screen") { Text("login") }
            }
        }
    }

    /**
     * The !! on result makes a failed profile request throw at once instead of comparing against
     * null.
     */
    private fun profile(token: String) = runBlocking { repository().getProfile(token).first().result!! }

    /** Confirms the open sheet, then waits until it has closed and the profile shows [shown]. */
    private fun confirmAndWaitFor(shown: String) {
        compose.onNodeWithText("ویرایش").performClick()
        // Both conditions are needed: while the sheet is open, its text field holds the typed
        // value and would match the text on its own, so the wait also requires that no editable
        // node remains.
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodesWithText(shown).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun profileShowsTheUserAndCopiesTheInviteCode() {
        // signUp returns the token that profile() uses to read the stored data back.
        val token = server.signUp("09121234567", "علی رضایی")
        showAccount()
        compose.shows("علی رضایی")
        compose.onNodeWithText("09121234567").assertExists()
        compose.onNodeWithText("ایمیل وارد نشده است").assertExists()
        val code = profile(token).inviteCode
        compose.onNodeWithText("کد دعوت شما : $code").assertExists()
        // The copy icon is scrolled into view first, since the click must land on a displayed
        // node.
        compose.onNodeWithContentDescription("Copy").performScrollTo().performClick()
        compose.shows("کد معرف شما کپی شد")
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        // The first clip item must equal the invite code that the server reports for this user.
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** Native graphics, so that a long email takes its real width beside the edit button. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun editsAreCheckedSentStoredAndShown() {
        val token = server.signUp("09121234567", "علی رضایی")
        showAccount()
        compose.shows("علی رضایی")
        // The edit icons are taken by position: index 0 edits the name and index 1 edits the
        // email.
        compose.onAllNodesWithContentDescription("Edit Icon")[0].performClick()
        val field = compose.onNode(hasSetTextAction())
        // An empty name is submitted first to bring up the name warning, which must be dismissed
        // before the field takes input again.
        field.performTextClearance()
        compose.onNodeWithText("ویرایش").performClick()
        compose.shows("نام و نام خانوادگی نمی تواند شامل اعداد باشد.")
        compose.onNodeWithText("باشه").performClick()
        field.performTextInput("مریم احمدی")
        confirmAndWaitFor("مریم احمدی")
        assertEquals("مریم احمدی", profile(token).name)

        compose.onAllNodesWithContentDescription("Edit Icon")[1].performClick()
        field.performTextInput("shahab.rostami@")
        compose.onNodeWithText("ویرایش").performClick()
        compose.shows("فرمت ایمیل وارد شده صحیح نمی باشد.")
        compose.onNodeWithText("باشه").performClick()
        // This input adds to the part already in the field, so the invalid prefix and this suffix
        // together form the valid address asserted below.
        field.performTextInput("post.example")
        confirmAndWaitFor("shahab.rostami@post.example")
        assertEquals("shahab.rostami@post.example", profile(token).email)
        // The second icon, the email's, must still be displayed beside the long address.
        compose.onAllNodesWithContentDescription("Edit Icon")[1].assertIsDisplayed()
    }

    @Test
    fun driverSeesNoPassengersThenCallsTheOneWhoReserved() {
        val token = server.signUp("09121234567")
        showAccount()
        compose.shows("علی رضایی")
        // At this point no trip exists, so the passenger list shows its empty text.
        compose.onNodeWithText("لیست مسافران فعال").performClick()
        compose.shows("مسافری وجود ندارد")
        compose.waitForIdle()
        // waitForIdle lets the list settle before the top bar's back icon pops back to the account
        // screen.
        compose.onNodeWithContentDescription("TopAppBar Icon").performClick()
        val passenger = server.signUp("09351112233", store = false)
        runBlocking {
            // The trip is added with the driver's token and reserved with the passenger's token;
            // first() waits for each answer before the list is opened again.
            repository().addTrip(token, AddTripBody(1, 3, "1499/1/1", "10:00", 4, "", true, "12ب34567", "پراید", "100000")).first()
            repository().reserve(passenger, ReserveBody(1, "رضا", "09351112233", "male", 2)).first()
        }
        compose.shows("علی رضایی")
        compose.onNodeWithText("لیست مسافران فعال").performClick()
        // The row joins the reserver's name with the seat count from ReserveBody, 2 here.
        compose.shows("رضا 2 نفر")
        compose.waitForIdle()
        compose.onNodeWithText("تماس").performClick()
        // nextStartedActivity takes the intent that the call button started; its tel: URI must
        // carry the phone number given in the reservation.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        assertEquals("tel:09351112233", intent.data.toString())
    }

    @Test
    fun contactUsOpensTheWebViewWithItsTitleAndAddress() {
        server.signUp("09121234567")
        showAccount()
        compose.shows("علی رضایی")
        compose.onNodeWithText("تماس با ما").performClick()
        // The wait is on the route rather than on text, because the same text is both the account
        // row and the web view's title.
        compose.waitUntil(10_000) { navController.currentDestination?.route == "web_view_screen" }
        compose.waitForIdle()
        compose.onNodeWithText("تماس با ما").assertExists()
        assertEquals("https://travel.example/contact", shadowOf(webView(activity.window.decorView)).lastLoadedUrl)
    }

    /**
     * A depth-first search that returns the view itself if it is a WebView, otherwise the first
     * match among its children in order, or null when the tree has none.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    @Test
    fun invalidTokenOpensLoginOnce() {
        // The bad token is saved before composing, so the screen's first profile request is
        // refused.
        runBlocking { repository().saveToken("expired") }
        showAccount()
        compose.shows("login")
        compose.until { runBlocking { repository().getCurrentUser().first() } == "" }
        // The back stack must hold only the login route, with main_screen popped, and a single
        // toast means the refusal was handled once.
        assertEquals(listOf("register_login_screen"), navController.currentBackStack.value.mapNotNull { it.destination.route })
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
