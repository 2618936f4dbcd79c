package com.privator.android_chat_sdk.networking

/**
 * Which environment do you want to connect to (internal class).
 *
 * @param [url] the api called.
 * @param [path] the api path called.
 * @param [query]  the api query called.
 *
 */
internal data class EnvironmentImpl(val url: String, val path: String, val query: String) : Environment
