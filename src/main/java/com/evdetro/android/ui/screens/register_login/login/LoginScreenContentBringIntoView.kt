/*
 * Waits a fixed 420 ms and then asks the requester to bring its target into view. It suspends, so
 * it must run in a coroutine, and cancelling during the wait skips the scroll.
 */
package com.evdetro.android.ui.screens.register_login.login

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

@OptIn(ExperimentalFoundationApi::class)
internal class LoginScreenContentBringIntoView(
    private val bringIntoViewRequester: BringIntoViewRequester,
) {
    suspend operator fun invoke() {
        delay(
            timeMillis = 420,
        )
        bringIntoViewRequester.bringIntoView()
    }
}
