package com.privator.core_av.room

import com.privator.core_av.BaseUser

/**
 * Data class containing room user info
 */
data class RoomUser(
    /**
     * User unique identifier
     */
    override var userAlias: String? = null,
    /**
     * User first name
     */
    override var firstName: String? = null,
    /**
     * User last name
     */
    override var lastName: String? = null,
    /**
     * User email
     */
    override var email: String? = null,
    /**
     * User avatar url
     */
    override var image: String? = null
) : BaseUser
