package it.torralin.hb3.evmera

/**
 * The preferences kept in the DataStore file (user_prefs.pb): the categories and the groups of
 * movement types as the bank last gave them (JSON), and the per-user flags. Immutable: a change
 * goes through [toBuilder].
 */
data class UserPreferences(
    val categories: String = "",
    val movementsGroups: String = "",
    val userFlagsMap: Map<String, Boolean> = emptyMap(),
) {
    fun toBuilder() = Builder(this)

    class Builder(private var value: UserPreferences) {
        fun setCategories(json: String) = apply { value = value.copy(categories = json) }
        fun setMovementsGroups(json: String) = apply { value = value.copy(movementsGroups = json) }
        fun putUserFlags(key: String, flag: Boolean) = apply { value = value.copy(userFlagsMap = value.userFlagsMap + (key to flag)) }
        fun build() = value
    }

    companion object {
        private val DEFAULT = UserPreferences()

        @JvmStatic
        fun getDefaultInstance() = DEFAULT
    }
}
