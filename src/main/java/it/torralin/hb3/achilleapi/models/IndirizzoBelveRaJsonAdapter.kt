/*
 * Converts between JSON objects and IndirizzoBelveRa values for Moshi. fromJson reads keys in any
 * order, matches each against options, passes its value to the adapter for that property's type
 * and clears one bit of mask0 per key found. It then builds the object through the Kotlin
 * default-arguments constructor, which it finds once by reflection and keeps in constructorRef, so
 * absent keys take the class's defaults. toJson writes all seven properties in the fixed order of
 * options.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

/**
 * Reads and writes IndirizzoBelveRa as a JSON object with seven fixed keys.
 */
class IndirizzoBelveRaJsonAdapter(moshi: Moshi) : JsonAdapter<IndirizzoBelveRa>() {
    /**
     * The index of each name is what selectName returns, so this order must match the when
     * branches, the bit each branch clears and the constructor parameter order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "via", "codiceCap", "comune",
        "siglaProvincia", "codicePaeseDomicilio", "codicePaeseResidenza")

    /**
     * Boxed Long rather than primitive, so a JSON null reads as null instead of failing.
     */
    val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * One adapter serves all five String properties, since they share the same type and have no
     * qualifier annotations.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "via")

    val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "codiceCap")

    @Volatile
    var constructorRef: Constructor<IndirizzoBelveRa>? = null

    override fun fromJson(reader: JsonReader): IndirizzoBelveRa {
        reader.beginObject()
        var id: Long? = null
        var via: String? = null
        var codiceCap: Int? = null
        var comune: String? = null
        var siglaProvincia: String? = null
        var codicePaeseDomicilio: String? = null
        var codicePaeseResidenza: String? = null
        // All bits start set, meaning "use the default"; key i clears bit i, so a key that is
        // present, even with a JSON null, passes its value instead of the default. Example: an
        // object with only via and comune clears bits 1 and 3, giving -1 & ~2 & ~8 = -11.
        var mask0 = -1
        while (reader.hasNext()) {
            // -1 means a name not in options; both the name and its value are skipped. A repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->  {
                    id = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 ->  {
                    via = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 ->  {
                    codiceCap = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 ->  {
                    comune = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 ->  {
                    siglaProvincia = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 ->  {
                    codicePaeseDomicilio = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 ->  {
                    codicePaeseResidenza = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 make the synthetic constructor use the default value of that property
        val localConstructor: Constructor<IndirizzoBelveRa> = this.constructorRef
            ?: IndirizzoBelveRa::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker slot. For an empty object mask0
        // stays -1, so every argument is replaced by its default.
        return localConstructor.newInstance(
            id,
            via,
            codiceCap,
            comune,
            siglaProvincia,
            codicePaeseDomicilio,
            codicePaeseResidenza,
            mask0,
            null
        )
    }

    /**
     * Rejects null because the adapter handles only non-null values, and nullSafe() wraps it where
     * null is allowed.
     */
    override fun toJson(writer: JsonWriter, value_: IndirizzoBelveRa?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("via")
        stringAdapter.toJson(writer, value_.via)
        writer.name("codiceCap")
        integerAdapter.toJson(writer, value_.codiceCap)
        writer.name("comune")
        stringAdapter.toJson(writer, value_.comune)
        writer.name("siglaProvincia")
        stringAdapter.toJson(writer, value_.siglaProvincia)
        writer.name("codicePaeseDomicilio")
        stringAdapter.toJson(writer, value_.codicePaeseDomicilio)
        writer.name("codicePaeseResidenza")
        stringAdapter.toJson(writer, value_.codicePaeseResidenza)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("IndirizzoBelveRa")
            append(')')
        }

}
