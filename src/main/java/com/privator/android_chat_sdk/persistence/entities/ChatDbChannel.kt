package com.privator.android_chat_sdk.persistence.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The model for chat channel
 */
class ChatDbChannel(

        @SerializedName("local_id")
        var localId: String,

        group: Boolean,

        name: String) : Serializable {

    /**
     * Whether the channel is a group
     */
    @SerializedName("group")
    var group: Boolean? = group

    /**
     * The name of the channel
     */
    @SerializedName("name")
    var name: String? = name

    /**
     * The labels follow the JSON keys used for serialization, not the property names.
     */
    override fun toString(): String {
        return "ChatDbChannel(server_id='$serverId', local_id='$localId', group='$group', name='$name' last_consumption_message_index=$lastConsumptionMessageIndex )"
    }

    var dbId: Long? = null

    /**
     * The server id given to the channel by the server
     */
    @SerializedName("server_id")
    var serverId: String? = null

    /**
     * The index of the last consumed message
     */
    @SerializedName("last_consumption_message_index")
    var lastConsumptionMessageIndex: Long = 0L
}
