/*
 * Shows a full-screen error state with a looping Lottie animation, the error message and a round
 * retry button, stacked top to bottom in a ConstraintLayout wrapped in SwipeRefresh. ErrorScreen
 * only forwards its arguments to ErrorScreenContent, which owns the one piece of local state, a
 * refresh flag fed to the swipe indicator. The vertical order is set by chained constraints: the
 * animation is pinned to the parent top, the text to the animation's bottom, and the button to the
 * text's bottom.
 */
package com.evdetro.android.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.evdetro.android.R
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getNearBlack
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * Full-screen error state. Pull-to-refresh and the button both call onRetry, so a retry behaves
 * the same from either.
 */
@Composable
fun ErrorScreen(
    message: String,
    onRetry: () -> Unit,
) {
    // The message becomes the displayed text, and onRetry becomes the callback for both the swipe
    // gesture and the button.
    ErrorScreenContent(message, onRetry)
}

@Composable
fun ErrorScreenContent(
    error: String,
    onRefresh: () -> Unit,
) {
    // The composition is loaded from the raw resource and stays null until loading finishes, so
    // nothing is drawn in the animation slot before then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.simple_red_lottie))
    // Int.MAX_VALUE is the value Lottie uses for repeating forever, so the animation loops for as
    // long as this screen is shown.
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = Int.MAX_VALUE,
        isPlaying = true
    )

    // remember keeps the flag across recompositions; without it the flag would reset to false on
    // every recomposition.
    val isRefreshing = remember {
        mutableStateOf(false)
    }

    // The flag is set to true, the callback runs synchronously, then the flag is set back to
    // false, so any recomposition after the callback returns reads false.
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing = isRefreshing.value),
        onRefresh = {
            isRefreshing.value = true
            onRefresh()
            isRefreshing.value = false
        }) {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            // These three references are the anchors for the constraint chain below.
            val (animation, header, button) = createRefs()

            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier
                    .constrainAs(animation) {
                        // Linking both start and end to the parent centres the animation
                        // horizontally.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(top = AsanaTheme.dimensions.extraLarge + AsanaTheme.dimensions.extraLarge)
                    .padding(horizontal = AsanaTheme.dimensions.medium)
                    .padding(bottom = AsanaTheme.dimensions.small)
                    .height(300.dp)
                    .fillMaxWidth(),
                contentScale = ContentScale.Crop
            )

            Text(
                text = error,
                modifier = Modifier
                    .constrainAs(header) {
                        // The constrained bounds include the animation's own padding, so the text
                        // begins under the small bottom padding.
                        top.linkTo(animation.bottom)
                        // Matching the animation's start and end centres the text across the
                        // animation's full width.
                        start.linkTo(animation.start)
                        end.linkTo(animation.end)
                    },
                color = MaterialTheme.colorScheme.getNearBlack(),
                fontSize = AsanaTheme.fontSizes.large,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center
            )

            // The button calls the callback directly and does not change the refresh flag.
            Button(
                onClick = onRefresh,
                modifier = Modifier
                    .constrainAs(button) {
                        // The button is placed below the text, and its large top padding creates
                        // the gap between them.
                        top.linkTo(header.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(top = AsanaTheme.dimensions.large)
                    .requiredHeight(45.dp)
                    .requiredWidth(140.dp),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.getNavy()),
                content = retryButtonLabel
            )
        }
    }
}

@Composable
@Preview(showSystemUi = true)
fun ErrorScreenPreview() {
    // The preview passes a no-op callback, so pulling or tapping in the preview does nothing.
    ErrorScreenContent(
        error = "",
        onRefresh = {}
    )
}
