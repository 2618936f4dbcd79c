/*
 * Converts between JSON objects and Spread with Moshi. It reads both keys through one shared
 * Double adapter, records the keys it sees in a bit mask, and builds the instance through a cached
 * default-argument constructor; toJson writes cambio and then controvalore.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SpreadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Spread>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cambio", "controvalore")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
        emptySet(), "cambio")

    @Volatile
    private var constructorRef: Constructor<Spread>? = null

    override fun fromJson(reader: JsonReader): Spread {
        var result: Spread? = null
        // Bit 0 is cambio and bit 1 is controvalore; an object holding only controvalore ends at
        // -1 and -3, which is -3, so cambio takes its default.
        var mask0 = -1
        var cambio: Double? = null
        var controvalore: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unrecognised keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cambio = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    controvalore = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        var localConstructorRef = this.constructorRef
        if (localConstructorRef == null) {
            // The two boxed Double parameters, the Int mask and the marker must match the
            // synthetic constructor's signature exactly.
            localConstructorRef =
                Spread::class.java.getDeclaredConstructor(Double::class.javaObjectType, Double::class.javaObjectType,
                    Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructorRef
        }
        result = localConstructorRef.newInstance(cambio, controvalore, mask0,
            null)

        return result!!
    }

    override fun toJson(writer: JsonWriter, value: Spread?) {
        // Null input throws instead of writing JSON null; nullSafe() wraps the adapter to allow
        // null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cambio")
        this.doubleAdapter.toJson(writer, value.cambio)
        writer.name("controvalore")
        this.doubleAdapter.toJson(writer, value.controvalore)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Spread)"
    }
}
