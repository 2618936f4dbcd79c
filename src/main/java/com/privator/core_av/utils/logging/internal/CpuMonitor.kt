package com.privator.core_av.utils.logging.internal

import android.content.Context
import java.io.File

/**
 * CPU load of the device, from /proc/stat: the usage (percent) since the previous reading and its
 * average over the readings so far. Where /proc/stat cannot be read, every value is 0.
 */
internal class CpuMonitor(context: Context) {

    private var lastBusy = 0L
    private var lastTotal = 0L
    private var current = 0
    private var sum = 0L
    private var samples = 0

    /** Average scaling of the CPU frequency, in percent of the maximum (not read here: 100). */
    val frequencyScaleAverage: Int = 100

    @Synchronized
    fun getCpuUsageCurrent(): Int {
        sample()
        return current
    }

    @Synchronized
    fun getCpuUsageAverage(): Int = if (samples == 0) 0 else (sum / samples).toInt()

    private fun sample() {
        val fields = runCatching { File("/proc/stat").useLines { it.first() } }.getOrNull()
            ?.split(Regex("\\s+"))?.drop(1)?.mapNotNull { it.toLongOrNull() } ?: return
        if (fields.size < 4) return
        val idle = fields[3] + fields.getOrElse(4) { 0L }
        val total = fields.sum()
        val busy = total - idle
        if (lastTotal != 0L && total > lastTotal) {
            current = (100 * (busy - lastBusy) / (total - lastTotal)).toInt()
            sum += current
            samples++
        }
        lastBusy = busy
        lastTotal = total
    }
}
