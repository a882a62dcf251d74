/*
 * Shows a four-page onboarding flow with three parts: a skip button at the top, a horizontal pager
 * of PagerScreen pages, and a bottom row holding a next/finish button and page dots. One
 * pagerState drives the pager, the button's width and content, and the dots, so all three follow
 * the same current page. Both the skip button and the button on the last page leave the flow the
 * same way. They navigate to register_login_screen, drop welcome_screen from the back stack and
 * then call saveOnBoardingState. PagerScreen draws a single page: a looping Lottie animation taken
 * from the page's raw resource, followed by its title and description.
 */
package com.evdetro.android.ui.screens.welcome

import androidx.activity.ComponentActivity
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NavigateNext
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getOffWhite
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.ui.theme.onBoardingFontFamily
import com.evdetro.android.utils.OnBoardingPage
import com.evdetro.android.viewmodels.SharedViewModel
import kotlinx.coroutines.launch

/**
 * ExperimentalFoundationApi is opted into for the pager APIs used below.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WelcomeScreen(
    navController: NavController,
    // The activity's SharedViewModel, as the save below outlives this screen's back-stack entry.
    viewModel: SharedViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
) {

    // animateScrollToPage is a suspend call, so the click handler needs this scope. The scope is
    // tied to this composition and is cancelled when the screen leaves it.
    val coroutineScope = rememberCoroutineScope()

    // The order of this list is the page order. The literal 3 used below is the last index of
    // these four entries, so adding or removing a page means changing every 3 in this function.
    val pages = listOf(
        OnBoardingPage.Welcome,
        OnBoardingPage.Price,
        OnBoardingPage.Security,
        OnBoardingPage.Support
    )
    // The page count is read through a lambda and gives 4 here.
    val pagerState = rememberPagerState(pageCount = { pages.size })


    Column(
        modifier = Modifier
            .safeDrawingPadding()
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.getOffWhite()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Skip: navigates first, then persists that onboarding was seen. The save goes to the
        // activity-scoped view model, so it does not depend on this screen staying alive.
        Button(onClick = {
            navController.navigate("register_login_screen") {
                // popUpTo with inclusive = true also removes welcome_screen itself from the back
                // stack. Pressing back on the login screen then cannot return to onboarding.
                popUpTo("welcome_screen") {
                    inclusive = true
                }
            }
            viewModel.saveOnBoardingState()
        },
            modifier = Modifier
                .padding(start = AsanaTheme.dimensions.screenPadding, top = AsanaTheme.dimensions.screenPadding)
                .wrapContentSize(),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(Color(0xFFF2FBFF)),
            content = skipButtonLabel)



        // weight(1f) gives the pager all the height left between the skip button and the bottom
        // row.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            reverseLayout = true
        ) { page ->
            PagerScreen(pages[page])
        }

        // SpaceBetween pushes the next/finish button and the dot row to opposite ends of the row.
        Row(
            modifier = Modifier
                .padding(bottom = AsanaTheme.dimensions.sectionPadding)
                .padding(horizontal = AsanaTheme.dimensions.screenPadding)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            // The button widens on the last page to show the login text
            val animatedWidth by animateDpAsState(
                targetValue = if (pagerState.currentPage == 3) 100.dp else 48.dp,
                label = ""
            )
            // This Box doubles as the next button and the finish button. On pages 0 to 2 it is a
            // 48 dp circle, because a RoundedCornerShape(50) on a 48 x 48 box is fully round. On
            // page 3 it is a 100 dp pill.
            Box(
                modifier = Modifier
                    .width(animatedWidth)
                    .height(48.dp)
                    .clip(RoundedCornerShape(50))
                    .background(MaterialTheme.colorScheme.getNavy())
                    .clickable {
                        // Only the last page finishes onboarding, and it does so with the same
                        // navigate-then-save steps as the skip button.
                        if (pagerState.currentPage == 3) {
                            navController.navigate("register_login_screen") {
                                popUpTo("welcome_screen") {
                                    inclusive = true
                                }
                            }
                            viewModel.saveOnBoardingState()

                        } else {
                            // On pages 0 to 2 it scrolls to the next page, for example from 1 to
                            // 2. Page 3 never reaches this branch, so the target stays within 0 to
                            // 3.
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(
                                    pagerState.currentPage + 1
                                )
                            }
                        }
                    },
                contentAlignment = Alignment.Center
            ) {

                // The content switches on the same index as the width, so the text only appears
                // once the box is targeting 100 dp.
                if (pagerState.currentPage == 3) {
                    Text(
                        text = "ورود",
                        color = Color.Unspecified,
                        fontSize = AsanaTheme.fontSizes.button,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamily
                    )
                } else {
                    Icon(
                        imageVector = Icons.Filled.NavigateNext,
                        contentDescription = "",
                        modifier = Modifier.size(36.dp),
                        tint = Color.Unspecified
                    )
                }
            }
            // The dots are forced to left-to-right layout. Dot 0 is therefore always the leftmost
            // whatever the app's layout direction, and Arrangement.End packs the dots against the
            // row's end.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                Row(
                    modifier = Modifier.height(48.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End
                ) {
                    // Draws one 8 dp dot per page. The dot whose index equals currentPage is navy
                    // and the others use the lighter fixed color.
                    repeat(pagerState.pageCount) { iteration ->
                        val isSelected = pagerState.currentPage == iteration
                        Box(
                            modifier = Modifier
                                .padding(all = AsanaTheme.dimensions.indicatorPadding)
                                .clip(RoundedCornerShape(2.dp))
                                .background(
                                    if (isSelected) MaterialTheme.colorScheme.getNavy() else Color(0xFFA1BDC9)
                                )
                                .size(8.dp)
                        )
                    }
                }
            }

        }
    }
}

/**
 * Renders one onboarding page from its animationResId, title and description. Both the pager and
 * the preview files call it.
 */
@Composable
fun PagerScreen(onBoardingPage: OnBoardingPage) {
    // The composition loads asynchronously and is null until it is ready. LottieAnimation draws
    // nothing while it is null.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(onBoardingPage.animationResId))
    // Plays the animation in a loop for as long as the page stays composed. The pager composes
    // pages on demand, so each composed page runs its own copy.
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = true,
        iterations = LottieConstants.IterateForever
    )

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Progress is passed as a lambda, so the animation frame is read when drawing instead of
        // recomposing the column on every frame.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .padding(horizontal = AsanaTheme.dimensions.screenPadding)
                .padding(top = AsanaTheme.dimensions.sectionPadding)
                .height(300.dp)
                .fillMaxWidth()
        )
        // The title is start-aligned, so it follows the layout direction, while the description
        // below is centered.
        Text(
            text = onBoardingPage.title,
            modifier = Modifier
                .padding(horizontal = AsanaTheme.dimensions.screenPadding)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.getNearBlack(),
            fontSize = AsanaTheme.fontSizes.titleSize,
            fontWeight = FontWeight.Bold,
            fontFamily = onBoardingFontFamily,
            textAlign = TextAlign.Start
        )
        // The description's padding comes after fillMaxWidth, so the text is inset within the full
        // width instead of widening the column.
        Text(
            text = onBoardingPage.description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AsanaTheme.dimensions.descriptionHorizontalPadding)
                .padding(top = AsanaTheme.dimensions.descriptionTopPadding),
            color = MaterialTheme.colorScheme.getNearBlack(),
            fontSize = AsanaTheme.fontSizes.descriptionSize,
            fontWeight = FontWeight.Normal,
            fontFamily = onBoardingFontFamily,
            textAlign = TextAlign.Center
        )
    }
}
