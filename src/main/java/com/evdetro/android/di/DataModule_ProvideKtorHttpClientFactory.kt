package com.evdetro.android.di

import io.ktor.client.HttpClient

/**
 * Written by hand in place of Dagger's generated factory for DataModule.provideKtorHttpClient.
 */
object DataModule_ProvideKtorHttpClientFactory {
    fun provideKtorHttpClient(): HttpClient = DataModule().provideKtorHttpClient()
}
