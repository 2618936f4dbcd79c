package it.torralin.hb3.evmera

import androidx.lifecycle.MutableLiveData

/** The notification badge's changes that the screens post: one value each time an unread item has been read. */
class NotificationsBadgeHandler {
    val notificationsDecrement = MutableLiveData<Unit>()
}
