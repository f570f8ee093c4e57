/*
 * An exchange owns its codec, and the codec owns one socket, which it exposes and cancels
 * directly.
 */
package app.widget

import okio.Socket

/** One request/response exchange, carried by its codec over a socket. */
class StreamExchange(@JvmField val codec: Codec) {

    /** Writes the request and reads the response over one socket. */
    class Codec(private val socket: Socket) {
        fun socket(): Socket = socket

        fun cancel() = socket.cancel()
    }
}
