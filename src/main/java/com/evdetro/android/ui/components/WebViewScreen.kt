/*
 * Shows a web page full screen under a top app bar. WebViewScreen reads the address and title from
 * the shared view model and passes them to WebViewScreenContent, together with a back action that
 * pops the navigation stack. Keeping the content separate lets the preview draw it without a
 * NavController or view model.
 */
package com.evdetro.android.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import com.evdetro.android.viewmodels.SharedViewModel
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState

@Composable
fun WebViewScreen(
    navController: NavController,
    sharedViewModel: SharedViewModel,
) {

    // The URL comes from webViewUrl and the top bar title from webViewTitle.
    val url=sharedViewModel.webViewUrl.value
    val title=sharedViewModel.webViewTitle.value

    // The back action removes this screen from the back stack, which returns to the previous
    // destination.
    WebViewScreenContent(url,title, { navController.popBackStack() })

}
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebViewScreenContent(url: String ,topAppBarTitle: String, onBackPressed: () -> Unit, ) {

        // Holds the page's loading state across recompositions so the WebView keeps its page.
        val state =
            rememberWebViewState(url)

        Scaffold(modifier = Modifier.fillMaxSize(),
            topBar = {
                CommonTopAppbar(
                    title = topAppBarTitle,
                    onActionIconClicked = onBackPressed
                )
            }) { padding ->

            WebView(modifier = Modifier.padding(padding).fillMaxSize(),
                state = state, onCreated = {
                    it.settings.javaScriptEnabled = true
                })
        }

    }
@Preview


    @Composable
    fun WebViewScreenPreview() {

        // With an empty address the preview shows only the top bar and a blank page area.
        WebViewScreenContent("", "سلام",  {})


    }
