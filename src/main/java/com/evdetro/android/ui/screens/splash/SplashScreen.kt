/*
 * Shows the splash screen, which waits for a network connection, compares the installed version
 * code with the minimum the server allows, and then routes the user onward. SplashScreen collects
 * three flows from SplashViewModel. One effect turns the onboarding and token results into a
 * destination route, and a second effect drives the version request through Idle, Loading, Success
 * and Error while connected. The flags derived there (loading, retry, update and error text) feed
 * the stateless SplashScreenContent and an UpdateDialog. Navigation happens only after a version
 * Success with no required update, and it removes the splash entry from the back stack.
 */
package com.evdetro.android.ui.screens.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.compose.runtime.collectAsState
import com.evdetro.android.R
import com.evdetro.android.data.response.version.VersionResponse
import com.evdetro.android.ui.components.dialogs.UpdateDialog
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.getLightGrey
import com.evdetro.android.ui.theme.getNavyAlt
import com.evdetro.android.ui.theme.boldFontFamily
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.captionFontSize
import com.evdetro.android.utils.ConnectionState
import com.evdetro.android.utils.Constant
import com.evdetro.android.utils.HandleErrorsMessage
import com.evdetro.android.utils.RequestState
import com.evdetro.android.utils.rememberConnectionState
import kotlinx.coroutines.delay

@Composable
fun SplashScreen(
    navController: NavController,
    viewModel: SplashViewModel = hiltViewModel()
) {
    // The cast requires the screen to be hosted directly in an Activity. The activity is used to
    // read package info, to start the download intent and to finish the app when the update dialog
    // is dismissed.
    val activity = (LocalContext.current) as Activity
    val connection = rememberConnectionState()
    // Only the Available state counts as connected. Any other ConnectionState shows the offline
    // text and the close icon in the loading bar.
    val isConnected = connection.value == ConnectionState.Available
    val response: RequestState<VersionResponse> = viewModel.versionState.collectAsState().value
    val onBoardingResult = viewModel.onBoardingState.collectAsState().value
    val tokenState = viewModel.tokenState.collectAsState().value


    // These UI flags survive recomposition. They are written only inside the version effect, so
    // they reflect the last RequestState that effect handled.
    val isLoading: MutableState<Boolean> = remember { mutableStateOf(false) }
    val showRetry = remember { mutableStateOf(false) }
    val updateAvailable = remember { mutableStateOf(false) }
    val errorState = remember { mutableStateOf("") }

    // Re-runs whenever either result changes and sets the route only once both are Success.
    // Onboarding true with an empty token (count 0) goes to register_login_screen, true with a
    // non-empty token goes to main_screen, and false goes to welcome_screen. An Error in either
    // flow leaves the route unchanged.
    LaunchedEffect(onBoardingResult, tokenState) {

        if (onBoardingResult is RequestState.Success && tokenState is RequestState.Success) {
                Log.d("Kotlin", onBoardingResult.data.toString())
                viewModel.destinationRoute.value =
                    if ((onBoardingResult.data)) {
                        if ((tokenState.data).count()==0){
                            "register_login_screen"
                        } else {
                            "main_screen"
                        }
                    } else {
                        "welcome_screen"
                    }
        }
    }

    // Restarting on either key cancels the previous run, so a connection drop during the 1500 ms
    // wait cancels navigation. When the connection returns with Success still held, the wait
    // starts again. While disconnected nothing happens here, so an Idle request stays pending
    // until the network is Available.
    LaunchedEffect(isConnected, response) {
        if (isConnected) {
            when (response) {
                is RequestState.Idle -> {
                    isLoading.setBooleanState(false)
                    showRetry.value = false
                    // The view model then emits Loading, which restarts this effect in the Loading
                    // branch.
                    viewModel.getLastVersion()
                }

                is RequestState.Loading -> {
                    showRetry.value = false
                    isLoading.setBooleanState(true)
                }

                is RequestState.Success -> {
                    Log.d("Kotlin", response.data.toString())
                    showRetry.value = false
                    val lastAllowedVersion =
                        response.data.lastAllowVersion

                    // On API 28 and above the long version code is narrowed with toInt; below that
                    // the deprecated int field is used. If the package lookup fails the code falls
                    // back to 0, so any positive lastAllowVersion forces the update dialog.
                    val currentVersion: Int = try {
                        val packageInfo =
                            activity.packageManager.getPackageInfo(activity.packageName, 0)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            packageInfo.longVersionCode.toInt()
                        } else {
                            @Suppress("DEPRECATION")
                            packageInfo.versionCode
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        0
                    }
                    // Example: installed 42 with lastAllowVersion 45 shows the blocking dialog and
                    // skips navigation, while 45 against 45, or against a lower minimum, proceeds.
                    updateAvailable.value = lastAllowedVersion > currentVersion
                    if (!updateAvailable.value) {
                        // The route is read after this wait, so it uses whatever the onboarding
                        // and token effect has set by then.
                        delay(1500)
                        val destination = viewModel.destinationRoute.value
                        navController.navigate(destination) {
                            // Popping the splash route inclusively keeps Back from returning to
                            // this screen.
                            popUpTo("splash_screen") { inclusive = true }
                        }
                    }
                    // Loading is cleared in both outcomes, so the bottom bar collapses while the
                    // update dialog stays open.
                    isLoading.setBooleanState(false)
                }

                is RequestState.Error -> {
                    Log.d("Kotlin", response.cause.toString())
                    showRetry.value = true
                    // The cause is turned into display text shown above the retry button. Retry
                    // calls getLastVersion again, which moves the state back to Loading.
                    errorState.value = HandleErrorsMessage.errorMessage(response.cause)
                    isLoading.setBooleanState(false)
                }
            }
        }
    }

    SplashScreenContent(
        context = activity,
        isLoading = isLoading.value,
        onRetryClicked = { viewModel.getLastVersion() },
        error = errorState.value,
        isConnected = isConnected,
        showRetry = showRetry.value,
    )

    // Visible while the server minimum exceeds the installed code. Dismissing finishes the
    // activity rather than continuing, and confirming opens a download page through an ACTION_VIEW
    // intent.
    UpdateDialog(
        modifier = Modifier.padding(vertical = 0.dp, horizontal = AsanaTheme.dimensions.horizontalPadding),
        visible = updateAvailable.value,
        mainTitle = "آپدیت اجباری",
        null,
        content = "کاربر گرامی نسخه فعلی نصب شده بر روی دستگاه شما پشتیبانی نمی شود لطفا نسبت به بروزرسانی نرم افزار اقدام فرمایید",
        confirmButtonText = "نصب آخرین نسخه",
        null,
        onDismissRequest = { activity.finish() },
        onConfirmClicked = {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://downloads.example/download"))
            activity.startActivity(intent)
        },
    )
}

