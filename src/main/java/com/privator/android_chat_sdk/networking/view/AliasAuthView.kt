/*
 * Callback pair for an alias lookup: the alias on success, a throwable on failure.
 */
package com.privator.android_chat_sdk.networking.view

/**
 * Alias auth view
 */
internal interface AliasAuthView {
    fun onAliasReceived(alias: String)
    fun onAliasError(throwable: Throwable)
}
