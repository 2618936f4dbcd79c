package com.privator.android_sdk.whiteboard.collaboration_center.networking.models

/** A text of the whiteboard being written or edited: its text before the edit and after. */
data class WhiteboardTextData(var oldText: String? = null, var text: String? = null)
