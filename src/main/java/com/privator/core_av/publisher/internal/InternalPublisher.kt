/*
 * Joins Publisher and PublisherOperations into one internal type, so internal code can reach both
 * through one reference.
 */
package com.privator.core_av.publisher.internal

import com.privator.core_av.networking.models.PubSubOptions
import com.privator.core_av.publisher.Publisher
import com.privator.core_av.publisher.PublisherOperations

/**
 * [Publisher] that also exposes the [PublisherOperations]
 */
internal interface InternalPublisher : Publisher, PublisherOperations {

    /**
     * Redeclared as var, so holders of this internal type can assign new PubSubOptions.
     */
    override var options: PubSubOptions
}
