package app.bank.mobile.domain.model.notifiche

/**
 * A notification of the notification centre's carousel (a communication of the bank): its [id], its text
 * ([title], HTML), whether it is still to be read ([isPending]) with the [count] of those, its attachment's
 * name, its "learn more" link and its image (Base64).
 */
data class NotificationItem(
    val id: Long?,
    val title: String?,
    val isPending: Boolean?,
    val count: Int?,
    val attachment: String?,
    val learnMore: String?,
    val imageKey: String?,
)
