/*
 * Converts ParametriGestioneMovimenti to and from a JSON object with a single "strumenti" key, and
 * hands the list contents to a Moshi adapter for lists of ParametriSaldoRapportoDebito. Reading
 * collects the value and a bitmask of which keys appeared. It then builds the object through the
 * class's default-argument constructor, which is looked up by reflection on first use and cached.
 * Writing always emits "strumenti", even when the list is null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ParametriGestioneMovimentiJsonAdapter(moshi: Moshi) :
    JsonAdapter<ParametriGestioneMovimenti>() {
    private val options: JsonReader.Options = JsonReader.Options.of("strumenti")
    private val strumentiAdapter: JsonAdapter<List<ParametriSaldoRapportoDebito>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ParametriSaldoRapportoDebito::class.java
            ), emptySet(), "strumenti"
        )

    @Volatile
    private var constructorRef: Constructor<ParametriGestioneMovimenti>? = null

    override fun fromJson(reader: JsonReader): ParametriGestioneMovimenti {
        var strumenti: List<ParametriSaldoRapportoDebito>? = null
        // All bits start set. Reading "strumenti" clears bit 0, so mask0 is -1 when the key is
        // absent and -2 when it is present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys other than "strumenti" are skipped together with their values, so extra
                    // fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    strumenti = strumentiAdapter.fromJson(reader)
                    // If "strumenti" appears twice, the later list overwrites the earlier one and
                    // mask0 stays -2.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Synthetic constructor: parameters whose mask bit is still set get their default value
        val localConstructor: Constructor<ParametriGestioneMovimenti> =
            this.constructorRef ?: ParametriGestioneMovimenti::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter of the synthetic constructor.
        return localConstructor.newInstance(strumenti, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ParametriGestioneMovimenti?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("strumenti")
        strumentiAdapter.toJson(writer, value.strumenti)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParametriGestioneMovimenti)"
}
