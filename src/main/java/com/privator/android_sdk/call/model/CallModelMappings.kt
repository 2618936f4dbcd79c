/*
 * Maps call-layer enums onto the SDK's own enums.
 */
package com.privator.android_sdk.call.model

import com.privator.communication_center.call.Call

fun Call.Direction.toSDK(): CallDirection = when (this) {
    Call.Direction.INCOMING -> CallDirection.INCOMING
    Call.Direction.OUTGOING -> CallDirection.OUTGOING
}

/**
 * Matches constants by name, so Enum.valueOf throws IllegalArgumentException when the SDK enum
 * lacks that name.
 */
fun com.privator.communication_center.call.CallType.toSDK(): CallType? = CallType.valueOf(name)
