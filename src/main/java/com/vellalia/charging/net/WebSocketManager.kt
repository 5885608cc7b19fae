package com.vellalia.charging.net

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * One OkHttp websocket to url. The listener's callbacks run on OkHttp's threads.
 */
class WebSocketManager(private val url: String) {
    private val client = OkHttpClient()
    private var webSocket: WebSocket? = null

    fun connect(listener: WebSocketListener) {
        webSocket = client.newWebSocket(Request.Builder().url(url).build(), listener)
    }

    /**
     * Closes with code 1000. Does nothing if not connected or already disconnected.
     */
    fun disconnect() {
        webSocket?.close(1000, null)
        webSocket = null
    }
}
