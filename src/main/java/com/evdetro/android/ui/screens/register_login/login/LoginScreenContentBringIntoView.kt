package com.evdetro.android.ui.screens.register_login.login

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

internal class LoginScreenContentBringIntoView(
    private val bringIntoViewRequester: BringIntoViewRequester,
) {
    /**
     * Must run in a coroutine; the bring-into-view request is sent only after a 420 ms delay.
     */
    suspend operator fun invoke() {
        delay(
            timeMillis = 420,
        )
        @Suppress("OPT_IN_USAGE")
        bringIntoViewRequester.bringIntoView()
    }
}
