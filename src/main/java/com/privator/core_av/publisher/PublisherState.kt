package com.privator.core_av.publisher

/**
 * the publisher state.
 */
enum class PublisherState {
    /**
     * publication states enum.
     */
    UN_PUBLISHED, PUBLISHING, PUBLISHED, UN_PUBLISHING, DISPOSED, FAILED
}
