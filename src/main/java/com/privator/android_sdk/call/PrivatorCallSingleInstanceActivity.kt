package com.privator.android_sdk.call

/**
 * The call screen as the SDK's intents open it: one instance in its own task (manifest launch mode).
 */
class PrivatorCallSingleInstanceActivity : PrivatorCallActivity()
