/*
 * Plugs Gson into Ktor content negotiation and leaves the Gson setup to GsonBuilderBlock, so JSON
 * bodies convert to and from data classes.
 */
package com.evdetro.android.di

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.gson.gson

object ContentNegotiationBlock: (ContentNegotiation.Config) -> Unit {
    override fun invoke(config: ContentNegotiation.Config) {
        config.gson(block = GsonBuilderBlock)
    }
}
