/*
 * Builds the HttpClient configuration by installing four plugins, each set up by its own block
 * object: Gson content negotiation, logging, timeouts and JSON default headers. DataModule passes
 * this object in as the client's configuration lambda.
 */
package com.evdetro.android.di

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logging

object KtorHttpClientConfigBlock: (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        with(config) {
            install(ContentNegotiation, ContentNegotiationBlock)
            install(Logging, LoggingBlock)
            install(HttpTimeout, HttpTimeoutBlock)
            install(DefaultRequest, DefaultRequestBlock)
        }
    }
}
