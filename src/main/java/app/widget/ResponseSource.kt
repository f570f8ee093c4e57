package app.widget

import okio.ForwardingSource
import okio.Source

/** The exchange's response body: forwards from the socket's source. contentLength -1 = unknown. */
class ResponseSource(
    @JvmField val exchange: StreamExchange,
    delegate: Source,
    @JvmField val contentLength: Long,
) : ForwardingSource(delegate)
