/*
 * Runs a task given by class name: each start's Intent action names the task class. The worker
 * builds the task by reflection and sends the outcome as a broadcast limited to this package,
 * which TaskServiceRunner receives.
 */
package com.privator.android_sdk.tasks.taskservice

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import java.util.concurrent.Executors

/**
 * Runs the [BackgroundTask] named by each start's action on a worker thread and broadcasts its
 * result (or, on failure, the task's arguments and the failure) to the [TaskServiceRunner]s.
 */
class TaskService : Service() {

    /**
     * A single thread, so tasks run one at a time in start order.
     */
    private val worker = Executors.newSingleThreadExecutor()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A start without an action is stopped at once and not restarted.
        val taskClass = intent?.action ?: return START_NOT_STICKY.also { stopSelf(startId) }
        worker.execute {
            val result = Intent(ACTION_TASK_DONE).setPackage(packageName).putExtra(EXTRA_TASK_CLASS, taskClass)
            try {
                // Needs a no-argument constructor, which may be private. A missing class, or one
                // that is not a BackgroundTask, throws into the catch.
                val task = Class.forName(taskClass).getDeclaredConstructor().apply { isAccessible = true }.newInstance() as BackgroundTask
                task.handleIntent(intent)
                result.putExtra(EXTRA_DATA, task.execute(this) ?: Bundle())
            } catch (t: Throwable) {
                // On failure the start's own extras are sent back as data, with the throwable as a
                // Serializable extra.
                result.putExtra(EXTRA_DATA, intent.extras ?: Bundle()).putExtra(EXTRA_ERROR, t)
            }
            sendBroadcast(result)
            // stopSelf(startId) stops the service only after the latest start, so a task finishing
            // early does not stop tasks that are still queued.
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        worker.shutdown()
        super.onDestroy()
    }

    companion object {
        const val ACTION_TASK_DONE = "com.privator.android_sdk.tasks.TASK_DONE"
        const val EXTRA_TASK_CLASS = "task_class"
        const val EXTRA_DATA = "data"
        const val EXTRA_ERROR = "error"
    }
}
