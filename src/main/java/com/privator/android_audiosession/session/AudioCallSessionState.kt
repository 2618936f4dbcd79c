package com.privator.android_audiosession.session

/**
 * An audio session can be in 2 states uninitialized or running
 */
enum class AudioCallSessionState {
  /**
   * Only these two values exist; any non-running session reads as UNINITIALIZED.
   */
  UNINITIALIZED, RUNNING
}
