/*
 * Converts Commissione to and from a JSON object with the keys tipo and importo. fromJson decodes
 * each recognised key with its delegate adapter and clears a bit in mask0 for it. It then builds
 * the object through the Kotlin default-argument constructor, which is found by reflection and
 * cached. toJson writes both properties in the same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CommissioneJsonAdapter (moshi: Moshi) : JsonAdapter<Commissione>() {
    /**
     * The indices 0 and 1 from selectName map to the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tipo", "importo")
        private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "tipo")
        /**
         * The boxed Double type lets importo read and write JSON null.
         */
        private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(), "importo")
                @Volatile
                private var constructorRef: Constructor<Commissione>? = null
                override fun toString(): String {
                    return "GeneratedJsonAdapter(Commissione)"
                }

        override fun fromJson(reader: JsonReader): Commissione {
            // Bits still set tell the synthetic constructor which properties take their defaults
            var mask0 = -1
            var tipo: String? = null
            var importo: Double? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        tipo = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 1.inv()
                    }

                    1 -> {
                        importo = nullableDoubleAdapter.fromJson(reader)
                        // -3 clears bit 1. For example, a body with only importo leaves mask0 at
                        // -3, so bit 0 keeps tipo at its default, which Commissione declares as
                        // null.
                        mask0 = mask0 and -3
                    }

                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            val localConstructor: Constructor<Commissione> = constructorRef
                ?: Commissione::class.java.getDeclaredConstructor(
                    String::class.java,
                    Double::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker parameter.
            return localConstructor.newInstance(tipo, importo, mask0, null)
        }

        /**
         * The nullable parameter comes from JsonAdapter's signature. A null value is rejected
         * rather than written.
         */
        override fun toJson(writer: JsonWriter, value_: Commissione?) {
                        if (value_ == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("tipo")
            nullableStringAdapter.toJson(writer, value_.tipo)
            writer.name("importo")
            nullableDoubleAdapter.toJson(writer, value_.importo)
            writer.endObject()
        }

}
