/*
 * Builds the Intents that open the SDK's chat screen or its call screen, each tagged with the name
 * of the activity that launched it. Builder's start methods choose the target activity and call
 * type, add FLAG_ACTIVITY_NEW_TASK, and pass the intent on to a chat or call builder, so callers
 * chain Builder().startWith…(context) into that builder's further calls. The join-URL entry skips
 * the alias step and goes straight to the configuration builder.
 */
package com.privator.android_sdk.intent

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.privator.android_sdk.PrivatorSDK
import com.privator.android_sdk.call.PrivatorCallSingleInstanceActivity
import com.privator.android_sdk.chat.PrivatorChatActivity
import com.privator.android_sdk.intent.call.CallIntentBuilder
import com.privator.android_sdk.intent.chat.ChatIntentBuilder
import com.privator.communication_center.call.CallType

/**
 * The constructor is internal, so instances come only from Builder. Every instance records its
 * launcher under PRIVATOR_LAUNCHER_ACTIVITY_KEY.
 */
class PrivatorIntent internal constructor(context: Context, cls: Class<*>) : Intent(context, cls) {
    /**
     * Non-Activity contexts, such as an Application, store an empty string, so code reading this
     * extra must accept an empty launcher name.
     */
    init {
        putExtra(
            PRIVATOR_LAUNCHER_ACTIVITY_KEY,
            if (context is Activity) context.javaClass.canonicalName else ""
        )
    }

    class Builder {
        /**
         * Creates an IntentBuilder which allows you to either create a new chat activity.
         *
         * @param context the context used to start an activity.
         */
        fun startWithChat(context: Context): ChatIntentBuilder {
            val intent = PrivatorIntent(context, PrivatorChatActivity::class.java)
            // NEW_TASK lets the intent start from a non-Activity context, which Android otherwise
            // rejects; createCallIntent adds the same flag for calls.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return ChatIntentBuilder.create().setPrivatorIntent(intent)
        }

        fun startWithAudioUpgradableCall(context: Context): CallIntentBuilder {
            val intent = createCallIntent(context, CallType.AUDIO_UPGRADABLE)
            return CallIntentBuilder.create().setPrivatorIntent(intent)
        }

        fun startWithAudioCall(context: Context): CallIntentBuilder {
            val intent = createCallIntent(context, CallType.AUDIO_ONLY)
            return CallIntentBuilder.create().setPrivatorIntent(intent)
        }

        fun startWithAudioVideoCall(context: Context): CallIntentBuilder {
            val intent = createCallIntent(context, CallType.AUDIO_VIDEO)
            return CallIntentBuilder.create().setPrivatorIntent(intent)
        }

        fun startFromJoinCallUrl(context: Context, joinUrl: String): CallIntentBuilder.CallConfigurationBuilder {
            // An empty URL is only logged, and only when a logger exists; the intent is still
            // built with the empty URL.
            if (joinUrl.isEmpty())
                (PrivatorSDK.getInstance() as PrivatorSDK).logger?.error(
                    TAG,
                    "Privator Intent must be initialized with a not empty url!"
                )
            // No call type is passed here, so this intent carries no CALL_TYPE_KEY and the
            // configuration builder later reads a null call type.
            val intent = createCallIntent(context)
            intent.putExtra(CALL_JOIN_URL_KEY, joinUrl)
            return CallIntentBuilder.CallConfigurationBuilder.create().setPrivatorIntent(intent)
        }

        private fun createCallIntent(context: Context, callType: CallType? = null): PrivatorIntent {
            val intent = PrivatorIntent(context, PrivatorCallSingleInstanceActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The type is stored as its toString() text so that the configuration builder can read
            // it back by name.
            callType?.let {
                intent.putExtra(CALL_TYPE_KEY, it.toString())
            }
            return intent
        }

        companion object {
            private const val TAG = "PrivatorIntent Builder"
        }
    }
}
