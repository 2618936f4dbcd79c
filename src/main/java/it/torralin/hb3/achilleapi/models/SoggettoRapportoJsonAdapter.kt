/*
 * Converts between JSON objects and SoggettoRapporto instances with Moshi, using a boxed Long
 * adapter for ndg and one String adapter for both tipoCollegamento and nominativo. fromJson tracks
 * in a bit mask which of the three names appeared and passes that mask to a cached constructor,
 * which applies defaults for the missing properties. toJson writes the three names in a fixed
 * order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

/**
 * SoggettoRapporto : ndg|tipoCollegamento|nominativo 
 */
class SoggettoRapportoJsonAdapter(moshi: Moshi) : JsonAdapter<SoggettoRapporto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ndg", "tipoCollegamento", "nominativo")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "ndg")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tipoCollegamento")

    @Volatile
    private var constructorCache: Constructor<SoggettoRapporto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SoggettoRapporto)"

    override fun fromJson(reader: JsonReader): SoggettoRapporto {
        // Bits 0x01, 0x02 and 0x04 follow the options order. A body holding only ndg clears 0x01
        // and leaves 0x06 set, so tipoCollegamento and nominativo get their null defaults.
        var mask = -1
        var ndg: Long? = null
        var tipoCollegamento: String? = null
        var nominativo: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ndg = longAdapter.fromJson(reader)
                    mask = mask and (0x00000001.inv())
                }
                1 -> {
                    tipoCollegamento = stringAdapter.fromJson(reader)
                    mask = mask and (0x00000002.inv())
                }
                2 -> {
                    nominativo = stringAdapter.fromJson(reader)
                    mask = mask and (0x00000004.inv())
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<SoggettoRapporto> =
            constructorCache ?: SoggettoRapporto::class.java.getDeclaredConstructor(Long::class.javaObjectType, String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorCache = it }
        // The trailing null fills the marker parameter, which only sets this synthetic constructor
        // apart from the ordinary one.
        return localConstructor.newInstance(
              ndg,
              tipoCollegamento,
              nominativo,
              mask, 
        null)}

    override fun toJson(writer: JsonWriter, value: SoggettoRapporto?) {
        // Only non-null values are accepted here, so a caller holding a possibly null
        // SoggettoRapporto must go through the adapter's nullSafe() wrapper, as the message says.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ndg")

        longAdapter.toJson(writer, value.ndg)
        writer.name("tipoCollegamento")

        stringAdapter.toJson(writer, value.tipoCollegamento)
        writer.name("nominativo")

        stringAdapter.toJson(writer, value.nominativo)
        writer.endObject()
    }
}
