package com.privator.core_av.subscriber.internal

import com.privator.core_av.networking.models.PubSubOptions
import com.privator.core_av.subscriber.Subscriber
import com.privator.core_av.subscriber.SubscriberOperations

/**
 * Operations that are only available internally for the library
 *
 */
internal interface InternalSubscriber : Subscriber, SubscriberOperations {

    override var options: PubSubOptions
}
