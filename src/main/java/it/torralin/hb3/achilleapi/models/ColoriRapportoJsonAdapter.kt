/*
 * Converts ColoriRapporto to and from a JSON object with the keys id, coloreCardLight and
 * coloreCardDark. fromJson matches each key against a prebuilt options table and decodes its value
 * with a delegate adapter taken from the Moshi instance at construction. It records which keys
 * were seen in a bitmask, then builds the object through the Kotlin default-argument constructor,
 * found by reflection and cached in constructorRef. toJson writes the three properties back in
 * that same fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ColoriRapportoJsonAdapter (moshi: Moshi) : JsonAdapter<ColoriRapporto>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "coloreCardLight",
        "coloreCardDark"
    )
        private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "id")
        /**
         * One adapter serves both colour strings.
         */
        private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "coloreCardLight")
                /**
                 * Set on the first fromJson call. If two threads make that first call at once,
                 * each may look the constructor up and store it, which only repeats the lookup.
                 */
                @Volatile
                private var constructorRef: Constructor<ColoriRapporto>? = null
                override fun toString(): String {
                    return "GeneratedJsonAdapter(ColoriRapporto)"
                }

        override fun fromJson(reader: JsonReader): ColoriRapporto {
            // Bits still set tell the synthetic constructor which properties take their defaults
            var mask0 = -1
            var id: Long? = null
            var coloreLight: String? = null
            var coloreDark: String? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        id = nullableLongAdapter.fromJson(reader)
                        mask0 = mask0 and 1.inv()
                    }

                    1 -> {
                        coloreLight = nullableStringAdapter.fromJson(reader)
                        // -3 clears bit 1. For example, a body holding only coloreCardLight leaves
                        // mask0 at -3, so bits 0 and 2 still request the defaults for id and
                        // coloreCardDark. An explicit JSON null also clears its bit, so null is
                        // passed instead of the default.
                        mask0 = mask0 and -3
                    }

                    2 -> {
                        coloreDark = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -5
                    }

                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            val localConstructor: Constructor<ColoriRapporto> = constructorRef
                ?: ColoriRapporto::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker parameter.
            return localConstructor.newInstance(id, coloreLight, coloreDark, mask0, null)
        }

        override fun toJson(writer: JsonWriter, value_: ColoriRapporto?) {
                        if (value_ == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("id")
            nullableLongAdapter.toJson(writer, value_.id)
            writer.name("coloreCardLight")
            nullableStringAdapter.toJson(writer, value_.coloreCardLight)
            writer.name("coloreCardDark")
            nullableStringAdapter.toJson(writer, value_.coloreCardDark)
            writer.endObject()
        }

}
