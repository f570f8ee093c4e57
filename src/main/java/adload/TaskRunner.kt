package adload

import java.util.concurrent.Executors

/** Runs ad loads off the main thread. */
object TaskRunner {
    // Daemon threads, so a pending load never keeps the process alive.
    private val executor = Executors.newCachedThreadPool { task -> Thread(task, "ad-load").apply { isDaemon = true } }

    @JvmStatic
    fun execute(task: Runnable) = executor.execute(task)
}
