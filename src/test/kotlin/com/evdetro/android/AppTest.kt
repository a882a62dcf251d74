/*
 * Runs MainActivity under Robolectric from first launch to the main tabs, against a server created
 * for each test instance and closed after each test. The single test walks the splash, the
 * onboarding and the phone step, then delivers the verification SMS itself as a broadcast. It
 * waits for the home tab, checks through the repository that onboarding is recorded and a user is
 * stored, and finally clicks every bottom tab. Each step waits for text that only the next screen
 * shows before acting, so the clicks must follow the order of the screens.
 */
package com.evdetro.android

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.evdetro.android.testing.close
import com.evdetro.android.testing.isShown
import com.evdetro.android.testing.repository
import com.evdetro.android.testing.signUp
import com.evdetro.android.testing.startServer
import com.evdetro.android.testing.until
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app, with its main tabs, as MyApplication, MainActivity and MainNavHost join it. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * A field initializer, so the server is up before the compose rule launches MainActivity, and
     * each test gets its own server; stop() closes it.
     */
    private val server = startServer()

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = server.close()

    @Test
    fun aWholePassFromAFreshInstallToTheMainTabs() {
        // A fresh install opens on the splash and goes on to the onboarding.
        compose.onNodeWithText("به نمونه خوش آمدید").assertExists()
        // Every wait in this test passes a limit of 15_000 to until, so a screen that never
        // appears ends the test instead of hanging it.
        compose.until(15_000) { compose.isShown("به آسانا خوش آمدید") }

        compose.onNodeWithText("ورود به آسانا").performClick()
        compose.until(15_000) { compose.isShown("تایید") }
        val phone = "09121234567"
        // The number is registered on the server before it is typed, so the confirm step can
        // accept it; lastCode later reads the code issued for this same number.
        server.signUp(phone, store = false)
        compose.onNode(hasSetTextAction()).performTextInput(phone)
        compose.onNodeWithText("تایید").performClick()
        compose.until(15_000) { compose.isShown("کد تایید") }

        // Play services' part on a phone: the stand-in's SMS, broadcast with a SUCCESS status.
        val activity = compose.activity
        // Under Robolectric, a receiver that requires SmsRetriever.SEND_PERMISSION from its sender
        // gets the broadcast only once the application holds that permission.
        shadowOf(activity.application).grantPermissions(SmsRetriever.SEND_PERMISSION)
        activity.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "کد ورود شما به آسانا: ${server.lastCode(phone)}")
        )
        // Idling the main looper delivers the queued broadcast; without it the receiver would not
        // run before the wait for the home tab.
        shadowOf(Looper.getMainLooper()).idle()
        compose.until(15_000) { compose.isShown("جستجو") }
        // Both checks read the repository directly: onboarding must be stored as done, and the
        // current user must be non-empty after the code is accepted.
        assertEquals(true, runBlocking { repository().getOnBoardingState().first() })
        assertEquals(false, runBlocking { repository().getCurrentUser().first() }.isEmpty())

        // Each tab shows its screen.
        compose.onNodeWithText("افزودن سفر").performClick()
        compose.until(15_000) { compose.isShown("مبدا حرکت") }
        compose.onNodeWithText("حساب کاربری").performClick()
        compose.until(15_000) { compose.isShown("تماس با ما") }
        compose.onNodeWithText("خانه").performClick()
        compose.until(15_000) { compose.isShown("جستجو") }
    }
}
