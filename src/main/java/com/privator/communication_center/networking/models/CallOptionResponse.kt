/*
 * Holds call options; fields missing from the input keep their defaults of 0, false or null.
 */
package com.privator.communication_center.networking.models

import com.privator.communication_center.call.CallType

class CallOptionResponse {

    var callType: CallType? = null

    var duration: Int = 0

    var creationDate: String? = null

    var record: Boolean = false
}
