/*
 * Serves user details from an in-memory map keyed by alias, and asks the wrapped provider only for
 * aliases missing from that map. Entries the wrapped provider returns are stored under the lock
 * before the caller gets the combined list. invalidate empties the map, so later requests fetch
 * again.
 */
package com.privator.android_sdk.utils.provider

class CachedUserDetailsProvider(private val userDetailsProvider: UserDetailsProvider) : UserDetailsProvider {

    var cachedUserDetails = hashMapOf<String, UserDetails>()

    private var lock = Any()

    fun invalidate() {
        synchronized(lock) {
            cachedUserDetails.clear()
        }
    }

    override fun onUserDetailsRequested(userAliases: List<String>, onUserDetailsListener: OnUserDetailsListener) {
        synchronized(lock) {
            val missingUserDetails = mutableListOf<String>()
            val allUserDetails = mutableListOf<UserDetails>()
            userAliases.forEach { userAlias ->
                when {
                    cachedUserDetails.containsKey(userAlias) -> allUserDetails.add(cachedUserDetails[userAlias]!!)
                    else -> missingUserDetails.add(userAlias)
                }
            }
            // With no misses the listener is called right away. For example, aliases [a, b] with
            // only a cached send just [b] to the wrapped provider.
            if (missingUserDetails.isEmpty())
                onUserDetailsListener.provide(allUserDetails)
            else
                userDetailsProvider.onUserDetailsRequested(missingUserDetails, object : OnUserDetailsListener {
                    override fun provide(users: Iterable<UserDetails>) {
                        users.forEach { userDetails ->
                            synchronized(lock) {
                                cachedUserDetails[userDetails.userAlias] = userDetails
                            }
                            allUserDetails.add(userDetails)
                        }
                        // The list holds the cached hits first, then the fetched entries in the
                        // order the provider gave them.
                        onUserDetailsListener.provide(allUserDetails)
                    }
                })
        }
    }
}
