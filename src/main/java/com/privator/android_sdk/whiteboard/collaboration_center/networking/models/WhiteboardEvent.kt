package com.privator.android_sdk.whiteboard.collaboration_center.networking.models

/** An event of the whiteboard page (`Privator.whiteboard(JSON.stringify({eventName, data}))`). */
data class WhiteboardEvent(val eventName: String, val data: Any? = null)
