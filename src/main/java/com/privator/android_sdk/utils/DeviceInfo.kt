package com.privator.android_sdk.utils

import android.app.ActivityManager
import android.content.Context
import java.io.File

/**
 * The device's hardware as [DeviceReleaseYearEstimator] reads it: the CPU cores, the highest CPU
 * clock in kHz and the total memory in bytes (-1 where the device does not tell).
 */
internal object DeviceInfo {

    val cpu_cores: Int
        get() = Runtime.getRuntime().availableProcessors()

    /** The highest of the cores' maximum clocks (sysfs `cpuinfo_max_freq`, kHz), or -1. */
    val cpuFrequency: Long
        get() = (0 until cpu_cores).maxOfOrNull { core ->
            runCatching { File("/sys/devices/system/cpu/cpu$core/cpufreq/cpuinfo_max_freq").readText().trim().toLong() }.getOrDefault(-1L)
        } ?: -1L

    fun getTotalMemory(context: Context): Long {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return -1L
        return ActivityManager.MemoryInfo().also { manager.getMemoryInfo(it) }.totalMem
    }
}