/**
 * Stateless layout: a gradient background with a centered logo, title and version label, optional
 * error/retry and offline blocks, and a bottom loading bar. All behaviour comes through the
 * parameters, so the preview can show any state.
 */
@Composable
fun SplashScreenContent(
    context: Context,
    isLoading: Boolean,
    isConnected: Boolean,
    showRetry: Boolean,
    onRetryClicked: () -> Unit,
    error: String,
) {
    Box(
        Modifier
            .statusBarsPadding()
            .background(
                Brush.linearGradient(
                    listOf(
                        MaterialTheme.colorScheme.getLightGrey(),
                        MaterialTheme.colorScheme.getNavyAlt()
                    )
                )
            )
            .fillMaxSize(),
        contentAlignment = Alignment.Center

    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        )
        {
            Image(
                painter = painterResource(id = R.drawable.asana),
                contentDescription = "App Icon",
                modifier = Modifier.size(140.dp),
                contentScale = ContentScale.Fit
            )
            Text(
                modifier = Modifier.padding(top = AsanaTheme.dimensions.titleSpacing),
                text = "به نمونه خوش آمدید",
                color = Color.White.copy(alpha = .8f),
                fontSize = AsanaTheme.fontSizes.title,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center
            )
            Text(
                modifier = Modifier.padding(top = AsanaTheme.dimensions.spacing),
                text = Constant.getVersionLabel(context),
                color = Color.White.copy(alpha = .8f),
                fontSize = AsanaTheme.fontSizes.captionFontSize,
                fontFamily = FontFamily.Default

            )
            // The retry button appears only after a failed version request, whatever its error.
            if (showRetry) {
                Text(
                    modifier = Modifier.padding(top = AsanaTheme.dimensions.spacing),
                    text = error,
                    color = Color.White,
                    fontSize = AsanaTheme.fontSizes.captionFontSize,
                    fontFamily = fontFamily
                )
                Button(
                    modifier = Modifier
                        .padding(top = AsanaTheme.dimensions.buttonSpacing)
                        .padding(horizontal = AsanaTheme.dimensions.horizontalPadding),
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.White.copy(alpha = 0.3f)
                    ),
                    onClick = onRetryClicked,
                    content = retryButtonContent,
                )
            }


            // This block is independent of showRetry, so an earlier error followed by a lost
            // connection displays both blocks at once.
            if (!isConnected) {
                Text(
                    modifier = Modifier
                        .padding(top = AsanaTheme.dimensions.horizontalPadding)
                        .padding(horizontal = AsanaTheme.dimensions.horizontalPadding),
                    text = "کاربر گرامی اتصال شما به اینترنت برقرار نمی باشد هنگامی که اتصال شما برقرار گردید اپلیکیشن بطور خودکار وارد خواهد شد",
                    color = Color.White,
                    fontSize = AsanaTheme.fontSizes.title,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center,
                    maxLines = 3
                )
            }
        }
        // Bottom bar shown while loading
        AnimatedVisibility(
            visible = isLoading,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            enter = expandVertically(animationSpec = tween(durationMillis = 400), expandFrom = Alignment.Top),
            exit = shrinkVertically(animationSpec = tween(durationMillis = 400), shrinkTowards = Alignment.Top)
        ) {
            // A fixed 60 dp bar that expands from and shrinks toward its top edge over 400 ms, in
            // the same grey as the gradient's start color.
            Box(
                modifier = Modifier
                    .height(60.dp)
                    .background(MaterialTheme.colorScheme.getLightGrey())
                    .fillMaxWidth()
            )
            {
                Row(
                    modifier = Modifier
                        .padding(horizontal = AsanaTheme.dimensions.horizontalPadding)
                        .fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                )
                {
                    // The brand mark sits on the left and the status indicator on the right,
                    // pushed apart by SpaceBetween.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = "a",
                            color = Color.White,
                            fontSize = AsanaTheme.fontSizes.logo,
                            fontWeight = FontWeight.Bold,
                            fontFamily = boldFontFamily,
                            textAlign = TextAlign.Center
                        )
                        Spacer(Modifier.width(AsanaTheme.dimensions.spacing))
                        Text(
                            text = "نمونه",
                            color = Color.White,
                            fontSize = AsanaTheme.fontSizes.brand,
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontFamily,
                            textAlign = TextAlign.Center
                        )
                    }
                    // A spinner while connected, a close icon otherwise. isLoading becomes true
                    // only in the connected Loading branch and disconnection does not reset it, so
                    // the icon appears when the connection drops mid-request.
                    if (isConnected) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.CenterVertically),
                            color = Color.White,
                            strokeWidth = 2.dp
                        )
                    } else {
                        Icon(
                            modifier = Modifier.size(24.dp),
                            imageVector = Icons.Filled.Close,
                            contentDescription = "",
                            tint = Color.White
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders every optional block together: the loading bar with spinner, and the retry button under
 * an empty error line.
 */
@Preview
@Composable
private fun SplashScreenPreview() {
    SplashScreenContent(
        context = LocalContext.current,
        isLoading = true,
        isConnected = true,
        showRetry = true,
        onRetryClicked = {},
        error = "",
    )
}

/**
 * Plain setter used for isLoading; it is equivalent to assigning value directly.
 */
fun MutableState<Boolean>.setBooleanState(value: Boolean) {
    this.value = value
}

/**
 * Shared Button content defined as a top-level lambda. It runs in the Button's RowScope, which
 * lays out the label, spacer and refresh icon horizontally.
 */
val retryButtonContent: @Composable RowScope.() -> Unit = {
    val contentColor = Color.White
    val fontSize = AsanaTheme.fontSizes.button
    Text(
        text = "تلاش مجدد",
        color =contentColor,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily

    )
    Spacer(modifier = Modifier.width(AsanaTheme.dimensions.spacing))
    Icon(
        imageVector =Icons.Filled.Refresh,
        contentDescription = "Refresh Icon",
        tint = contentColor,
        modifier = Modifier
            .size(24.dp)
    )
}
