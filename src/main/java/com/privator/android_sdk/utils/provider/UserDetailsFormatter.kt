/*
 * Contract for turning a user's details into display text for a given format context.
 */
package com.privator.android_sdk.utils.provider

import com.privator.android_sdk.FormatContext

interface UserDetailsFormatter {
    fun format(userDetails: UserDetails, context: FormatContext): String
}
