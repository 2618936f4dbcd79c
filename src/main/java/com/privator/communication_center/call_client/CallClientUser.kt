package com.privator.communication_center.call_client

import com.privator.communication_center.call.UserStatus

/**
 * User
 */
data class CallClientUser(override val userAlias: String) : User {
    /**
     * These properties sit outside the constructor, so copy() carries over only userAlias and
     * resets the rest.
     */
    var companyId: String? = null
    var role: String? = null
    override var email: String? = null
    override var firstName: String? = null
    override var lastName: String? = null
    override var image: String? = null
    override var status: UserStatus = UserStatus.UNKNOWN
    override val canVideo: Boolean = true

    /**
     * Check if the two objects are equals using the user alias
     *
     * @param other the object to be compared
     */
    override fun equals(other: Any?): Boolean = other is CallClientUser && userAlias == other.userAlias
            || this === other

    /**
     * The hashcode is generated using the user alias
     */
    override fun hashCode() = userAlias.hashCode()

    /**
     * Allow to print the object easily
     */
    override fun toString(): String {
        // The generated toString would show only userAlias, so this one lists the body properties
        // as well.
        return "User(userAlias='$userAlias', companyId=$companyId, role=$role, email=$email, firstName=$firstName, lastName=$lastName, image=$image, status=$status, canVideo=$canVideo)"
    }


}
