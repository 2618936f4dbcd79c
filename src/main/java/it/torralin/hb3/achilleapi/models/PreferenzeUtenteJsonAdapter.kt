/*
 * Converts PreferenzeUtente to and from a JSON object holding the single key mappaPreferenze.
 * fromJson reads that key into a local and notes its presence in a one-bit mask. It then builds
 * the instance through Kotlin's default-argument constructor, which is cached in constructorRef
 * after the first lookup. toJson writes the map back under the same key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class PreferenzeUtenteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreferenzeUtente>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "mappaPreferenze")

    private val mappaPreferenzeAdapter: JsonAdapter<Map<String,String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        String::class.java), emptySet(), "mappaPreferenze")

    @Volatile
    private var constructorRef: Constructor<PreferenzeUtente>? = null

    override fun fromJson(reader: JsonReader): PreferenzeUtente {
        var result: PreferenzeUtente? = null
        // A set bit 0 means mappaPreferenze takes its default, and reading the key clears it. An
        // empty object {} leaves the mask at -1. The input {"mappaPreferenze":null} gives
        // 0xfffffffe, with null passed explicitly.
        var mask0 = -1

        var mappaPreferenze: Map<String,String>? = null

        with(reader)
        {
            beginObject()
            while (hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        mappaPreferenze = mappaPreferenzeAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }

                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        // Unknown keys are skipped name first, then value, because selectName
                        // leaves an unmatched name unread.
                        skipValue()
                    }
                }
            }
            endObject()

        }
        // The parameters are the map, the Int mask and the DefaultConstructorMarker. The null
        // passed last fills the marker.
        val localConstructor: Constructor<PreferenzeUtente> = this.constructorRef ?:
        PreferenzeUtente::class.java.getDeclaredConstructor(
            Map::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        result = localConstructor.newInstance(
            mappaPreferenze,
            mask0,
            null
        )

        return result!!
    }

    override fun toJson(writer: JsonWriter, value: PreferenzeUtente?) {
        if (value == null) {
            throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(writer) {
            beginObject()
            name("mappaPreferenze")
            mappaPreferenzeAdapter.toJson(writer, value.mappaPreferenze)
            endObject()
        }
    }

    override fun toString(): String  = "GeneratedJsonAdapter(${"PreferenzeUtente"})"
}
