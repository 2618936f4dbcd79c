package com.privator.android_sdk.tasks.taskservice

import android.content.Context
import android.os.Bundle

/** Hears of the [BackgroundTask]s that [TaskService] ran: by the task's class name, with its result or its failure. */
interface TaskListener {
    fun onTaskCompleted(context: Context, taskClass: String, data: Bundle)
    fun onTaskError(context: Context, taskClass: String, data: Bundle, exc: Throwable)
}
