/*
 * Relays each capturer lifecycle event to every registered observer. It is itself an observer, so
 * it can be passed wherever one capturer observer is expected, while the observer list comes from
 * CoreAVObservable.
 */
package com.privator.core_av.capturer

import com.privator.core_av.Stream
import com.privator.core_av.capturer.audio.AudioController
import com.privator.core_av.capturer.video.VideoController
import com.privator.core_av.utils.CoreAVObservable
import com.privator.core_av.utils.extensions.execute

internal class CapturerObservable<V : VideoController<*, *>, A : AudioController> : CoreAVObservable<CapturerObserver<V, A>>(), CapturerObserver<V, A> {

    /**
     * Each event is posted to coreAV.executor, so observers run there rather than on the caller's
     * thread.
     */
    override fun onCapturerStarted(capturer: Capturer<V, A>, stream: Stream) = execute(coreAV.executor) { observers.forEach { it.onCapturerStarted(capturer, stream) } }

    override fun onCapturerResumed(capturer: Capturer<V, A>) = execute(coreAV.executor) { observers.forEach { it.onCapturerResumed(capturer) } }

    override fun onCapturerPaused(capturer: Capturer<V, A>) = execute(coreAV.executor) { observers.forEach { it.onCapturerPaused(capturer) } }

    override fun onCapturerError(capturer: Capturer<V, A>, error: CapturerException) = execute(coreAV.executor) { observers.forEach { it.onCapturerError(capturer, error) } }

    override fun onCapturerDestroyed(capturer: Capturer<V, A>) = execute(coreAV.executor) { observers.forEach { it.onCapturerDestroyed(capturer) } }
}
