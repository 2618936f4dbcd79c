package com.privator.communication_center.live_pointer.model

/**
 * A model for a pointers position
 *
 * @param horizontalPercent horizontal position of pointer on video (from 0 to 100)
 * @param verticalPercent vertical position of pointer on video (from 0 to 100)
 */
data class PointerPosition(val horizontalPercent: Float, val verticalPercent: Float)
