/*
 * Parses the bank's PRELOGIN.LINGUE parameter into a LanguageModel, or returns null when the
 * parameter is absent.
 */
package app.mobile.core.domain.usecases.languages

import app.domain.repositories.ProfiliRepository
import app.mobile.core.domain.models.LanguageModel
import org.json.JSONObject

/** The languages the bank offers, from its parameter PRELOGIN.LINGUE (JSON: defaultLanguage, languages). */
class GetPreLoginLanguagesUseCase(private val repository: ProfiliRepository) {
    suspend operator fun invoke(): LanguageModel? {
        // The value is read through toString and parsed as a JSON object. Text that is not one
        // makes JSONObject throw JSONException.
        val json = repository.parametriProfili().parametri?.get("PRELOGIN.LINGUE")?.toString() ?: return null
        val root = JSONObject(json)
        val list = root.optJSONArray("languages")
        // An empty or missing defaultLanguage becomes null, and a missing languages array gives a
        // null list. Each entry must have code and name, while selected defaults to false.
        return LanguageModel(root.optString("defaultLanguage").ifEmpty { null }, list?.let {
            (0 until it.length()).map { i -> it.getJSONObject(i).run { LanguageModel.LanguageItem(getString("code"), getString("name"), optBoolean("selected")) } }
        })
    }
}
