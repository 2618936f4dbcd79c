/*
 * Turns the SDK's callback-style user details provider into a suspending lookup with a timeout.
 * fetchUsersDetails runs requestUsers under withTimeoutOrNull. requestUsers stores the caller's
 * continuation in pendingRequests by key and passes a UserDetailsCallback to the provider, whose
 * provide call resumes the caller. If no provider is set or the timeout expires, every alias gets
 * a UserDetails carrying only its alias. cancelAll and cancelRequest cancel the stored
 * continuations.
 */
package com.privator.android_sdk.utils.provider

import com.privator.android_sdk.PrivatorSDK
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

internal object UserContactManager {

    const val TAG = "UserContactManager"

    private val sdk by lazy { PrivatorSDK.getInstance() as PrivatorSDK }

    private var listener: OnUserDetailsListener? = null

    /**
     * Maps each request key to its suspended caller, and holds only requests that are still
     * waiting for provide.
     */
    private val pendingRequests = LinkedHashMap<String, CancellableContinuation<Iterable<UserDetails>>>()

    suspend fun fetchUsersDetails(key: String, aliases: List<String>, timeoutMillis: Long): Iterable<UserDetails> {
        if (sdk.userDetailsProvider == null)
            return aliases.map { UserDetails(userAlias = it) }

        val cachedUserInfo = withTimeoutOrNull(timeoutMillis) {
            val userInfoResponse = requestUsers(key) { listener -> sdk.userDetailsProvider?.onUserDetailsRequested(aliases, listener) }
            val cachedUserInfo = userInfoResponse.associateBy { it.userAlias }
            // The result follows the order of aliases: for aliases [a, b] and a response holding
            // only b, the result is [UserDetails(userAlias = a), b's details]; if the response
            // repeats an alias, associateBy keeps the last one.
            aliases.map { cachedUserInfo[it] ?: UserDetails(userAlias = it) }
        }

        // A null value means the timeout expired; the timeout also cancelled the inner suspension,
        // so invokeOnCancellation has already removed its pending entry.
        if (cachedUserInfo == null) {
            val errorMessage = "fetchUsersDetails failed: the fetch task did not complete in $timeoutMillis millis."
            sdk.logger?.error(TAG, errorMessage)
            return aliases.map { UserDetails(userAlias = it) }
        }

        return cachedUserInfo
    }

    suspend fun requestUsers(key: String, block: (OnUserDetailsListener) -> Unit): Iterable<UserDetails> = suspendCancellableCoroutine {
        // a request already pending for the same key is not registered again
        if (pendingRequests.containsKey(key))
            return@suspendCancellableCoroutine

        pendingRequests[key] = it
        val continuation = it
        // The identity check keeps a cancelled continuation from removing a newer one stored under
        // the same key.
        continuation.invokeOnCancellation { if (pendingRequests[key] === continuation) pendingRequests.remove(key) }
        listener = UserDetailsCallback(it, key, block)
        listener?.let(block)
    }

    private class UserDetailsCallback(private val continuation: CancellableContinuation<Iterable<UserDetails>>, private val key: String, private val block: (OnUserDetailsListener) -> Unit) : OnUserDetailsListener {
        override fun provide(users: Iterable<UserDetails>) {
            // Ignores provide calls that arrive after a cancel or after the first reply, so each
            // continuation is resumed at most once.
            if (continuation.isCancelled || !pendingRequests.containsKey(key)) return
            pendingRequests.remove(key)
            continuation.resume(users)
        }
    }

    /**
     * Cleans up all resources: clears the listener and cancels every pending request.
     */
    fun cancelAll() {
        listener = null
        // The copy is needed because cancel runs invokeOnCancellation, which removes entries from
        // the map while it is being iterated.
        pendingRequests.values.toList().forEach { it.cancel() }
        pendingRequests.clear()
    }

    fun cancelRequest(key: String) {
        listener = null
        pendingRequests[key]?.cancel()
        pendingRequests.remove(key)
    }
}
