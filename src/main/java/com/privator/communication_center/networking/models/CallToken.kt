/*
 * Holds call token data; roomTypeId is the only nullable field.
 */
package com.privator.communication_center.networking.models

class CallToken {

    var token: String = ""

    var recording: Boolean = false

    var roomTypeId: String? = null
}
