/*
 * Shows a not-found screen made of a looping Lottie animation with a caller-supplied message
 * centered below it. NotFoundScreen and the preview both delegate to NotFoundScreenContent. That
 * function loads the composition, animates its progress, and places the animation and text in a
 * ConstraintLayout where the text is anchored to the animation.
 */
package com.evdetro.android.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNearBlack

/**
 * Calls the content function directly rather than NotFoundScreen; both paths draw the same layout.
 */
@Preview
@Composable
fun NotFoundScreenPreview() = NotFoundScreenContent("")

@Composable
fun NotFoundScreen(
    message: String
) = NotFoundScreenContent(message)

@Composable
fun NotFoundScreenContent(
    message: String
) {
    // Raw Lottie animation resource, looped forever
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(2131689480))
    // The progress state is read only inside the lambda given to LottieAnimation, which keeps
    // per-frame updates from recomposing this whole function; while the composition is still
    // loading it is null and nothing is drawn.
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = true,
        iterations = LottieConstants.IterateForever
    )
    // Animation pinned to the top of the screen, message centered below it
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // Only the animation is anchored to the parent; the text takes its position from the
        // animation.
        val (animation, text) = createRefs()
        // Padding is applied before size, so the padded area surrounds the 300dp square, with a
        // top offset of twice extraLarge.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .constrainAs(animation) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(top = AsanaTheme.dimensions.extraLarge + AsanaTheme.dimensions.extraLarge)
                .padding(horizontal = AsanaTheme.dimensions.medium)
                .padding(bottom = AsanaTheme.dimensions.small)
                .size(300.dp)
                .fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
        Text(
            text = message,
            modifier = Modifier
                .constrainAs(text) {
                    // The animation's bottom edge includes its small bottom padding, which becomes
                    // the gap above the text; linking start and end centers the text across the
                    // animation's width.
                    top.linkTo(animation.bottom)
                    start.linkTo(animation.start)
                    end.linkTo(animation.end)
                },
            fontSize = AsanaTheme.fontSizes.heading,
            color = MaterialTheme.colorScheme.getNearBlack(),
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
    }
}
