/*
 * Receives TaskService's result broadcasts and sends each to onTaskCompleted or onTaskError.
 * Register before the task finishes, because the broadcast is not kept for receivers that register
 * later.
 */
package com.privator.android_sdk.tasks.taskservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat

/** Hands the results of [TaskService]'s tasks to [listener] while registered. */
class TaskServiceRunner(private val listener: TaskListener) : BroadcastReceiver() {

    fun register(context: Context) {
        // Not exported, so only this app's broadcasts arrive, matching the package that
        // TaskService sets on them.
        ContextCompat.registerReceiver(context, this, IntentFilter(TaskService.ACTION_TASK_DONE), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun unregister(context: Context) = context.unregisterReceiver(this)

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without a task class is ignored; missing data becomes an empty Bundle.
        val taskClass = intent.getStringExtra(TaskService.EXTRA_TASK_CLASS) ?: return
        val data = intent.getBundleExtra(TaskService.EXTRA_DATA) ?: Bundle()
        // The error is present only on failure, and its presence alone selects onTaskError.
        val error = intent.getSerializableExtra(TaskService.EXTRA_ERROR) as Throwable?
        if (error == null) listener.onTaskCompleted(context, taskClass, data) else listener.onTaskError(context, taskClass, data, error)
    }
}
