package app.domain.usecase.language

import java.util.concurrent.ConcurrentHashMap

/**
 * Resolves the app's labels through the bank's dictionary: a key (or a text used as key) that
 * the dictionary holds gives its text; anything else is shown as it is.
 */
class TranslateUseCase(dictionary: Map<String, String> = emptyMap()) {

    private val entries = ConcurrentHashMap(dictionary)

    /** Adds or replaces dictionary entries, e.g. after the dictionary of a language was loaded. */
    fun update(dictionary: Map<String, String>) {
        entries.putAll(dictionary)
    }

    fun execute(key: String): CharSequence = entries[key] ?: key

    operator fun invoke(key: String): CharSequence = execute(key)

    fun translate(key: String): CharSequence = execute(key)

    fun localize(key: String): CharSequence = execute(key)
}
