/*
 * Converts a NotaStatus to and from JSON with Moshi. fromJson reads the three string fields in any
 * order and records in a bit mask which ones appeared. It then builds the object through the
 * Kotlin default-argument constructor, so absent keys take the class defaults. That constructor is
 * found by reflection once and cached in constructorRef. toJson writes the three names in a fixed
 * order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotaStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotaStatus>() {
    /**
     * The order here sets the indexes selectName returns, so 0, 1 and 2 must stay in step with the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codiceLingua",
        "codiceMoneta", "indicativoFornitore")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "codiceLingua")

    /**
     * Volatile so a constructor cached by one thread is seen by the others; two first calls at the
     * same moment may both look it up and get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NotaStatus>? = null

    override fun fromJson(reader: JsonReader): NotaStatus {
        var codiceLingua: String? = null
        var codiceMoneta: String? = null
        var indicativoFornitore: String? = null
        // Cleared bits mark the parameters read from JSON; set bits take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    codiceLingua = stringAdapter.fromJson(reader)
                    // Clears bit 0 for the first parameter. If only codiceMoneta is present, the
                    // mask ends as 0xfffffffd, so codiceLingua and indicativoFornitore fall back
                    // to their defaults.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    codiceMoneta = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    indicativoFornitore = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<NotaStatus> = this.constructorRef ?:
        NotaStatus::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(codiceLingua, codiceMoneta, indicativoFornitore,
                mask, null)
    }

    override fun toJson(writer: JsonWriter, value: NotaStatus?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("codiceLingua")
        stringAdapter.toJson(writer, value.codiceLingua)
        writer.name("codiceMoneta")
        stringAdapter.toJson(writer, value.codiceMoneta)
        writer.name("indicativoFornitore")
        stringAdapter.toJson(writer, value.indicativoFornitore)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotaStatus)"
}
