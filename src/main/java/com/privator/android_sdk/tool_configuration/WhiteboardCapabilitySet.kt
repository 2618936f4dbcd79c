package com.privator.android_sdk.tool_configuration

/**
 * [CapabilitySet] required to enable the whiteboard toolbox tool.
 */
interface WhiteboardCapabilitySet<T : CapabilitySet> : CapabilitySet {
    val whiteboard: Configuration.Whiteboard?
    fun withWhiteboard(): T
}
