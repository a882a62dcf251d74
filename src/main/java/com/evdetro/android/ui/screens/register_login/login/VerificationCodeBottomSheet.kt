/*
 * Shows a phone-verification bottom sheet as a stateless composable: the caller owns visibility,
 * the OTP text, the countdown, and the loading flag, and gets taps back through callbacks.
 * VerificationCodeBottomSheet draws a scrim while visible and slides the sheet in from the bottom.
 * VerificationCodeBottomSheetContent lays out the sheet itself: a title and close button, a
 * message with the phone number, the OTP field, a resend row driven by secondsRemaining, and a
 * confirm button. The countdown itself is not decremented here; the caller must keep passing new
 * values for the timer and the resend link to change.
 */
package com.evdetro.android.ui.screens.register_login.login

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.evdetro.android.ui.components.OutlinedOtpTextField
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getBrightBlue
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getNearBlackAlt
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.ui.theme.captionFontSize
import com.evdetro.android.ui.theme.titleFontSize
import java.util.concurrent.TimeUnit

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VerificationCodeBottomSheet(
  modifier: Modifier = Modifier,
  isVisible: Boolean,
  phoneNumber: String,
  onCloseClicked: () -> Unit,
  onConfirmClicked: () -> Unit,
  onResendCodeClicked: () -> Unit,
  otpValue: String,
  onOtpValueChange: (String) -> Unit,
  secondsRemaining: Long,
  isLoading: Boolean
) {
  // Remembered across recompositions so the scrim keeps one interaction source; it exists only so
  // the scrim's clickable can run with no ripple indication.
  val interactionSource = remember { MutableInteractionSource() }

  // Scrim در صورت قابل مشاهده بودن
  if (isVisible) {
    // The empty onClick makes the scrim take every tap so nothing under it reacts while the sheet
    // is open; tapping it does not close the sheet, only the close button does. It comes before
    // the sheet's container, so the sheet draws on top of it when the two are stacked.
    Box(
      modifier = Modifier
        .clickable(
          interactionSource = interactionSource,
          indication = null,
          onClick = { }
        )
        .blur(30.dp)
        .background(
          color = BottomSheetDefaults.ScrimColor
        )
        .fillMaxSize()
    )
  }
  // This full-size transparent container is always composed, even when hidden, so the sheet can be
  // bottom-aligned and can still play its exit animation after isVisible turns false.
  Box(
    modifier = Modifier
      .background(Color.Transparent)
      .fillMaxSize()
  ) {
    // The caller's modifier goes here, with imePadding, so the sheet rises above the soft keyboard
    // while the OTP field has focus. Enter and exit both take 300 ms and are anchored at the top
    // edge.
    AnimatedVisibility(
      modifier = modifier.imePadding().align(Alignment.BottomCenter),
      visible = isVisible,
      enter = expandVertically(animationSpec = tween(300), expandFrom = Alignment.Top),
      exit = shrinkVertically(animationSpec = tween(300), shrinkTowards = Alignment.Top),
    ) {
      VerificationCodeBottomSheetContent(
        phoneNumber = phoneNumber,
        secondsRemaining = secondsRemaining,
        onCloseClicked = onCloseClicked,
        otpValue = otpValue,
        isLoading = isLoading,
        onOtpValueChange = onOtpValueChange,
        onConfirmClicked = onConfirmClicked,
        onResendCodeClicked = onResendCodeClicked
      )
    }
  }

}

/**
 * Pure layout with no state of its own. The screen above it supplies the OTP text, countdown and
 * loading flag, and handles every callback.
 */
