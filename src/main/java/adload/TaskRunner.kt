/*
 * One shared executor for load tasks: execute hands the Runnable over and returns, and the cached
 * pool reuses idle ad-load threads or starts new ones.
 */
package adload

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Runs ad loads off the main thread. */
object TaskRunner {
    // Daemon threads, so a pending load never keeps the process alive. A var so a test can watch
    // the hand-off while still running on it.
    @JvmField
    var executor: Executor = Executors.newCachedThreadPool { task -> Thread(task, "ad-load").apply { isDaemon = true } }

    @JvmStatic
    fun execute(task: Runnable) = executor.execute(task)
}
