package com.evdetro.android.utils

/**
 * Declares no members, so an instance equals only itself.
 */
class ContentAlpha
