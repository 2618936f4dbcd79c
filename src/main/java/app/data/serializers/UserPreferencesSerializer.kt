/*
 * Stores user preferences for DataStore as UTF-8 JSON. writeTo puts categories, movementsGroups
 * and a userFlags object, and readFrom reads the same keys back into a builder.
 */
package app.data.serializers

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import it.torralin.hb3.evmera.UserPreferences
import org.json.JSONException
import org.json.JSONObject
import java.io.InputStream
import java.io.OutputStream

/** Reads and writes [UserPreferences] in the DataStore file, as one JSON object. */
object UserPreferencesSerializer : Serializer<UserPreferences> {

    override val defaultValue: UserPreferences = UserPreferences.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): UserPreferences {
        val text = input.readBytes().toString(Charsets.UTF_8)
        // An empty file gives the default instance instead of a JSON error.
        if (text.isEmpty()) return defaultValue
        try {
            // Through optString, a missing categories or movementsGroups key is read as empty
            // rather than failing.
            val json = JSONObject(text)
            val builder = UserPreferences.newBuilder()
                .setCategories(json.optString("categories"))
                .setMovementsGroups(json.optString("movementsGroups"))
            // No userFlags object means no flags. A flag that is not a boolean makes getBoolean
            // throw, and that becomes a CorruptionException.
            json.optJSONObject("userFlags")?.let { flags ->
                flags.keys().forEach { builder.putUserFlags(it, flags.getBoolean(it)) }
            }
            return builder.build()
        } catch (e: JSONException) {
            // Wrapping the parse error as CorruptionException hands a malformed file to
            // DataStore's corruption handling.
            throw CorruptionException("Cannot read the user preferences", e)
        }
    }

    override suspend fun writeTo(t: UserPreferences, output: OutputStream) {
        val json = JSONObject()
            .put("categories", t.categories)
            .put("movementsGroups", t.movementsGroups)
            .put("userFlags", JSONObject(t.userFlagsMap as Map<*, *>))
        output.write(json.toString().toByteArray(Charsets.UTF_8))
    }
}
