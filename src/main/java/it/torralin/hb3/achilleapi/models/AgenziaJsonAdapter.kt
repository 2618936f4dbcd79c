/*
 * Converts an Agenzia to and from a JSON object with the keys codice and descrizione, using an Int
 * adapter and a String adapter taken from Moshi. fromJson collects the keys that are present into
 * locals and notes them in mask0. It then calls the data class's defaults-aware constructor, which
 * it looks up by reflection on first use and keeps in constructorRef. toJson writes both keys in a
 * fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AgenziaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Agenzia>() {

    /**
     * Index 0 is codice and index 1 is descrizione, and the branches in fromJson rely on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codice", "descrizione")

    private val nullableIntAdapter: JsonAdapter<kotlin.Int?> = moshi.adapter<kotlin.Int?>(kotlin.Int::class.javaObjectType, emptySet(), "codice")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter<kotlin.String?>(kotlin.String::class.java, emptySet(), "descrizione")

    /**
     * The field is volatile so that a constructor stored by one thread is seen by the others. Two
     * threads may both look it up, and either result works the same.
     */
    @Volatile
    private var constructorRef: Constructor<Agenzia>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Agenzia)"

    @Suppress("Unchecked_cast", "RedundantNullableReturnType", "UNREACHABLE_CODE")
    override fun fromJson(reader: JsonReader): Agenzia {
        var codice: kotlin.Int? = null
        var descrizione: kotlin.String? = null
        // Example: {"descrizione":"x"} clears only bit 1, leaving bit 0 set, so codice keeps its
        // default null. An empty object leaves mask0 at -1, and both fields take their defaults.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 ->  {
                    // A JSON null and an absent key both end as null, but only a present key
                    // clears the bit.
                    codice = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 ->  {
                    descrizione = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Il costruttore sintetico applica i valori di default ai campi il cui bit in mask0 è rimasto a 1
        val localConstructor: Constructor<Agenzia> = this.constructorRef ?: Agenzia::class.java.getDeclaredConstructor(
            kotlin.Int::class.javaObjectType, kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            codice,
            descrizione,
            mask0,
            null
        )
    }

    /**
     * A null value throws rather than being written as JSON null; wrapping the adapter with
     * nullSafe covers that case.
     */
    override fun toJson(writer: JsonWriter, value_: Agenzia?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codice")
        nullableIntAdapter.toJson(writer, value_.codice)
        writer.name("descrizione")
        nullableStringAdapter.toJson(writer, value_.descrizione)
        writer.endObject()
    }
}
