package app.domain.usecase.language

import java.util.Locale

/**
 * The language the app shows its texts and formats its amounts and dates in (ISO 639 code, e.g.
 * "it"): the one chosen by the user when [userLanguage] gives one, else the device's.
 */
class GetCurrentLanguageUseCase(private val userLanguage: () -> String? = { null }) {

    fun execute(): String = userLanguage()?.takeIf { it.isNotBlank() } ?: Locale.getDefault().language

    operator fun invoke(): String = execute()

    fun locale(): Locale = Locale(execute(), if (execute() == "it") "IT" else "")
}
