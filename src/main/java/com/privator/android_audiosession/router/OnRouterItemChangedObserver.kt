/*
 * Hears how routing to an output goes: connecting, connected, failed with its error, or updated in
 * place.
 */
package com.privator.android_audiosession.router

interface OnRouterItemChangedObserver<T> {

    fun onItemConnected(item: T)

    fun onItemConnecting(item: T)

    fun onItemConnectionFailed(item: T, error: Throwable)

    fun onItemUpdated(item: T)
}
