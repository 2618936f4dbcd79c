package com.privator.communication_center

import com.privator.communication_center.env.EnvironmentImpl

/**
 * Interface to represent a generic environment
 */
interface Environment {

    /**
     * Get the default configuration of the library.
     */
    companion object Configuration {

        /**
         * Get the production environment.
         * Environment endpoint can be obtained by [Environment.url].
         *
         * @return environment.
         */
        fun production(): Environment = EnvironmentImpl(
            url = "https://production.vendor.example",
            path = "/sdk/socket",
            query = ""
        )

        /**
         * Get the sandbox environment.
         * Environment endpoint can be obtained by [Environment.url].
         *
         * @return sandbox environment.
         */
        fun sandbox(): Environment = EnvironmentImpl(
            url = "https://sandbox.vendor.example",
            path = "/sdk/socket",
            query = ""
        )
    }

    /**
     * Get the environment url
     */
    val url: String
}
