/*
 * Callback that receives the user details a provider resolved for a request.
 */
package com.privator.android_sdk.utils.provider

interface OnUserDetailsListener {
    fun provide(users: Iterable<UserDetails>)
}
