/*
 * Limits connection setup and the whole request to 30 seconds each. The socket timeout is left
 * unset.
 */
package com.evdetro.android.di

import io.ktor.client.plugins.HttpTimeout

object HttpTimeoutBlock: (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(configuration: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        with(configuration) {
            connectTimeoutMillis = 30_000
            requestTimeoutMillis = 30_000
        }
    }
}
