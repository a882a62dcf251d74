/*
 * Ignores the Chips value it receives, so it fits the preview's onFilterChange callback.
 */
package com.evdetro.android.ui.screens.add

import com.evdetro.android.utils.Chips

fun noOpFilterChange(it: Chips) {}
