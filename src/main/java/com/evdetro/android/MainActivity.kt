/*
 * Hosts the app's single Compose UI and passes verification codes from SMS into the login view
 * model. onCreate sets up the edge-to-edge window and the themed navigation host with three shared
 * view models. It also starts the SMS retriever and builds the receiver and its filter. onResume
 * registers that receiver and onPause unregisters it, so the two calls must stay paired. Both rely
 * on onCreate having set intentFilter and smsReceiver first.
 */
package com.evdetro.android

import android.content.IntentFilter
import android.os.Bundle
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.evdetro.android.ui.screens.register_login.RegisterLoginViewModel
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.getOffWhite
import com.evdetro.android.utils.sms.SMSReceiver
import com.evdetro.android.viewmodels.SearchTripViewModel
import com.evdetro.android.viewmodels.SharedViewModel
import com.google.android.gms.auth.api.phone.SmsRetriever
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
  /**
   * These view models are scoped to this activity, so every screen in MainNavHost gets the same
   * instances, and they survive configuration changes.
   */
  private val sharedViewModel by viewModels<SharedViewModel>()
  private val registerLoginViewModel by viewModels<RegisterLoginViewModel>()
  private val searchTripViewModel by viewModels<SearchTripViewModel>()

  private var smsReceiver: SMSReceiver? = null
  var intentFilter: IntentFilter? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Lets content draw under the system bars; statusBarsPadding in BaseScreen then moves the
    // surface back below the status bar.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    // Shrinks the window when the keyboard opens, so focused input fields stay visible instead of
    // being covered.
    window.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
    setContent {
      AsanaTheme {
        BaseScreen()
      }
    }

    // Listen for the verification SMS so the code can be filled in automatically
    val client = SmsRetriever.getClient(this)
    // The returned task is not awaited; a matching message arrives later as an
    // SMS_RETRIEVED_ACTION broadcast to the receiver registered in onResume.
    client.startSmsRetriever()

    intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
    // Built once here and reused on every resume; each received code overwrites smsCodeState.
    smsReceiver = SMSReceiver().apply {
      otpListener = object : SMSReceiver.OTPReceiveListener {
        override fun onOtpReceived(otp: String) {
          // Writing the value updates whatever observes smsCodeState in the login flow; a later
          // code replaces an earlier one.
          registerLoginViewModel.smsCodeState.value = otp
        }
      }
    }
  }

  @Composable
  private fun BaseScreen() {
    Surface(
      modifier = Modifier.statusBarsPadding().fillMaxSize(),
      color = MaterialTheme.colorScheme.getOffWhite()
    ) {
      // Forces right-to-left layout for every screen regardless of device locale, so rows and
      // start/end paddings are mirrored.
      CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        MainNavHost(
          sharedViewModel = sharedViewModel,
          registerLoginViewModel = registerLoginViewModel,
          searchTripViewModel = searchTripViewModel
        )
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Only drops the reference; the receiver was already unregistered in onPause, which always
    // runs before onDestroy.
    smsReceiver = null
  }

  override fun onPause() {
    super.onPause()
    // Must mirror the registration in onResume; unregistering a receiver that is not currently
    // registered throws IllegalArgumentException.
    unregisterReceiver(smsReceiver)
  }

  /**
   * intentFilter!! depends on onCreate having run, which the lifecycle ensures before the first
   * onResume.
   */
  override fun onResume() {
    super.onResume()
    // Only broadcasts from senders holding the SMS retriever permission reach this receiver;
    // registering on resume keeps it active only while in the foreground.
    // The broadcast comes from Play services, another app, so the receiver is exported.
    ContextCompat.registerReceiver(this, smsReceiver, intentFilter!!, SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED)
  }

}
