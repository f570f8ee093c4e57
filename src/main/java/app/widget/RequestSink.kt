package app.widget

import okio.ForwardingSink
import okio.Sink

/** The exchange's request body: forwards to the socket's sink (length -1 = unknown, not enforced). */
class RequestSink(
    exchange: StreamExchange,
    delegate: Sink,
    contentLength: Long,
) : ForwardingSink(delegate)
