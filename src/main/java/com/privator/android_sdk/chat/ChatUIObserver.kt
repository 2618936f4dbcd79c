package com.privator.android_sdk.chat

import androidx.appcompat.app.AppCompatActivity
import com.privator.android_sdk.intent.chat.Chat
import java.lang.ref.WeakReference

/**
 * Events of the chat screen: started, destroyed, or closed by an error.
 */
interface ChatUIObserver {

    fun onActivityStarted(chat: Chat, activity: WeakReference<AppCompatActivity>)

    fun onActivityDestroyed(chat: Chat, activity: WeakReference<AppCompatActivity>)

    fun onActivityError(chat: Chat, activity: WeakReference<AppCompatActivity>, error: ChatException)
}
