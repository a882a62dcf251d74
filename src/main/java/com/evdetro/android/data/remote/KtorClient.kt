package com.evdetro.android.data.remote

/**
 * Marker interface with no members; nothing is callable through this type.
 */
interface KtorClient
