/*
 * Handles a push-notification payload only when the client is neither uninitialized nor online,
 * and turns it into a stored chat message. The payload is parsed, checked against the current
 * user, and tied to a local channel row before the message record is built. Each step runs inside
 * the previous step's callback: parseNotification, then storeDbChannel, then getLastMessage, then
 * possibly insertMessage. Failures from the parse step, the recipient check, the duplicate check
 * and the state check reach observer.onError on the UI thread; success reaches observer.onSuccess
 * there too.
 */
package com.privator.android_chat_sdk

import com.privator.android_chat_sdk.commons.UI
import com.privator.android_chat_sdk.model.NotificationIncomingChatMessageType
import com.privator.android_chat_sdk.persistence.PrivatorChatDatabase
import com.privator.android_chat_sdk.persistence.entities.ChatDbChannel
import com.privator.android_chat_sdk.persistence.entities.ChatMessage
import com.privator.android_chat_sdk.utils.ChatDateFormatter

internal class HandleNotificationTask(private val client: ChatClient, private val observer: OnNotificationObserver, private val data: String) : () -> Unit {

    override fun invoke() {
        // The notification path is refused in these two states, so the observer gets an error and
        // nothing is parsed.
        if (client.state == ChatClientState.UNINITIALIZED || client.state == ChatClientState.ONLINE) {
            UI { observer.onError("Cannot parse notification while online or uninitialized") }
            return
        }
        client.parseNotification(data, { incomingMessage ->
            if (client.myAlias == null || !incomingMessage.participants.contains(client.myAlias) || incomingMessage.sender == client.myAlias) {
                ChatCommunicationCenter.instance!!.logger?.error(4096, null, "Notification is not valid for the user=${client.myAlias}")
                UI { observer.onError("Notification is not valid for the user") }
                return@parseNotification
            }

            val channelDao       = PrivatorChatDatabase.Factory.getDatabase(client.applicationContext.get()!!)!!.channelDao()
            // The key is generated from myAlias plus the participants with myAlias appended; with
            // no channel repository the task stops here without calling the observer.
            val roomStructureKey = client.channelRepository?.generateRoomStructureKey(client.myAlias!!, *(incomingMessage.participants + client.myAlias!!).toTypedArray()) ?: return@parseNotification
            val dbChannel        = ChatDbChannel(roomStructureKey, false, "").apply { this.serverId = incomingMessage.channel_id }

            client.channelRepository!!.storeDbChannel(dbChannel, {
                // The row is read back after storing so that the database-assigned dbId is
                // available for channelRef.
                val chatDbChannel   = channelDao.findByLocalId(roomStructureKey)!!
                val dbChatMessage   = ChatMessage().apply {
                    author      = incomingMessage.sender
                    channelRef  = chatDbChannel.dbId!!
                    messageSid  = incomingMessage.id
                    type        = incomingMessage.type.name
                    timestamp   = ChatDateFormatter.instance.parseTimestamp(incomingMessage.creation_date)
                    messageIndex = incomingMessage.index.toLong()
                    attributes  = incomingMessage.attributes ?: "{}"
                    messageBody = incomingMessage.body
                    // Every type other than TEXT is flagged as media.
                    hasMedia    = incomingMessage.type != NotificationIncomingChatMessageType.TEXT
                }

                // Guards against storing the same message twice, for example when the same
                // notification is handled again.
                if (client.chatMessageRepository?.isStored(dbChatMessage) == true) {
                    UI { observer.onError("Message already stored on database!") }
                    return@storeDbChannel
                }

                client.chatMessageRepository?.getLastMessage(chatDbChannel.dbId!!, { storedMessage ->
                    val onNotificationSuccessTask: () -> Unit = {
                        UI {
                            // The id falls back to -1 when the record has none.
                            val incomingChatMessage = IncomingChatMessage(
                                dbChatMessage.id ?: -1L,
                                chatDbChannel.localId,
                                chatDbChannel.name ?: "",
                                incomingMessage.participants,
                                client.myAlias!!,
                                dbChatMessage.author,
                                dbChatMessage.messageBody
                            )
                            // Refreshes the open chat only if it shows this same room.
                            if (client.currentChatRoomStructureKey == roomStructureKey)
                                client.currentChatController?.retrieveLastMessage()
                            observer.onSuccess(incomingChatMessage)
                        }
                    }
                    // The message is inserted only when no message is stored yet or it directly
                    // follows the stored one. With a stored index of 7 and an incoming index of 8,
                    // it is inserted. With a stored index of 5, there is a gap, so it is skipped,
                    // yet success is still reported.
                    if (storedMessage != null && storedMessage.messageIndex != (incomingMessage.index.toLong() - 1))
                        onNotificationSuccessTask()
                    else client.chatMessageRepository?.insertMessage(dbChatMessage, onNotificationSuccessTask)
                })
            })
        }, { error -> UI { observer.onError(error) } })
    }
}
