package com.privator.android_sdk.call.model

import java.io.Serializable

/** What the SDK tells about a call: its id on the server, direction, type and participants. */
interface CallInfo : Serializable {
    val callId: String?
    val direction: CallDirection?
    val type: CallType?
    val caller: String?
    val callees: List<String>?
}

data class CallInfoImpl(
    override val callId: String? = null,
    override val direction: CallDirection? = null,
    override val type: CallType? = null,
    override val caller: String? = null,
    override val callees: List<String>? = null
) : CallInfo
