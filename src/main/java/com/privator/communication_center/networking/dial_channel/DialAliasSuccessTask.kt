package com.privator.communication_center.networking.dial_channel

import com.privator.communication_center.networking.models.RoomResponse

/**
 * @property roomResponse [RoomResponse]
 * @property dialAckCallback [DialAckCallback]
 */
internal class DialAliasSuccessTask(
        private val roomResponse: RoomResponse,
        private val dialAckCallback: DialAckCallback
) : () -> Unit {
    /**
     * Notifies the room alias
     */
    private fun notifyRoomAlias() {
        dialAckCallback.onRoomAlias(roomResponse.roomAlias)
    }

    /**
     * Runs the code contained in this function.
     */
    override operator fun invoke() {
        // Being a () -> Unit, the task can be passed wherever a plain function is expected;
        // invoking it only forwards roomResponse.roomAlias.
        notifyRoomAlias()
    }

}
