/*
 * Loaders in adload call onAdLoaded or onError once for each delivered load.
 */
package adcallback

/** Told the outcome of an ad load: the loaded ad, or an error code and message. */
interface AdCallback {
    fun getTag(): String?

    fun onError(code: Int, message: String)

    fun onAdLoaded(ad: Any)
}
