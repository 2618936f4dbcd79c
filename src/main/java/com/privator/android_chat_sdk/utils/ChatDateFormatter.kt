/*
 * Turns epoch-millisecond timestamps into chat labels and converts between ISO 8601 UTC strings
 * and dates. formatChatTimestamp and formatRelativeDay choose a label by comparing the timestamp
 * with the device's current day. A timestamp older than seven days gets a date plus time. Today
 * gets the time alone, yesterday gets the yesterday string, and any other day gets the weekday
 * plus time. The formatters are built once from the default locale when the object initializes.
 * The date-and-time pattern and its formatter are cached on first use, so later locale changes do
 * not reach them.
 */
package com.privator.android_chat_sdk.utils

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.privator.android_chat_sdk.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Chat date formatter
 *
 */
internal object ChatDateFormatter {

    /** This formatter, as its callers name it. */
    val instance: ChatDateFormatter get() = this


    /**
     * Built on the first formatDateAndTime call and never reset, so it keeps the pattern of the
     * locale passed at that time.
     */
    private var cachedDateFormat: SimpleDateFormat? = null
    /**
     * Empty means not computed yet; getBestTimePattern fills it once.
     */
    private var bestTimePattern = ""
    /**
     * Handles strings such as 2021-03-04T14:05:00.000Z. The Z is matched as literal text, so the
     * zone comes from the UTC setting below and not from the string.
     */
    private val iso8601UTC = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    /**
     * Chosen once at initialization from the default locale: 14:05 prints as "02:05 PM" with a
     * 12-hour clock and as "14:05" otherwise.
     */
    private val timeFormat = SimpleDateFormat(if (uses12HourClock(Locale.getDefault())) "hh:mm a" else "HH:mm", Locale.getDefault())
    private val dayOfWeekFormat = SimpleDateFormat("EEEE", Locale.getDefault())

    private fun formatDateTime(timestamp: Long): String {
        return formatDateAndTime(Locale.getDefault(), timestamp)
    }

    @TargetApi(18)
    private fun getBestTimePattern(locale: Locale): String {
        // After the first call this returns the cached pattern, whatever locale is passed.
        if (bestTimePattern != "") return bestTimePattern
        val pattern = if (uses12HourClock(Locale.getDefault()))
            "hh:mm a"
        else
            "HH:mm"

        // Lets the platform reorder the skeleton to suit the locale's conventions.
        bestTimePattern = DateFormat.getBestDateTimePattern(locale, pattern)
        return bestTimePattern
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun formatDateAndTime(locale: Locale, modified: Long): String {
        if (cachedDateFormat == null) {
            cachedDateFormat = SimpleDateFormat(getBestTimePattern(locale), Locale.getDefault())
        }
        val date = Date()
        date.time = modified
        // Joins the locale's SHORT date and the cached time format, separated by a space.
        return java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, locale).format(date) + " " + cachedDateFormat!!.format(Date(modified))
    }

    private fun formatShortDate(timestamp: Long): String {
        return formatShortDate(Locale.getDefault(), timestamp)
    }

    private fun formatShortDate(locale: Locale?, modified: Long): String {
        val date = Date()
        date.time = modified
        // LONG style writes the month out in the locale's wording.
        return java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG, locale).format(date)
    }

    private fun toDate(timestamp: Long): Date {
        return try {
            // If building the Calendar throws, the current time is used instead.
            Calendar.getInstance(Locale.getDefault()).apply { time = Date(timestamp) }.time
        } catch (e: Exception) {
            Date()
        }
    }

    /**
     * Parses an ISO 8601 UTC timestamp, falling back to the current UTC time
     */
    fun parseTimestamp(tstamp: String): Long {
        // Any parse failure, including a null parse result, yields the current UTC millis instead
        // of an exception.
        return runCatching { iso8601UTC.parse(tstamp).time }.getOrElse { nowUtcMillis() }
    }

    /**
     * Format time
     */
    fun formatTime(timestamp: Long, mgtOffset: Boolean): String {
        return timeFormat.format(timestamp)
    }

    /**
     * Format relative day
     */
    fun formatRelativeDay(context: Context, timestamp: Long): String {
        return when {
            DateUtils.isToday(timestamp) -> context.resources.getString(R.string.privator_chat_message_date_today)
            // This is reached only when the timestamp is not today. A day before yesterday or
            // earlier gives the long date. Anything else is labelled yesterday.
            !toDate(timestamp).isYesterday() -> formatShortDate(timestamp)
            else -> context.resources.getString(R.string.privator_chat_message_date_yesterday)
        }
    }

    /**
     * Format relative date
     */
    fun formatRelativeDate(context: Context, iso8601: Date) = formatChatTimestamp(context, Calendar.getInstance(Locale.getDefault()).apply { time = iso8601 }.timeInMillis)

    /**
     * Get iso8601 format
     */
    fun getIso8601Format() = iso8601UTC

    /**
     * Checks if within the last week
     */
    fun Date.isLastWeek(): Boolean = time >= System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000

    /**
     * Now as iso8601
     */
    fun nowAsIso8601() = iso8601UTC.format(Date())

    /**
     * Format chat timestamp
     */
    fun formatChatTimestamp(context: Context, timestamp: Long): String {

        // isLastWeek compares the timestamp against now minus 604,800,000 ms. A message eight days
        // old therefore gets the date-and-time form.
        if (!toDate(timestamp).isLastWeek())
            return formatDateTime(timestamp)

        // If the date is today
        if (DateUtils.isToday(timestamp))
            return timeFormat.format(timestamp)

        // The time is yesterday, giving for example "Yesterday, 09:15".
        if (toDate(timestamp).isYesterday()) {
            return context.resources.getString(R.string.privator_chat_message_date_yesterday) + ", " + timeFormat.format(timestamp)
        }

        // Reached only inside the last week, excluding today and yesterday. The result is the full
        // weekday name plus the time, for example "Monday, 09:15".
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        return dayOfWeekFormat.format(calendar.getTime()) + ", " + timeFormat.format(timestamp)
    }

    /**
     * Checks if yesterday
     */
    fun Date.isYesterday(): Boolean = DateUtils.isToday(Calendar.getInstance().apply { time = this@isYesterday; add(Calendar.DATE, 1) }.timeInMillis)

    /**
     * Checks if a locale uses 12h clock
     */
    fun uses12HourClock(locale: Locale): Boolean {
        // In SimpleDateFormat patterns, "a" is the AM/PM marker, so its presence in the FULL time
        // pattern marks a 12-hour clock.
        val timeFormat = java.text.DateFormat.getTimeInstance(java.text.DateFormat.FULL, locale)
        var uses12HourClock = false
        // Any other DateFormat type leaves the result false, which means a 24-hour clock.
        if (timeFormat is SimpleDateFormat) {
            val timeFormatPattern = timeFormat.toPattern()
            uses12HourClock = timeFormatPattern.contains("a")
        }
        return uses12HourClock
    }

    /**
     * Now utc millis
     */
    fun nowUtcMillis() = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time
}
