/*
 * Discards the string it receives. The preview uses it as onClassChange.
 */
package com.evdetro.android.ui.screens.add

fun noOpClassChange(value: String) {}
