/*
 * Declares read-only, nullable profile fields that any user type must supply.
 */
package com.privator.core_av

/**
 * Base user
 *
 */
interface BaseUser {
    val firstName: String?
    val lastName: String?
    val image: String?
    val email: String?
    val userAlias: String?
}
