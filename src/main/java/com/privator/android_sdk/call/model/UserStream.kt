package com.privator.android_sdk.call.model

import com.privator.android_sdk.utils.provider.UserDetails
import com.privator.core_av.Stream

/** A participant's stream on the call screen, with the participant's details once known. */
class UserStream(val stream: Stream) {

    var userDetails: UserDetails? = null
        @JvmName("setUserDetailsNullable") private set

    fun setUserDetails(userDetails: UserDetails) {
        this.userDetails = userDetails
    }
}
