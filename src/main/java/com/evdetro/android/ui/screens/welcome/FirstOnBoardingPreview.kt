/*
 * Android Studio preview that renders the Welcome onboarding page on its own, inside a full-size
 * column aligned to the top start, using the same PagerScreen that the welcome pager uses.
 */
package com.evdetro.android.ui.screens.welcome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.evdetro.android.utils.OnBoardingPage

@Preview(showSystemUi = true)
@Composable
private fun FirstOnBoardingPreview() {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the page passed here differs between the four preview files.
        PagerScreen(OnBoardingPage.Welcome)
    }
}
