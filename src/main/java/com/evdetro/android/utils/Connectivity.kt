/*
 * Reports network reachability as a ConnectionState, both as a one-off check and as a live stream.
 * connectionStateOf inspects the active network's transports. observeConnectivityAsFlow registers
 * a system callback, sends the current state once, then forwards availability changes until
 * collection stops. rememberConnectionState seeds Compose state with the one-off check and then
 * updates it from that flow. The JvmName annotation sets the Java-facing class name for these
 * top-level functions.
 */
@file:JvmName("ConnectionStateKt")

package com.evdetro.android.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@Composable
fun rememberConnectionState(): State<ConnectionState> {
    val context = LocalContext.current
    val connectionManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Computed synchronously, so the first composition has a real value instead of waiting for the
    // flow's first emission.
    val initialConnectionState = connectionStateOf(connectionManager)

    // The producer runs while this call stays in composition and is cancelled when it leaves,
    // which ends collection and unregisters the callback.
    return produceState(initialValue = initialConnectionState) {
        context.observeConnectivityAsFlow().collect {
            value = it
        }
    }
}

fun connectionStateOf(connectionManager: ConnectivityManager): ConnectionState {
    // No active network, or one the system returns no capabilities for, counts as unavailable.
    val activeNetwork = connectionManager.activeNetwork ?: return ConnectionState.Unavailable

    val capabilities = connectionManager.getNetworkCapabilities(activeNetwork)
        ?: return ConnectionState.Unavailable

    // Only Wi-Fi or cellular transports count as available; a network with any other transport
    // alone, such as Ethernet, gives Unavailable.
    return if (
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    )
        ConnectionState.Available
    else
        ConnectionState.Unavailable
}

fun Context.observeConnectivityAsFlow(): Flow<ConnectionState> = callbackFlow {
    val connectionManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // trySend does not suspend, because these callbacks are plain methods rather than
        // coroutines; a failed send is dropped.
        override fun onAvailable(network: Network) {
            trySend(ConnectionState.Available)
        }

        override fun onLost(network: Network) {
            trySend(ConnectionState.Unavailable)
        }
    }

    // Only networks that report internet capability trigger the callbacks above.
    val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()

    connectionManager.registerNetworkCallback(networkRequest, networkCallback)

    // Checked after registering, so a change occurring between this check and registration is
    // still caught by the callback.
    val currentState = connectionStateOf(connectionManager)
    trySend(currentState)

    // Keeps the flow open until the collector cancels, then unregisters the callback so the system
    // no longer holds it.
    awaitClose {
        connectionManager.unregisterNetworkCallback(networkCallback)
    }
}
