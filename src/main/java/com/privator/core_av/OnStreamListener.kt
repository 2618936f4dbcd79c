package com.privator.core_av

import com.privator.core_av.view.StreamView

/**
 * Stream listener
 *
 */
interface OnStreamListener {
    /**
     * Called when the stream is ready to be rendered in the stream view
     *
     * @param streamView the StreamView used to render the stream
     * @param stream the stream
     */
    fun onReadyToPlay(streamView: StreamView, stream: Stream)
}
