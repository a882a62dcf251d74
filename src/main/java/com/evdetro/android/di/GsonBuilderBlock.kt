/*
 * Configures Gson to pretty-print its output, accept lenient JSON input and write null fields out
 * explicitly.
 */
package com.evdetro.android.di

import com.google.gson.GsonBuilder

object GsonBuilderBlock: (GsonBuilder) -> Unit {
    override fun invoke(builder: GsonBuilder) {
        with(builder) {
            setPrettyPrinting()
            setLenient()
            serializeNulls()
        }
    }
}
