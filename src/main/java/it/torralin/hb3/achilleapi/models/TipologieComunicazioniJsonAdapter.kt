/*
 * Moshi adapter that converts TipologieComunicazioni to and from a JSON object whose only
 * recognized key, tipologie, holds an array of string arrays. fromJson records in one mask bit
 * whether the key was present and passes that bit to the cached defaults constructor. A missing
 * key therefore yields the constructor default, while an explicit null stays null. toJson always
 * writes the key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.util.Objects

class TipologieComunicazioniJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TipologieComunicazioni>() {
    private val options = JsonReader.Options.of("tipologie")

    /**
     * Built from nested parameterized types so that Moshi decodes the inner arrays as lists of
     * String; the constructor lookup below sees only the erased List.
     */
    private val tipologieAdapter: JsonAdapter<List<List<String?>?>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(List::class.java, String::class.java)),
        emptySet(),"tipologie")

    @Volatile
    private var constructorRef: Constructor<TipologieComunicazioni>? = null

    override fun fromJson(reader: JsonReader): TipologieComunicazioni? {
        reader.beginObject()
        var tipologie: List<List<String?>?>? = null
        // A cleared bit marks a property read from JSON; set bits make the constructor use its default
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    tipologie = tipologieAdapter.fromJson(reader)
                    // Clearing bit 0 (-1 becomes -2) tells the constructor that tipologie was
                    // present, even when its value is null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Any other key is skipped together with its full value, so the loop stays
                    // aligned on names.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Matches the synthetic constructor: the List parameter, one Int mask and the marker
        // class; the trailing null in newInstance fills the marker slot.
        val localConstructor: Constructor<TipologieComunicazioni> = this.constructorRef
            ?: TipologieComunicazioni::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            tipologie,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TipologieComunicazioni?) {
        // A null TipologieComunicazioni throws NullPointerException here instead of writing JSON
        // null.
        val value = Objects.requireNonNull<TipologieComunicazioni>(value_, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("tipologie")
        tipologieAdapter.toJson(writer, value.tipologie)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TipologieComunicazioni)"
}
