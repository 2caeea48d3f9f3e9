/*
 * One pool of three threads, shared by all callers; tasks beyond three wait in its queue.
 */
package com.braredor.weather.forecast.basic.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The app's pool for work off the main thread. */
object ThreadManager {
    private val pool: ExecutorService = Executors.newFixedThreadPool(3)

    @JvmStatic
    fun getInstance(): ExecutorService = pool
}
