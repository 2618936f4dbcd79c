/*
 * Converts ParametriOrdiniSottoscrizione to and from a JSON object with four keys. The Moshi
 * adapters for the Dossier list, the String-to-Any map and strings are built once, in the
 * constructor. fromJson matches each key against options by index, fills local variables and
 * builds the object at the end. toJson writes the same keys in the same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

class ParametriOrdiniSottoscrizioneJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriOrdiniSottoscrizione>() {
    /**
     * Each name's position here is its branch number in fromJson, so reordering this list without
     * renumbering the when branches puts values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contiDossier", "parametri",
        "codiceModuloBianco", "codiceAllegato")

    private val contiDossierAdapter: JsonAdapter<List<Dossier>?> = moshi.adapter<List<Dossier>?>(Types.newParameterizedType(List::class.java, Dossier::class.java), emptySet(), "contiDossier")

    private val parametriAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter<Map<String, Any>?>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "parametri")

    /**
     * This one String adapter reads and writes both codiceModuloBianco and codiceAllegato.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "codiceModuloBianco")

    override fun fromJson(reader: JsonReader): ParametriOrdiniSottoscrizione {
        reader.beginObject()
        var contiDossier: List<Dossier>? = null
        var parametri: Map<String, Any>? = null
        var codiceModuloBianco: String? = null
        var codiceAllegato: String? = null
        // Keys may arrive in any order; a key that is absent leaves its variable null, and a key
        // given twice keeps the last value read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> contiDossier = contiDossierAdapter.fromJson(reader)
                1 -> parametri = parametriAdapter.fromJson(reader)
                2 -> codiceModuloBianco = stringAdapter.fromJson(reader)
                3 -> codiceAllegato = stringAdapter.fromJson(reader)
                -1 -> {
                    // A key not in options is skipped name and value together, so extra properties
                    // in the input are ignored instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ParametriOrdiniSottoscrizione(contiDossier, parametri, codiceModuloBianco, codiceAllegato)
    }

    override fun toJson(writer: JsonWriter, value: ParametriOrdiniSottoscrizione?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; the writer's serializeNulls setting
        // decides whether those null pairs appear in the output.
        writer.beginObject()
        writer.name("contiDossier")
        contiDossierAdapter.toJson(writer, value.contiDossier)
        writer.name("parametri")
        parametriAdapter.toJson(writer, value.parametri)
        writer.name("codiceModuloBianco")
        stringAdapter.toJson(writer, value.codiceModuloBianco)
        writer.name("codiceAllegato")
        stringAdapter.toJson(writer, value.codiceAllegato)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParametriOrdiniSottoscrizione)"
}
