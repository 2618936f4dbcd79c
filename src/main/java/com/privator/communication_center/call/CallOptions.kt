package com.privator.communication_center.call

/**
 * Call options
 *
 * @property record - true record option activated, false otherwise
 * @property duration - call duration
 * @property callType - the call type
 * @property creationDate - call creation date
 *
 */
data class CallOptions @JvmOverloads constructor(val record: Boolean = false, val duration: Int = 0,
                       val callType: CallType? = CallType.AUDIO_VIDEO, val creationDate: String? = null)
