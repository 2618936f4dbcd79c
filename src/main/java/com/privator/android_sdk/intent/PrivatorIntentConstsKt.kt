@file:JvmName("PrivatorIntentConstsKt")

package com.privator.android_sdk.intent

/**
 * Holds the alias of the user starting the call. CallIntentBuilder.with fills it with the client's
 * own alias. Readers look up these exact key strings.
 */
const val INITIATOR_USER_ALIAS_KEY = "INITIATOR_USER_ALIAS_KEY"

/**
 * Returns the [ArrayList] of aliases associated with the call initiated by initiator
 */
const val TARGET_USER_ALIASES_KEY = "TARGET_USER_ALIASES_KEY"

/**
 * Returns the call join url related to the call
 */
const val CALL_JOIN_URL_KEY = "CALL_URL"

/**
 * Returns the call type related to the call
 */
const val CALL_TYPE_KEY = "CALL_TYPE"

/**
 * Returns the [Array] of [UserDetails] related to the call, to know more go to
 * [PrivatorIntent.withUserDetails]
 */
const val USERS_DETAILS = "USERS_DETAILS"

/**
 * Returns the [String] name of the activity which launched the intent
 */
const val PRIVATOR_LAUNCHER_ACTIVITY_KEY = "PRIVATOR_LAUNCHER_ACTIVITY_KEY"

/**
 * Returns the call configuration to be used for this call.
 */
const val CONFIGURATION = "CONFIGURATION"
