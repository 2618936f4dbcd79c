/*
 * Offers two factory presets that build an EnvironmentImpl. Both share the socket path and differ
 * only in the base URL.
 */
package com.privator.android_sdk.screen_sharing.screen_sharing_center

/**
 * The center environment
 */
interface Environment {
    companion object Configuration {
        /**
         * Sandbox environment
         */
        fun sandbox(): Environment {
            // Each call builds a new instance.
            return EnvironmentImpl("https://sandbox.sdk.example", "/sdk/socket", "")
        }

        /**
         * Production environment
         */
        fun production(): Environment {
            return EnvironmentImpl("https://production.sdk.example", "/sdk/socket", "")
        }
    }
}
