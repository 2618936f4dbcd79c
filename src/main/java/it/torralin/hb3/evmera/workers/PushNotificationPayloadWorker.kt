/*
 * WorkManager worker that passes a push-notification payload string from its input data to the
 * PrivatorManagerClient SDK. It asks for a retry while the SDK is still null, and it fails when
 * the payload is missing or handling throws.
 */
package it.torralin.hb3.evmera.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.shared.core.ui.calls.privator.PrivatorManagerClient
import android.util.Log

class PushNotificationPayloadWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        return try {
            if(PrivatorManagerClient.sdk == null) {
                Log.e("PushNotificationPayloadWorker", "Error: PrivatorManagerClient UNINITIALIZED")
                return Result.retry()
            }
            // A missing "payload" key will not appear on a later run, so this gives failure rather
            // than retry.
            val message = inputData.getString("payload") ?: return Result.failure()
            PrivatorManagerClient.sdk?.handleNotification(applicationContext, message)
            Result.success()
        } catch (error: Throwable) {
            Log.e("PushNotificationPayloadWorker", error.message, error)
            Result.failure()
        }
    }
}
