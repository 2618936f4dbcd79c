/*
 * Converts between JSON objects and SnapRest instances with Moshi, reading and writing the five
 * string properties esito, immagine, titolo, testo and tipo. fromJson matches each name against a
 * prebuilt options table and records in a bit mask which properties appeared. It then passes the
 * values and the mask to a constructor found by reflection, which fills in defaults for the absent
 * properties; that constructor is cached after the first lookup. toJson writes all five names in a
 * fixed order through one shared String adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

/**
 * SnapRest : esito|immagine|titolo|testo|tipo 
 */
class SnapRestJsonAdapter(moshi: Moshi) : JsonAdapter<SnapRest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("esito", "immagine", "titolo",
      "testo", "tipo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "esito")

    @Volatile
    private var constructorCache: Constructor<SnapRest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SnapRest)"

    override fun fromJson(reader: JsonReader): SnapRest {
        // All 32 bits start set, and each property read clears its own bit, so a bit still set
        // tells the constructor to use that parameter's default. For a body with only esito and
        // tipo, bits 0x01 and 0x10 are cleared and 0x02, 0x04 and 0x08 stay set, so immagine,
        // titolo and testo take their defaults.
        var mask = -1
        var esito: String? = null
        var immagine: String? = null
        var titolo: String? = null
        var testo: String? = null
        var tipo: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name within options, or -1 for a name not listed
            // there; a repeated name overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    esito = stringAdapter.fromJson(reader)
                    mask = mask and (0x00000001.inv())
                }
                1 -> {
                    immagine = stringAdapter.fromJson(reader)
                    mask = mask and (0x00000002.inv())
                }
                2 -> {
                    titolo = stringAdapter.fromJson(reader)
                    mask = mask and (0x00000004.inv())
                }
                3 -> {
                    testo = stringAdapter.fromJson(reader)
                    mask = mask and (0x00000008.inv())
                }
                4 -> {
                    tipo = stringAdapter.fromJson(reader)
                    mask = mask and (0x00000010.inv())
                }
            }
        }
        reader.endObject()
        // The synthetic constructor takes the five strings, then the int mask, then a marker
        // argument that is passed as null.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<SnapRest> =
            constructorCache ?: SnapRest::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorCache = it }
        return localConstructor.newInstance(
              esito,
              immagine,
              titolo,
              testo,
              tipo,
              mask, 
        null)}

    override fun toJson(writer: JsonWriter, value: SnapRest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("esito")

        stringAdapter.toJson(writer, value.esito)
        writer.name("immagine")

        stringAdapter.toJson(writer, value.immagine)
        writer.name("titolo")

        stringAdapter.toJson(writer, value.titolo)
        writer.name("testo")

        stringAdapter.toJson(writer, value.testo)
        writer.name("tipo")

        stringAdapter.toJson(writer, value.tipo)
        writer.endObject()
    }
}
