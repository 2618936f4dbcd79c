package com.privator.android_chat_sdk.utils

import android.annotation.SuppressLint
import java.text.ParseException
import java.util.Date

/**
 * Parses this string as an ISO 8601 UTC date
 */
@SuppressLint("SimpleDateFormat")
@Throws(ParseException::class)
internal fun String.toISO8601(): Date? = ChatDateFormatter.getIso8601Format().parse(this)

/** Parses an ISO-8601 UTC timestamp ("2021-03-04T14:05:00.000Z"), null when it does not parse. */
internal fun parseIso8601(iso8601: String): Date? = runCatching { iso8601.toISO8601() }.getOrNull()
