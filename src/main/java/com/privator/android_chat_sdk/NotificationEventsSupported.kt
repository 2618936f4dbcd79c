/*
 * Maps supported notification event names to their payload classes, found by reflection.
 */
package com.privator.android_chat_sdk

import com.privator.android_chat_sdk.model.NotificationIncomingChatMessage

object NotificationEventsSupported {

  /** Chat **/
  val CHAT_NEW_MESSAGE: Pair<String, Class<*>> = Pair("on_message_sent", NotificationIncomingChatMessage::class.java)

  fun getEventNames() : HashMap<String, Class<*>> {
    // Only fields whose names start with "CHAT_" are used; any field that fails to read is
    // skipped.
    val fields = NotificationEventsSupported::class.java.declaredFields

    val names = HashMap<String, Class<*>>(fields.size)

    for (field in fields) {
      try {
        if (field.name.startsWith ("CHAT_")) {
          // static field, the receiver argument is ignored
          val event = field.get(field.name) as Pair<String, Class<*>>
          // If two fields share an event name, the later one wins.
          names[event.first] = event.second
        }
      } catch (t: Throwable) {
      }
    }

    return names
  }

  fun getSupportedType(event: String): Class<*>? {
    // Returns null for an unknown event, and the map is rebuilt on every call.
    return getEventNames()[event]
  }
}
