package com.privator.android_sdk.client

/**
 * Object used to initialize the SDK client. Use the PrivatorSDKClientOptions.Builder to get an instance
 * of this class.
 */
class PrivatorSDKClientOptions private constructor(var keepListeningForIncomingCallsInBackground: Boolean) {

    /**
     * Builder for the PrivatorSDKClientOptions class
     */
    class Builder {

        /**
         * Defaults to false when the setter is never called.
         */
        private var keepListeningForEventsInBackground: Boolean = false

        /**
         * @param enable to keep listening to incoming calls in background
         * @return the builder instance.
         */
        fun keepListeningForEventsInBackground(enable: Boolean): Builder {
            keepListeningForEventsInBackground = enable
            return this
        }

        /**
         * Builds the PrivatorSDKClientOptions instance.
         *
         * @return the PrivatorSDKClientOptions instance.
         */
        fun build(): PrivatorSDKClientOptions {
            // The builder's "events" flag is stored as keepListeningForIncomingCallsInBackground.
            return PrivatorSDKClientOptions(keepListeningForEventsInBackground)
        }
    }
}
