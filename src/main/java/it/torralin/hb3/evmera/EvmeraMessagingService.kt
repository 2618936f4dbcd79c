package it.torralin.hb3.evmera

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import it.torralin.hb3.evmera.workers.PushNotificationPayloadWorker

/**
 * The app's messaging service: a push for the communications SDK (registered at the login,
 * PrivatorRegisterTokenUseCase) is handed, with its payload, to [PushNotificationPayloadWorker].
 */
class EvmeraMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val payload = message.data["payload"] ?: return
        WorkManager.getInstance(this).enqueue(
            OneTimeWorkRequestBuilder<PushNotificationPayloadWorker>().setInputData(workDataOf("payload" to payload)).build()
        )
    }
}
