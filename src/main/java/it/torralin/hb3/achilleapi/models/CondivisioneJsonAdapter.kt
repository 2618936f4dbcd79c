/*
 * Converts Condivisione to and from a JSON object with the keys canaleComunicazione and
 * destinatario. fromJson hands the enum value to the adapter Moshi resolves for
 * CanaleComunicazione and the string to a String adapter. It skips unknown keys and requires both
 * keys with non-null values before calling the primary constructor. toJson writes both keys in the
 * order listed in options.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

@Suppress("unused", "DefaultLocale")
class CondivisioneJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<Condivisione>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("canaleComunicazione", "destinatario")

    private val canaleComunicazioneAdapter: JsonAdapter<Condivisione.CanaleComunicazione> =
        moshi.adapter(Condivisione.CanaleComunicazione::class.java, emptySet(),
            "canaleComunicazione")

    private val destinatarioAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "destinatario")

    override fun toString(): String = "GeneratedJsonAdapter(Condivisione)"

    override fun fromJson(reader: JsonReader): Condivisione {
        var canaleComunicazione: Condivisione.CanaleComunicazione? = null
        var destinatario: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 and 1 match the key order in options; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for either key throws at once, before the object is finished.
                0 -> canaleComunicazione = canaleComunicazioneAdapter.fromJson(reader) ?:
                        throw
                            com.squareup.moshi.internal.Util.unexpectedNull("canaleComunicazione",
                                "canaleComunicazione", reader)
                1 -> destinatario = destinatarioAdapter.fromJson(reader) ?:
                        throw
                            com.squareup.moshi.internal.Util.unexpectedNull("destinatario",
                                "destinatario", reader)
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, which missingProperty turns into an exception
        // naming the field.
        return Condivisione(
            canaleComunicazione = canaleComunicazione ?:
                    throw
                        com.squareup.moshi.internal.Util.missingProperty("canaleComunicazione",
                            "canaleComunicazione", reader),
            destinatario = destinatario ?:
                    throw
                        com.squareup.moshi.internal.Util.missingProperty("destinatario",
                            "destinatario", reader)
        )
    }

    /**
     * Both fields are non-null in the model, so they are written without checks.
     */
    override fun toJson(writer: JsonWriter, value: Condivisione?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("canaleComunicazione")
        canaleComunicazioneAdapter.toJson(writer, value.canaleComunicazione)
        writer.name("destinatario")
        destinatarioAdapter.toJson(writer, value.destinatario)
        writer.endObject()
    }
}