@Composable
fun VerificationCodeBottomSheetContent(
  phoneNumber: String,
  secondsRemaining: Long,
  onCloseClicked: () -> Unit,
  otpValue: String,
  onOtpValueChange: (String) -> Unit,
  onConfirmClicked: () -> Unit,
  onResendCodeClicked: () -> Unit,
  isLoading: Boolean
) {
  // The two values split the countdown for display: 125 seconds gives minutes 2 and seconds 125 %
  // 60 = 5, shown as "2:05". toSeconds leaves the value unchanged, so only the modulo changes it.
  val minutes = TimeUnit.SECONDS.toMinutes(secondsRemaining)
  val seconds = TimeUnit.SECONDS.toSeconds(secondsRemaining) % 60
  // Clipping comes before background so only the top two corners are rounded and the fill stays
  // inside them.
  Column(
    modifier = Modifier
      .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
      .background(Color(0xFFFBFBFB))
      .padding(horizontal = AsanaTheme.dimensions.screenHorizontalPadding, vertical = AsanaTheme.dimensions.screenVerticalPadding)
      .fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
    ) {
      Text(
        "کد تایید",
        color = MaterialTheme.colorScheme.getNearBlack(),
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily,
        fontSize = AsanaTheme.fontSizes.titleFontSize
      )
      // The IconButton is shrunk to 24 dp so the close icon lines up with the title's height
      // rather than adding the default touch-target padding.
      IconButton(
        onClick = onCloseClicked,
        modifier = Modifier.size(24.dp),
      ) {
        Icon(
          Icons.Default.Close,
          contentDescription = "Close",
          tint = MaterialTheme.colorScheme.getNearBlackAlt(),
        )
      }
    }
    // The phone number is inserted as given, with no formatting; an empty string still leaves the
    // surrounding sentence in place.
    Text(
      "لطفا کد تایید ارسال شده به شماره $phoneNumber را وارد نمایید",
      modifier = Modifier
        .padding(top = AsanaTheme.dimensions.sectionSpacing, bottom = AsanaTheme.dimensions.screenVerticalPadding)
        .fillMaxWidth(),
      color = MaterialTheme.colorScheme.getNearBlack(),
      fontSize = AsanaTheme.fontSizes.captionFontSize,
      fontWeight = FontWeight.Normal,
      fontFamily = fontFamily,
      textAlign = TextAlign.Center,
    )

    // The OTP digits are always laid out left to right
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
      OutlinedOtpTextField(
        modifier = Modifier
          .padding(vertical = AsanaTheme.dimensions.verticalSpacing)
          .fillMaxWidth(),
        value = otpValue,
        onValueChange = onOtpValueChange,
      )
    }


    // This row holds either the countdown or the resend link, depending on whether
    // secondsRemaining has reached exactly zero.
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.CenterVertically
    ) {
      Text(
        "کد تایید را دریافت نکرده اید؟",
        color = MaterialTheme.colorScheme.getNearBlack(),
        fontSize = AsanaTheme.fontSizes.captionFontSize,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
      )
      // The click is guarded as well as the label, so tapping the countdown text does nothing;
      // onResendCodeClicked fires only when secondsRemaining == 0. Any other value, including a
      // negative one, keeps the countdown branch.
      TextButton(
        modifier = Modifier.padding(horizontal = AsanaTheme.dimensions.spacing),
        contentPadding = PaddingValues(0.dp),
        onClick = {
          if (secondsRemaining == 0L) {
            onResendCodeClicked()
          }
        },
      ) {
        if (secondsRemaining == 0L) {
          Text(
            "ارسال مجدد",
            color = MaterialTheme.colorScheme.getNearBlack(),
            fontSize = AsanaTheme.fontSizes.captionFontSize,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            textDecoration = TextDecoration.Underline
          )
        } else {
          // The seconds are padded to two digits and the minutes are not, so 65 seconds reads
          // "1:05" and 600 reads "10:00".
          Text(
            "${minutes}:${seconds.toString().padStart(2, '0')}",
            color = MaterialTheme.colorScheme.getNearBlack(),
            fontSize = AsanaTheme.fontSizes.captionFontSize,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
          )
        }
      }
    }

    // The gradient comes from the modifier background, clipped to 12 dp corners, and the container
    // colour is set transparent so the button's own fill does not cover it.
    Button(
      modifier = Modifier
        .padding(top = AsanaTheme.dimensions.sectionSpacing)
        .clip(RoundedCornerShape(12.dp))
        .background(
          Brush.horizontalGradient(
            listOf(
              MaterialTheme.colorScheme.getNavy(),
              MaterialTheme.colorScheme.getBrightBlue()
            )
          )
        )
        .height(52.dp)
        .fillMaxWidth(),
      colors = ButtonDefaults.buttonColors(
        containerColor = Color.Transparent,
      ),
      onClick = onConfirmClicked
    ) {
      // isLoading only swaps the label for a spinner. onClick stays wired to onConfirmClicked in
      // both states.
      if (isLoading) {
        CircularProgressIndicator(
          modifier = Modifier
            .size(24.dp)
            .align(Alignment.CenterVertically),
          color = Color.White,
          strokeWidth = 2.dp
        )
      } else {
        Text(
          "تایید",
          color = Color.White,
          fontSize = AsanaTheme.fontSizes.titleFontSize,
          fontWeight = FontWeight.Bold,
          fontFamily = fontFamily,
        )
      }
    }
  }

}

/**
 * Renders only the sheet content, without the scrim or animation. Because secondsRemaining is 0
 * and the phone number is empty, the preview shows the resend link instead of a countdown.
 */
@Preview(showBackground = true)
@Composable
fun VerificationCodeBottomSheetPreview() {
  VerificationCodeBottomSheetContent(
    phoneNumber = "",
    secondsRemaining = 0L,
    onCloseClicked = { },
    otpValue = "",
    onOtpValueChange = { },
    onConfirmClicked = { },
    onResendCodeClicked = { },
    isLoading = false
  )
}
