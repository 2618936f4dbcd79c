/*
 * Module lifecycle states; BasePrivatorModule.statusChanged ignores every change once FAILED is
 * reached.
 */
package com.privator.android_sdk.module

/**
 * The module status enum
 *
 */
enum class PrivatorModuleStatus {
    INITIALIZING,
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    DISCONNECTED,
    READY,
    PAUSED,
    FAILED,
    DESTROYED
}
