/*
 * Logs basic request and response lines at INFO level through Ktor's default logger, without
 * headers or bodies.
 */
package com.evdetro.android.di

import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging

object LoggingBlock: (Logging.Config) -> Unit {
    override fun invoke(config: Logging.Config) {
        config.level = LogLevel.INFO
        config.logger = Logger.DEFAULT
    }
}
