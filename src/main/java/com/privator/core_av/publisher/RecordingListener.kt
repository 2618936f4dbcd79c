package com.privator.core_av.publisher

/**
 * The record id lets one listener handle several recordings. isRecording reports the state after
 * the attempt, on error too.
 */
interface RecordingListener {

    /**
     * On  set record success.
     *
     * @param recordId String the record unique id (useful to handle multiple records)
     * @param isRecording Boolean whether is recording or not
     */
    fun onSuccess(recordId: String, isRecording: Boolean)

    /**
     * On set record error, and reason
     *
     * @param recordId String the record unique id (useful to handle multiple records)
     * @param isRecording Boolean whether is recording or not
     * @param reason The reason why the error occurred
     */
    fun onError(recordId: String?, isRecording: Boolean, reason: RecordingException)
}
