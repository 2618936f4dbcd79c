/*
 * Stores user details on a PrivatorIntent as an array under USERS_DETAILS; null leaves the intent
 * unchanged.
 */
@file:JvmName("PrivatorIntentKt")

package com.privator.android_sdk.intent

import com.privator.android_sdk.utils.provider.UserDetails

fun PrivatorIntent.withUserDetails(userDetails: Iterable<UserDetails>?): PrivatorIntent {
    val details = userDetails?.toList()?.toTypedArray()
    details?.let { putExtra(USERS_DETAILS, it) }
    return this
}
