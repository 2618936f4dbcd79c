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
