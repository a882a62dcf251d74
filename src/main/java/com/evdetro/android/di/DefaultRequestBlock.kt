/*
 * Sets JSON as both the Content-Type and the Accept type, as defaults applied to every request the
 * shared client sends.
 */
package com.evdetro.android.di

import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.accept
import io.ktor.http.ContentType
import io.ktor.http.contentType

object DefaultRequestBlock: (DefaultRequest.DefaultRequestBuilder) -> Unit {
    override fun invoke(builder: DefaultRequest.DefaultRequestBuilder) {
        with(builder) {
            contentType(ContentType.Application.Json)
            accept(ContentType.Application.Json)
        }
    }
}
