package com.privator.communication_center.call_client

import com.privator.communication_center.call.UserStatus
import com.privator.core_av.BaseUser

/**
 * Base user interface
 */
interface User : BaseUser {
    /**
     * User status
     */
    val status: UserStatus

    /**
     * User can video
     */
    val canVideo: Boolean
}
