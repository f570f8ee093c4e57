package app.widget

import okio.ForwardingSource
import okio.Source

/** The exchange's response body: forwards the socket's source (length -1 = unknown, not enforced). */
class ResponseSource(
    exchange: StreamExchange,
    delegate: Source,
    contentLength: Long,
) : ForwardingSource(delegate)
