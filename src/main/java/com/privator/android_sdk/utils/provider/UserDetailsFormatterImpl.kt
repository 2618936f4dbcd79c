/*
 * Picks one display string from a user's details by a fixed precedence, falling back to the alias
 * when every other field is null or empty.
 */
package com.privator.android_sdk.utils.provider

import com.privator.android_sdk.FormatContext

class UserDetailsFormatterImpl : UserDetailsFormatter {

    override fun format(userDetails: UserDetails, context: FormatContext): String {
        val firstName = userDetails.firstName ?: ""
        val lastName = userDetails.lastName ?: ""
        val nickName = userDetails.nickName ?: ""
        val email = userDetails.email ?: ""
        val custom = userDetails.customAttribute
        return when {
            // Either name alone selects this branch and keeps the joining space. For example,
            // firstName Ann with no lastName yields "Ann ".
            firstName.isNotEmpty() || lastName.isNotEmpty() -> firstName + " " + lastName
            nickName.isNotEmpty() -> nickName
            email.isNotEmpty() -> email
            // Reached only when both names, the nickname and the email are all null or empty; the
            // result is the attribute's toString.
            custom != null -> custom.toString()
            else -> userDetails.userAlias
        }
    }
}
