package com.privator.android_sdk.exceptions

/**
 * What happens to an uncaught exception once its part has recovered: NO_OPERATION swallows it,
 * CRASH hands it on to the previous handler.
 */
enum class FailureRecoveryStrategy {
    NO_OPERATION,
    CRASH
}
