/*
 * Converts SogliaDaModificareInput to and from a JSON object with the keys "tipo" and "valore".
 * fromJson reads the keys in any order into locals and records in a bitmask which ones appeared.
 * It then builds the object through Kotlin's defaults constructor, so absent keys take the class's
 * default values. The delegate adapters come from the Moshi instance passed in, and the
 * constructor is looked up once and cached for later calls.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SogliaDaModificareInputJsonAdapter(moshi: Moshi) : JsonAdapter<SogliaDaModificareInput>() {

    /**
     * selectName returns the position of a key in this list, so the order here must match the when
     * branches and the mask bit each branch clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("tipo",
            "valore")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tipo")
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "valore")

    @Volatile
    private var constructorRef: Constructor<SogliaDaModificareInput>? = null

    override fun fromJson(reader: JsonReader): SogliaDaModificareInput {
        var tipo: String? = null
        var valore: Double? = null
        // Every bit starts set, and reading key i clears bit i, so a bit still set tells the
        // constructor to use that parameter's default. With only "valore" present, mask0 = -1 and
        // 0xfffffffd = -3, leaving bit 0 set so tipo takes its default. An explicit JSON null
        // still clears the bit and passes null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tipo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    valore = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A racing first call may look the constructor up twice; both store the same constructor,
        // so the cache only spares the repeated reflection.
        val localConstructor: Constructor<SogliaDaModificareInput> =
            this.constructorRef ?: SogliaDaModificareInput::class.java.getDeclaredConstructor(String::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            tipo,
            valore,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SogliaDaModificareInput?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written every time, even when the property is null.
        writer.beginObject()
        writer.name("tipo")
        stringAdapter.toJson(writer, value_.tipo)
        writer.name("valore")
        doubleAdapter.toJson(writer, value_.valore)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("SogliaDaModificareInput").append(')')
    }
}
