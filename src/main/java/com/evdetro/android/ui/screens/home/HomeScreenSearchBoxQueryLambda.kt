package com.evdetro.android.ui.screens.home

/**
 * Query change callback that ignores the new text, so typing changes nothing.
 */
internal object HomeScreenSearchBoxQueryLambda : kotlin.jvm.functions.Function1<String, Unit> {

    override operator fun invoke(it: String) {

    }
}
