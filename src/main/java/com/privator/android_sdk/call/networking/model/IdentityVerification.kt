/*
 * Data holder pairing a user id with a verified flag.
 */
package com.privator.android_sdk.call.networking.model

data class IdentityVerification(
        var userId: String,
        var verified: Boolean
)
