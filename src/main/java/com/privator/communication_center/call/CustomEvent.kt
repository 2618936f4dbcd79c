package com.privator.communication_center.call

/**
 * Custom event
 *
 * @property eventName - the event name
 * @property data - custom data payload
 *
 */
open class CustomEvent(var eventName: String, var data: Any?)
