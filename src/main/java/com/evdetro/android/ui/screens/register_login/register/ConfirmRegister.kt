/*
 * Shows a full-screen registration success screen: ConfirmRegister fades and scales in whatever
 * content it is given when show becomes true, and ConfirmRegisterContent draws a gradient backdrop
 * with a one-shot confetti animation above two centered white messages.
 */
package com.evdetro.android.ui.screens.register_login.register

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.evdetro.android.R
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily

@Composable
fun ConfirmRegister(
    show: Boolean
) {
    // Scale and fade both last 500 ms and run together. No exit is passed, so hiding uses
    // AnimatedVisibility's default exit, a fade-out with shrink-out.
    AnimatedVisibility(
        modifier = Modifier.fillMaxSize(),
        visible = show,
        enter = scaleIn(animationSpec = tween(500)) + fadeIn(animationSpec = tween(500)),
        content = confirmRegisterAnimatedContent
    )
}

@Composable
internal fun ConfirmRegisterContent(){
    // Loads asynchronously, so composition is null at first and the animation draws nothing until
    // it is ready.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.confetti))
    // Progress runs from 0 to 1. With iterations = 1 it stops on the last frame instead of
    // looping.
    val progress by animateLottieCompositionAsState(composition, iterations = 1)
    // systemBarsPadding comes before background, so the gradient stops at the status and
    // navigation bars. The four evenly spaced stops sit at 0, 1/3, 2/3 and 1. The first three
    // share one color, so the dark green is solid over two thirds of the diagonal and blends to
    // the light green only in the last third.
    Box(
        modifier = Modifier
            .systemBarsPadding()
            .background(
                Brush.linearGradient(listOf(
                    Color(0xFF007C4F),
                    Color(0xFF007C4F),
                    Color(0xFF007C4F),
                    Color(0xFF00F39B)
                ))
            )
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement  = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Progress is passed as a lambda so each frame is read while drawing rather than on
            // every recomposition. Crop fills the 200 dp box and clips any overflow.
            LottieAnimation(
                modifier = Modifier.size(200.dp).fillMaxWidth(),
                composition = composition,
                progress = { progress },
                contentScale = ContentScale.Crop,
            )
            Text(
                modifier = Modifier.padding(top = AsanaTheme.dimensions.large),
                fontSize = AsanaTheme.fontSizes.large,
                text = "ثبت نام شما با موفقیت انجام شد",
                fontWeight = FontWeight.ExtraBold,
                fontFamily = fontFamily,
                color = Color.White,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(AsanaTheme.dimensions.medium))
            Text(
                fontSize = AsanaTheme.fontSizes.medium,
                text = "به خانواده نمونه خوش آمدید \uD83D\uDE0A" ,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = fontFamily,
                color = Color.White,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Preview
@Composable
private fun ConfirmRegisterPreview() {
    // Renders the content directly, with no visibility animation, so the preview shows the final
    // screen.
    ConfirmRegisterContent()
}
