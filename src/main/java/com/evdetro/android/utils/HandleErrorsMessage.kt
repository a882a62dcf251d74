/*
 * Turns a thrown error into a Persian message chosen by its exception type, either pushing it into
 * a message bar state or returning the text alone. Both functions list the same types in the same
 * order with the same texts, so a new case has to be added to each.
 */
package com.evdetro.android.utils

import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ServerResponseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object HandleErrorsMessage  {
    fun showErrorMessage(
        error : Throwable,
        messageBarState: MessageBarStateClass
    ) {
        // Branches are tested in order and the first matching type wins, so a subclass must come
        // before its supertype; only the fallback sets duration, to 5000, while the others keep
        // MessageBarState's default.
        val state = when (error) {
            is SocketTimeoutException -> MessageBarState(MessageBarType.Error, "خطا در برقراری ارتباط با سرور")
            is ServerResponseException -> MessageBarState(MessageBarType.Error, "خطای سمت سرور")
            is ConnectException -> MessageBarState(MessageBarType.Error, "خطا در برقراری ارتباط با سرور")
            is HttpRequestTimeoutException -> MessageBarState(MessageBarType.Error, "خطا در برقراری ارتباط با سرور (timeOut)")
            is UnknownHostException -> MessageBarState(MessageBarType.Error, "خطا در برقراری ارتباط با سرور (عدم اتصال به اینترنت)")
            else -> MessageBarState(MessageBarType.Error, "خطای نامشخص", duration = 5000)
        }
        // Assigning replaces whatever state was held before, so only the newest error remains.
        messageBarState.state.value = state
    }

    fun errorMessage(error: Throwable) :String {
        // Same texts as showErrorMessage, but without a bar type or duration.
        return when (error) {
            is SocketTimeoutException -> "خطا در برقراری ارتباط با سرور"
            is ServerResponseException -> "خطای سمت سرور"
            is ConnectException -> "خطا در برقراری ارتباط با سرور"
            is HttpRequestTimeoutException -> "خطا در برقراری ارتباط با سرور (timeOut)"
            is UnknownHostException -> "خطا در برقراری ارتباط با سرور (عدم اتصال به اینترنت)"
            else -> "خطای نامشخص"
        }
    }
}
