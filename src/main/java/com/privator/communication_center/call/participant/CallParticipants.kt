package com.privator.communication_center.call.participant

import com.privator.communication_center.call_client.User

/**
 * Holds the collection of participants in the call
 * @property caller [CallParticipant] the caller
 * @property callees [CallParticipant] the callees
 */
interface CallParticipants {

    /**
     * Get the caller
     */
    val caller: CallParticipant

    /**
     * Get a list of call participants (caller/callees)
     */
    val allParticipants: List<CallParticipant>?
        get() {
            // The caller is appended last. The result is null whenever callees is null, even
            // though caller never is.
            return callees?.plus(caller)
        }

    /**
     * Get an upgraded the call participants (caller/callees)
     */
    val upgradedParticipants: List<CallParticipant>

    /**
     * Returns the callees
     * @return list of call participants callees
     */
    val callees: List<CallParticipant>?

    /**
     * Retrieve the call participant
     *
     * @property user the user
     * @return the call participant of the user
     * */
    fun getParticipant(user: User): CallParticipant? {
        return getParticipant(user.userAlias)
    }

    /**
     * Retrieve the call participant
     *
     * @property userAlias the users alias
     * @return the call participant of the user
     * */
    fun getParticipant(userAlias: String?): CallParticipant? {
        // The caller is checked first, so if an alias matches both the caller and a callee, the
        // caller wins.
        return getCaller(userAlias) ?: getCallee(userAlias)
    }

    /**
     * Get callee filtered by userAlias
     *
     * @property userAlias the users alias
     * @return the call participant
     */
    fun getCallee(userAlias: String?): CallParticipant? {
        // Only the first callee with this alias is returned. A null alias matches callees whose
        // alias is null.
        return callees?.firstOrNull { it.user.userAlias == userAlias }
    }

    /**
     * Get caller filtered by userAlias
     *
     * @property userAlias the users alias
     * @return the call participant
     */
    fun getCaller(userAlias: String?): CallParticipant? {
        // The comparison uses ==, so a null alias matches only a caller whose alias is also null.
        return caller
                .run { if (this.user.userAlias != userAlias) null else this }
    }

    /**
     * Get a list of call participants and exclude the one associated with the given alias if found
     *
     * @property userAlias the users alias
     * @return the participants except the one associated to the passed user alias if found
     */
    fun getParticipantsByExclusion(userAlias: String?): List<CallParticipant>? {
        // The filter always returns true, so only the alias exclusion applies.
        return getParticipantsByExclusion(userAlias) { true }
    }

    /**
     * Get a list of call participants and exclude the one associated with the given alias if found
     *
     * @property userAlias the users alias
     * @property filter lambda with filter criteria
     * @return the participants except the one associated to the passed user alias if found
     */
    fun getParticipantsByExclusion(userAlias: String?, filter: CallParticipant.() -> Boolean): List<CallParticipant>? {
        // When the alias belongs to the caller, only callees are returned and just the filter is
        // applied. Otherwise the caller goes after the callees and entries with that alias are
        // dropped. A null callees list gives null in both branches.
        val isCaller = getCaller(userAlias) != null
        // in case of caller return only the callees (excluding the one inside userAlias in case there is)
        if (isCaller) return callees?.filter { item -> filter(item) }
        // in case of callee returns caller and other callees excluding the one inside userAlias
        return (callees?.plus(caller))?.filter { item ->
            item.user.userAlias != userAlias
                    && filter(item)
        }
    }

    /**
     * Add a participant observer
     *
     * @property onCallParticipantObserver the participant observer
     * @return [CallParticipants]
     */
    fun addObserver(onCallParticipantObserver: OnCallParticipantObserver): CallParticipants

    /**
     * Remove a participant observer
     *
     * @property onCallParticipantObserver the participant observer
     * @return [CallParticipants]
     */
    fun removeObserver(onCallParticipantObserver: OnCallParticipantObserver): CallParticipants
}
