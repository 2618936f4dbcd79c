/*
 * Source of user details that answers a list of aliases through a listener callback.
 */
package com.privator.android_sdk.utils.provider

interface UserDetailsProvider {

    fun onUserDetailsRequested(userAliases: List<String>, onUserDetailsListener: OnUserDetailsListener)
}
