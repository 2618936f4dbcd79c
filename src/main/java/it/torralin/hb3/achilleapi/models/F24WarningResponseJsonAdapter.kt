/*
 * Reads and writes F24WarningResponse as a JSON object, using one String adapter for errore,
 * descrizione and codiceFiscale and a List<String> adapter for datiNonValidi. fromJson matches
 * each key against options, stores its value in a local and clears that key's bit in mask0. It
 * then passes the values and the mask to the Kotlin defaults constructor, which keeps the null
 * default for every key it did not see. toJson writes the four keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class F24WarningResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<F24WarningResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errore", "descrizione", "datiNonValidi", "codiceFiscale")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errore")

    /**
     * This adapter is built from a parameterized List<String> type, so the list's elements are
     * read and written as strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "datiNonValidi"
    )

    /**
     * Caches the reflective constructor lookup so that it normally runs once per adapter; if two
     * threads race, the only effect is that the lookup is repeated.
     */
    @Volatile
    private var constructorRef: Constructor<F24WarningResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(F24WarningResponse)"

    override fun fromJson(reader: JsonReader): F24WarningResponse {
        reader.beginObject()
        var error: String? = null
        var description: String? = null
        var invalidData: List<String>? = null
        var fiscalCode: String? = null
        // Bit 3 (cleared by 0xFFFFFFF7) belongs to codiceFiscale. If the JSON holds only errore
        // and codiceFiscale, mask0 ends as 0xFFFFFFF6, which leaves descrizione and datiNonValidi
        // at their null defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    error = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    invalidData = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    fiscalCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<F24WarningResponse> = this.constructorRef ?:
            F24WarningResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(error, description, invalidData, fiscalCode, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: F24WarningResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errore")
        stringAdapter.toJson(writer, value.errore)
        writer.name("descrizione")
        stringAdapter.toJson(writer, value.descrizione)
        writer.name("datiNonValidi")
        listOfStringAdapter.toJson(writer, value.datiNonValidi)
        writer.name("codiceFiscale")
        stringAdapter.toJson(writer, value.codiceFiscale)
        writer.endObject()
    }
}
