package com.privator.communication_center.call.participant

import com.privator.android_common.observer.ObserverCollection

/**
 * Collection of [OnCallParticipantObserver]
 *
 *
 */
interface CallParticipantObserverCollection : ObserverCollection<OnCallParticipantObserver>, OnCallParticipantObserver
