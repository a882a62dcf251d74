package com.evdetro.android.ui.components

import androidx.compose.runtime.internal.ComposableLambda

/**
 * Built once when this file loads, so every caller shares this one wrapper and its key.
 */
@JvmField
val `retryButtonLambda`: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(-1390506209, false, ComposableSingletonsErrorScreen1.`instance`)
