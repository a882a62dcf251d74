/*
 * Ignores its Chips argument, so it fits the preview's onChipsChange callback.
 */
package com.evdetro.android.ui.screens.add

import com.evdetro.android.utils.Chips

fun noOpChipsChange(chips: Chips) {}
