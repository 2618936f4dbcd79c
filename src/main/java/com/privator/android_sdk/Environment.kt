package com.privator.android_sdk

/**
 * Contains information about the current environment necessary to use the sdk.
 */
interface Environment {

    /**
     * Defines Environment from the get go
     */
    companion object Configuration {

        /**
         * Must be set before any get...Environment call. Each of those casts it to
         * EnvironmentImpl, so a null value or another Environment implementation throws.
         */
        internal var currentConfiguration: Environment? = null

        /**
         * Get an environment set up for the production environment
         * @return [Environment]
         */
        fun production(): Environment = EnvironmentImpl("https://production.sdk.example")

        /**
         * Get an environment set up for the sandbox environment
         * @return [Environment]
         */
        fun sandbox(): Environment = EnvironmentImpl("https://sandbox.sdk.example")

        /**
         * Get an environment whose servers all live at [url] (such as a local stand-in)
         * @return [Environment]
         */
        fun custom(url: String): Environment = EnvironmentImpl(url)
    }

    val url: String /* server url */

    /**
     * Builds from currentConfiguration's url, not from this receiver's url, so every Environment
     * instance yields the same result.
     */
    val chatEnvironment: com.privator.android_chat_sdk.networking.Environment get() =
        (currentConfiguration as EnvironmentImpl).run {
            com.privator.android_chat_sdk.networking.EnvironmentImpl(this.url, "/rest/", "")
        }

    /**
     * Chat uses the "/rest/" path. Call, whiteboard, screen sharing and file sharing all use
     * "/sdk/socket" on the same url.
     */
    val callEnvironment: com.privator.communication_center.Environment get() =
        (currentConfiguration as EnvironmentImpl).run {
            com.privator.communication_center.env.EnvironmentImpl(this.url, "/sdk/socket", "")
        }

    val whiteboardEnvironment: com.privator.android_sdk.whiteboard.collaboration_center.Environment get() =
        (currentConfiguration as EnvironmentImpl).run {
            com.privator.android_sdk.whiteboard.collaboration_center.EnvironmentImpl(this.url, "/sdk/socket", "")
        }

    val screenSharingEnvironment: com.privator.android_sdk.screen_sharing.screen_sharing_center.Environment get() =
        (currentConfiguration as EnvironmentImpl).run {
            com.privator.android_sdk.screen_sharing.screen_sharing_center.EnvironmentImpl(this.url, "/sdk/socket", "")
        }

    val fileSharingEnvironment: com.privator.android_sdk.file_sharing.file_sharing_center.Environment get() =
        (currentConfiguration as EnvironmentImpl).run {
            com.privator.android_sdk.file_sharing.file_sharing_center.EnvironmentImpl(this.url, "/sdk/socket", "")
        }
}
