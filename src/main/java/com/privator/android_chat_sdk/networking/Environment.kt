package com.privator.android_chat_sdk.networking

/**
 * Which environment do you want to connect to.
 */
interface Environment {

    companion object Configuration {
        /**
         * Production endpoints
         */
        fun production(): Environment {
            // The path ends with a slash because it is appended to the url to form the Retrofit
            // base URL.
            return EnvironmentImpl(url = "https://production.example", path = "/rest/", query = "")
        }

        /**
         * Sandbox endpoints
         */
        fun sandbox(): Environment {
            return EnvironmentImpl(url = "https://sandbox.example", path = "/rest/", query = "")
        }
    }
}
