package app.widget

import okio.ForwardingSink
import okio.Sink

/** The exchange's request body: forwards to the socket's sink. contentLength -1 = unknown. */
class RequestSink(
    @JvmField val exchange: StreamExchange,
    delegate: Sink,
    @JvmField val contentLength: Long,
) : ForwardingSink(delegate)
