package com.privator.communication_center.networking.models

/**
 * Mapper class for a call user from the server
 *
 * @param userInfo the user info
 */
internal class CallUser(var userInfo: UserInfo) {
    /**
     * Mapper class for user info from the server
     *
     * @param alias the user alias
     */
    data class UserInfo(var alias: String)
}
