/*
 * Guesses a device's release year from its hardware and caches the answer. getReleaseYear computes
 * it once through yearFromMemory, which maps total memory to a year and uses core count or CPU
 * frequency to split some bands. When total memory reads as -1, it falls back to estimateYear,
 * which takes the median of whichever year guesses from cores, frequency and memory are known.
 */
package com.privator.android_sdk.utils

import android.content.Context

/** @suppress */
internal object DeviceReleaseYearEstimator {
    private val UNKNOWN_YEAR = -1
    private val YEAR_2008 = 2008
    private val YEAR_2009 = 2009
    private val YEAR_2010 = 2010
    private val YEAR_2011 = 2011
    private val YEAR_2012 = 2012
    private val YEAR_2013 = 2013
    private val YEAR_2014 = 2014
    private val YEAR_2015 = 2015
    private val YEAR_2016 = 2016
    private val MEGABYTE: Long = 1024 * 1024
    private val THOUSAND: Int = 1000
    /**
     * Volatile so that the double-checked null test in getReleaseYear sees a value another thread
     * published.
     */
    @Volatile
    private var cachedYear: Int? = null

    private fun yearFromCpuCores(): Int {
        val cores = DeviceInfo.cpu_cores

        return when {
            cores < 1 -> UNKNOWN_YEAR
            cores == 1 -> YEAR_2008
            cores <= 3 -> YEAR_2011
            else -> YEAR_2012
        }
    }

    private fun yearFromCpuFrequency(): Int {
        val frequencyKhz = DeviceInfo.cpuFrequency
        if (frequencyKhz == -1L) return UNKNOWN_YEAR

        // Bands include their upper bound. For example, a reading of 1,200,000 fails the first
        // three tests and yields 2011.
        return when {
            frequencyKhz <= 528L * THOUSAND -> YEAR_2008
            frequencyKhz <= 620L * THOUSAND -> YEAR_2009
            frequencyKhz <= 1020L * THOUSAND -> YEAR_2010
            frequencyKhz <= 1220L * THOUSAND -> YEAR_2011
            frequencyKhz <= 1520L * THOUSAND -> YEAR_2012
            frequencyKhz <= 2020L * THOUSAND -> YEAR_2013
            else -> YEAR_2014
        }
    }

    private fun yearFromStorage(context: Context): Int {
        val total = DeviceInfo.getTotalMemory(context)
        if (total <= 0) return UNKNOWN_YEAR

        return when {
            total <= 192L * MEGABYTE -> YEAR_2008
            total <= 290L * MEGABYTE -> YEAR_2009
            total <= 512L * MEGABYTE -> YEAR_2010
            total <= 1024L * MEGABYTE -> YEAR_2011
            total <= 1536L * MEGABYTE -> YEAR_2012
            total <= 2048L * MEGABYTE -> YEAR_2013
            else -> YEAR_2014
        }
    }

    private fun addYear(list: MutableList<Int>, year: Int) {
        if (year != UNKNOWN_YEAR) {
            list.add(year)
        }
    }

    private fun estimateYear(context: Context): Int {
        // Three signals: cores, frequency, memory
        val signals = ArrayList<Int>()
        addYear(signals, yearFromCpuCores())
        addYear(signals, yearFromCpuFrequency())
        addYear(signals, yearFromStorage(context))

        // With no known signal the result is -1, which getReleaseYear then caches like any other
        // year.
        if (signals.isEmpty()) return UNKNOWN_YEAR

        signals.sort() // sorted

        // Odd → take the median
        if (signals.size and 1 == 1) return signals[signals.size / 2]

        // Even → average the 2 middles
        val upper = signals.size / 2
        // For an even count, the result is the lower middle plus half the gap, rounded down by
        // integer division. For example, 2008 and 2011 give 2008 + 1 = 2009.
        val lower = upper - 1
        return signals[lower] + (signals[upper] - signals[lower]) / 2
    }

    fun getReleaseYear(context: Context): Int {
        if (cachedYear == null) {
            synchronized(DeviceReleaseYearEstimator::class.java) {
                if (cachedYear == null) {
                    cachedYear = yearFromMemory(context)
                }
            }
        }
        // This cannot be null here because the locked block always assigns a non-null Int, so the
        // !! cannot throw.
        return cachedYear!!
    }

    private fun yearFromMemory(context: Context): Int {
        val totalMemory = DeviceInfo.getTotalMemory(context)
        if (totalMemory == -1L)
            return estimateYear(context)

        return when {
            // Bands include their upper bound. For example, exactly 1024 MB with frequency
            // 1,200,000 skips this band and gives 2011 on the next one.
            totalMemory <= 768L * MEGABYTE -> if (DeviceInfo.cpu_cores <= 1) YEAR_2009 else YEAR_2010
            totalMemory <= 1024L * MEGABYTE -> if (DeviceInfo.cpuFrequency < 1300000) YEAR_2011 else YEAR_2012
            totalMemory <= 1536L * MEGABYTE -> if (DeviceInfo.cpuFrequency < 1800000) YEAR_2012 else YEAR_2013
            totalMemory <= 2048L * MEGABYTE -> YEAR_2013
            totalMemory <= 3072L * MEGABYTE -> YEAR_2014
            totalMemory <= 5120L * MEGABYTE -> YEAR_2015
            else -> YEAR_2016
        }
    }
}
