/*
 * Supplies a lambda on AnimatedVisibilityScope that draws ConfirmRegisterContent, so it can be
 * passed as animated content.
 */
package com.evdetro.android.ui.screens.register_login.register

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

val confirmRegisterAnimatedContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    ConfirmRegisterContent()
}
