/*
 * A suspend contract whose result may be null, since it is typed Any?.
 */
package fetch

/** Fetches its source's content, suspending while it reads. */
interface SourceFetcher {
    suspend fun fetch(): Any?
}
