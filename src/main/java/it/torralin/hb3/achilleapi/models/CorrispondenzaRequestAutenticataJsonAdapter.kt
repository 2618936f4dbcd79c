/*
 * Converts CorrispondenzaRequestAutenticata to and from a JSON object with the keys funzione,
 * credenziale and corrispondenza. Each key maps to its own adapter, obtained once from the Moshi
 * instance at construction. Nested credential and list conversion is therefore delegated to
 * whatever Moshi supplies for those types. Reading assigns only the keys it finds and skips the
 * rest; writing emits all three keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CorrispondenzaRequestAutenticataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CorrispondenzaRequestAutenticata>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "funzione", "credenziale", "corrispondenza")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "funzione")
    private val credenzialeDispositivaAdapter: JsonAdapter<CredenzialeDispositiva?> =
        moshi.adapter(CredenzialeDispositiva::class.java, emptySet(), "credenziale")
    private val listCorrispondenzaAdapter: JsonAdapter<List<Corrispondenza>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Corrispondenza::class.java),
            emptySet(), "corrispondenza")

    override fun fromJson(reader: JsonReader): CorrispondenzaRequestAutenticata {
        // beginObject is called before the locals are declared, so a non-object input such as an
        // array fails here before any field is read.
        reader.beginObject()
        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        var corrispondenza: List<Corrispondenza>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> funzione = stringAdapter.fromJson(reader)
                1 -> credenziale = credenzialeDispositivaAdapter.fromJson(reader)
                2 -> corrispondenza = listCorrispondenzaAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key absent from the input is passed as null, which matches each property's declared
        // default.
        return CorrispondenzaRequestAutenticata(
            funzione = funzione,
            credenziale = credenziale,
            corrispondenza = corrispondenza
        )
    }

    override fun toJson(writer: JsonWriter, value: CorrispondenzaRequestAutenticata?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key order here fixes the order of the output: funzione, credenziale, then
        // corrispondenza.
        writer.beginObject()
        writer.name("funzione")
        stringAdapter.toJson(writer, value.funzione)
        writer.name("credenziale")
        credenzialeDispositivaAdapter.toJson(writer, value.credenziale)
        writer.name("corrispondenza")
        listCorrispondenzaAdapter.toJson(writer, value.corrispondenza)
        writer.endObject()
    }

    override fun toString(): String {
        // 54 = 21 prefix characters + 32 characters of class name + 1.
        return buildString(54) {
            append("GeneratedJsonAdapter(").append(
                "CorrispondenzaRequestAutenticata")
                .append(')')
        }
    }
}
