package com.evdetro.android.ui.screens.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.evdetro.android.ui.components.rememberMessageBarState

    @Composable
    fun AccountScreenPreview() {
        // Icon and image slots are empty lambdas, so they draw nothing here; isLoading is false so
        // the loaded content is shown instead of a loader.
        AccountScreenContent(
            avatarIcon = {},
            name = "Jane Doe",
            phoneNumber = "(555) 010-0100",
            postName = null,
            companyName = "Sample Co",
            mainImage = {},
            exitIcon = {},
            context = LocalContext.current,
            mbs = rememberMessageBarState(),
            isLoading = false,
            telegramIcon = {},
            instagramIcon = {},
            emailIcon = {},
            chevronIcon = {},
            downloadIcon = {},
            navController = null,
        )
    }
