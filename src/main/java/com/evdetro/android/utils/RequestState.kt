/*
 * Models a request as Idle, Loading, Success holding data, or Error holding a Throwable.
 */
package com.evdetro.android.utils

/**
 * Because T is declared out, the Nothing-typed states fit any RequestState of T.
 */
sealed class RequestState<out T> {
    object Idle: RequestState<Nothing>()
    object Loading: RequestState<Nothing>()
    class Success<T>(val data: T): RequestState<T>()
    class Error(val cause: Throwable): RequestState<Nothing>()
}
