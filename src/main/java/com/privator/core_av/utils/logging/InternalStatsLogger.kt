/*
 * Process-wide stats poller: named commands each fetch WebRTC StatsReport arrays through a
 * callback, and observers receive the parsed results through onStats. start schedules a fixed-rate
 * task that every PERIOD_MS invokes each command; when a command's callback fires, the reports go
 * through InternalStatsLoggerParser and are handed to every observer on the core executor via
 * runOnExecutor. Observer list changes are posted to the same executor, while commands sit in a
 * ConcurrentHashMap and can change from any thread. start needs PrivatorCoreAV initialised; stop
 * cancels the task, and destroy also clears commands and observers.
 */
package com.privator.core_av.utils.logging

import android.content.Context
import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.utils.extensions.runOnExecutor
import com.privator.core_av.utils.logging.internal.InternalStatsLoggerParser
import org.webrtc.StatsReport
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

interface InternalStatsLogger {
    companion object {
        /**
         * Read only when start schedules the task, so a change takes effect at the next start.
         */
        var PERIOD_MS: Long = 1000L

        /**
         * Stops a second start from scheduling a second task until stop resets it.
         */
        private var isLogging: Boolean = false

        private var observers = mutableListOf<InternalStatsLogger>()

        private var commands: MutableMap<String, ((Array<StatsReport>) -> Unit) -> Unit> = ConcurrentHashMap()

        private var logger: InternalStatsLoggerParser? = null

        private val scheduler = Executors.newScheduledThreadPool(1)

        private var scheduledTask: ScheduledFuture<*>? = null

        private fun removeAllObservers() {
            runOnExecutor((PrivatorCoreAV.instance!! as PrivatorCoreAV).executor) {
                observers.clear()
            }
        }

        internal fun addCommand(id: String, command: ((Array<StatsReport>) -> Unit) -> Unit) {
            commands[id] = command
        }

        /**
         * register an observer for stats updates
         * @param logger a [InternalStatsLogger] the observer
         */
        fun addStatsObserver(logger: InternalStatsLogger) {
            // Requires PrivatorCoreAV to be initialised; the !! throws otherwise.
            runOnExecutor((PrivatorCoreAV.instance!! as PrivatorCoreAV).executor) {
                observers.add(logger)
            }
        }

        internal fun destroy() {
            stop()
            commands.clear()
            removeAllObservers()
        }

        internal fun removeCommand(id: String) {
            commands.remove(id)
        }

        /**
         * unregister an observer
         * @param logger a [InternalStatsLogger] the observer
         */
        fun removeStatsObserver(logger: InternalStatsLogger) {
            runOnExecutor((PrivatorCoreAV.instance!! as PrivatorCoreAV).executor) {
                observers.remove(logger)
            }
        }

        /**
         * Start the timer for log stats
         */
        fun start(context: Context) {
            // A repeated start keeps the existing parser and task.
            if (isLogging)
                return

            isLogging = true
            logger = InternalStatsLoggerParser(context)
            val coreAV = PrivatorCoreAV.instance!! as PrivatorCoreAV
            // Initial delay 0 runs the commands at once, then every PERIOD_MS.
            scheduledTask = scheduler.scheduleAtFixedRate(
                {
                    // A command may call its callback later, on another thread; delivery does not
                    // check isLogging, so reports can still arrive after stop.
                    logger?.let { _ ->
                        commands.forEach { entry ->
                            entry.value?.invoke { stats ->
                                logger?.let { _ ->
                                    runOnExecutor(coreAV.executor) {
                                        observers.forEach {
                                            // The command's id is passed along so observers can
                                            // tell sources apart.
                                            it.onStats(entry.key, logger!!.log(stats))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }, 0, PERIOD_MS, TimeUnit.MILLISECONDS
            )
        }

        /**
         * Stop the timer for log stats
         */
        fun stop() {
            // Clearing the flag first lets a later start schedule afresh.
            isLogging = false
            // cancel(true) may interrupt a run in progress.
            scheduledTask?.cancel(true)
        }
    }

    /**
     * Called with the parsed stats collected for a command
     * @param id [String]
     * @param stats a [HashMap]
     */
    fun onStats(id: String, stats: HashMap<InternalStatsTypes, String>)
}
