/*
 * Converts GestioneConsensiPsd2Parametri to and from a JSON object with Moshi. fromJson walks the
 * object's names and hands the "parametri" value to a delegate map adapter. It records in a bit
 * mask whether that name appeared, then builds the instance through Kotlin's default-arguments
 * constructor, which it looks up by reflection once and caches. toJson writes the single property
 * back through the same delegate.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GestioneConsensiPsd2ParametriJsonAdapter(moshi: Moshi) : JsonAdapter<GestioneConsensiPsd2Parametri>() {
    private val options: JsonReader.Options = JsonReader.Options.of("parametri")

    /**
     * Values typed Any go through Moshi's standard object adapter, so nested objects become maps,
     * arrays become lists and numbers become Doubles.
     */
    private val parametriAdapter: JsonAdapter<Map<String, Any>?> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), kotlin.collections.emptySet(), "parametri")

    @Volatile
    private var constructorRef: Constructor<GestioneConsensiPsd2Parametri>? = null

    override fun fromJson(reader: JsonReader): GestioneConsensiPsd2Parametri {
        var parametri: Map<String, Any>? = null
        // A set bit means "use the declared default". Reading parametri clears bit 0, giving
        // 0xfffffffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Concurrent first calls may each do the reflective lookup; the field just keeps whichever
        // constructor is stored last.
        val localConstructor: Constructor<GestioneConsensiPsd2Parametri> = this.constructorRef ?:
                GestioneConsensiPsd2Parametri::class.java.getDeclaredConstructor(MutableMap::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        return localConstructor.newInstance(
                parametri,
                mask0,
                null
                )
    }

    override fun toJson(writer: JsonWriter, value: GestioneConsensiPsd2Parametri?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parametri")
        parametriAdapter.toJson(writer, value.parametri)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("GestioneConsensiPsd2Parametri").append(')')
        } 
    }

    
}
