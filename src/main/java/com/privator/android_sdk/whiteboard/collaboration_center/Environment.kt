/*
 * The Configuration companion builds production and sandbox environments that differ only in URL
 * and share one socket path.
 */
package com.privator.android_sdk.whiteboard.collaboration_center

interface Environment {
    companion object Configuration {
        fun production(): Environment = EnvironmentImpl(url = "https://production.videochat.example", path = "/sdk/socket", query = "")
        fun sandbox(): Environment = EnvironmentImpl(url = "https://sandbox.videochat.example", path = "/sdk/socket", query = "")
    }
}
