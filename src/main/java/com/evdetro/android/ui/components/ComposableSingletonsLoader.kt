package com.evdetro.android.ui.components

import androidx.compose.runtime.internal.ComposableLambda

/**
 * One shared wrapper around the loader content, created when this file loads.
 */
@JvmField
val `loaderLambda`: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(
    1599525245, false,
    ComposableSingletonsLoader1.`instance`)
