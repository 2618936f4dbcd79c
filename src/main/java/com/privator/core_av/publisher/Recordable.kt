package com.privator.core_av.publisher

/**
 * canRecord and canStartRecorder are separate flags. The outcome of start and stop arrives only
 * through the listener, together with the recording id.
 */
interface Recordable {

    /** Boolean whether can record or not **/
    val canRecord: Boolean

    /**
     * Boolean whether can start the recorder or not
     */
    val canStartRecorder: Boolean

    /**
     * The record id
     */
    val recordingId: String?

    /**
     * Boolean whether is recording or not
     */
    val isRecording: Boolean

    /**
     * Method invoked for starting the publisher recording.
     * @param listener RecordingListener the listener invoked when recording has been started or on failure
     */
    fun startRecording(listener: RecordingListener)

    /**
     * Method invoked for stopping the publisher recording.
     * @param listener RecordingListener the listener invoked when recording has been stopped
     */
    fun stopRecording(listener: RecordingListener)
}
