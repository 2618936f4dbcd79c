package com.privator.android_sdk.utils

import com.privator.android_sdk.FormatContext
import com.privator.android_sdk.utils.provider.UserDetails
import com.privator.android_sdk.utils.provider.UserDetailsFormatter
import com.privator.android_sdk.utils.provider.UserDetailsFormatterImpl

/**
 * Helper to create a list of users formatted as one string.
 * Users are separated by commas; if any entry is null, "..." is appended at the end.
 * @receiver list of [UserDetails]
 * @param userDisplayFormatter optional formatter to correctly display users display names
 * @param context current format context
 * @return formatted string containing all participants
 */
fun Iterable<UserDetails?>.joinToStrings(userDisplayFormatter: UserDetailsFormatter?, context: FormatContext): String {
    // Falls back to the default formatter when none is given.
    val formatter = userDisplayFormatter ?: UserDetailsFormatterImpl()
    // Null entries are dropped from the output but counted, so they can still be signalled.
    var unformatted = 0
    val notEllipsedParticipants = this
        .mapNotNull {
            if (it == null) {
                unformatted++
                return@mapNotNull null
            }
            formatter.format(it, context)
        }

    // A single "..." is appended however many nulls there were. For [A, null, B, null] the result
    // is "A, B, ...", and an empty input gives "".
    return notEllipsedParticipants
        .plus(if (unformatted > 0) listOf("...") else listOf())
        .joinToString()
}
