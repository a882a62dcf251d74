package com.evdetro.android.testing

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import com.evdetro.android.DaggerMyApplication_HiltComponents_SingletonC
import com.evdetro.android.Hilt_MainActivity
import com.evdetro.android.MyApplication
import com.evdetro.android.data.body.register.RegisterBody
import com.evdetro.android.data.repositories.SharedRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import android.os.Handler
import android.os.Looper
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.ApiServer

/** A screen host with MainActivity's Hilt base: its view models come from the app's component. */
class HostActivity : Hilt_MainActivity()

/** The stand-in server, with the app's base-address setting pointed at it. */
fun startServer(): ApiServer = ApiServer().start().also { System.setProperty("api.base.url", it.baseUrl); resumeUiDispatcher() }

/**
 * Robolectric empties the main looper after each test. A dispatch of compose's AndroidUiDispatcher.Main
 * still queued there is lost, while the dispatcher, shared by every test in the JVM, counts it as coming
 * and posts no other: compose's snapshot changes are then never applied and no later screen settles.
 * Each test starts by posting that dispatch again; when none was lost it finds nothing to run.
 */
fun resumeUiDispatcher() {
    val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
    if (!main.isInitialized()) return
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
    val dispatch = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher)
    Handler(Looper.getMainLooper()).post(dispatch as Runnable)
}

fun ApiServer.close() {
    closeHosts()
    stop()
    System.clearProperty("api.base.url")
}

/** The repository the app's component hands every view model. */
fun repository(): SharedRepository =
    (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent()
        as DaggerMyApplication_HiltComponents_SingletonC.SingletonCImpl).sharedRepositoryProvider!!.get()

/** Signs [phone] up on [server] the way the app does (code, verify, sign up) and returns its token. */
fun ApiServer.signUp(phone: String, name: String = "علی رضایی", store: Boolean = true): String = runBlocking {
    val repository = repository()
    repository.sendCode(phone).first()
    val token = repository.verifyCode(phone, lastCode(phone)!!).first().result!!.token
    repository.signup(token, RegisterBody(name, "", "")).first()
    if (store) repository.saveToken(token)
    token
}

private val hosts = mutableListOf<HostActivity>()

/** Starts [HostActivity] showing [content]; find its nodes with createEmptyComposeRule(). */
fun host(content: @Composable (HostActivity) -> Unit): HostActivity =
    Robolectric.buildActivity(HostActivity::class.java).setup().get().also { activity ->
        resumeUiDispatcher()
        hosts += activity
        activity.setContent { content(activity) }
    }

/** Empties the test's hosts, so that none of their screens, effects or animations outlives it. */
fun closeHosts() {
    hosts.forEach { it.setContent { } }
    shadowOf(Looper.getMainLooper()).idle()
    hosts.clear()
}

/** Whether a node with [text] is on screen now. */
fun ComposeTestRule.isShown(text: String) = onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

/** Waits until a node with [text] is on screen. */
fun ComposeTestRule.shows(text: String) = waitUntil(10_000) { isShown(text) }

/** Waits for [condition] while the compose clock runs on, as the screens' delays need. */
fun ComposeTestRule.until(timeoutMillis: Long = 10_000, condition: () -> Boolean) =
    waitUntil(timeoutMillis) { mainClock.advanceTimeBy(100); waitForIdle(); condition() }
