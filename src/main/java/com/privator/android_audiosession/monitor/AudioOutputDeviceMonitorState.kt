/*
 * Whether a monitor is currently watching for outputs or not.
 */
package com.privator.android_audiosession.monitor

enum class AudioOutputDeviceMonitorState {
    RUNNING, STOPPED
}
