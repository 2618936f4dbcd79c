/*
 * Defines four singleton SDK components, each reporting a fixed name equal to its object name.
 */
package com.privator.android_sdk

interface PrivatorComponent {

    /**
     * Each object returns the same constant string from a getter.
     */
    val name: String

    object ChatComponent : PrivatorComponent {
        override val name: String get() = "ChatComponent"
    }

    object CallComponent : PrivatorComponent {
        override val name: String get() = "CallComponent"
    }

    object WhiteboardComponent : PrivatorComponent {
        override val name: String get() = "WhiteboardComponent"
    }

    object FileSharingComponent : PrivatorComponent {
        override val name: String get() = "FileSharingComponent"
    }
}
