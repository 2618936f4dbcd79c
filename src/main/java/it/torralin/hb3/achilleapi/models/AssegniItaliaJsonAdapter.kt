/*
 * Converts AssegniItalia to and from JSON with Moshi. fromJson accepts the optional datiGenerali
 * and carnet keys in any order, skips unknown keys, and clears mask bit 0 or 1 for each one found.
 * It then calls a cached default-arguments constructor, which applies the declared defaults for
 * the keys that did not appear. toJson always writes both keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AssegniItaliaJsonAdapter(moshi: Moshi) : JsonAdapter<AssegniItalia>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "datiGenerali",
        "carnet"
    )

    /**
     * Nested objects are delegated to the adapter Moshi supplies for DatiGeneraliAssegni.
     */
    private val datiGeneraliAdapter: JsonAdapter<DatiGeneraliAssegni?> = moshi.adapter(
        DatiGeneraliAssegni::class.java,
        emptySet(),
        "datiGenerali"
    )

    /**
     * Each Carnet element is converted by Moshi's adapter for that type.
     */
    private val carnetAdapter: JsonAdapter<List<Carnet?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Carnet::class.java
            ),
            emptySet(),
            "carnet"
        )

    @Volatile
    private var constructorRef: Constructor<AssegniItalia>? = null
    override fun fromJson(reader: JsonReader): AssegniItalia {
        reader.beginObject()
        var datiGenerali: DatiGeneraliAssegni? = null
        var carnet: List<Carnet?>? = null
        // Each cleared bit marks an optional parameter that was read from the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    datiGenerali = datiGeneraliAdapter.fromJson(reader)
                    // Bit 0 is datiGenerali; clearing it passes the value read here, including an
                    // explicit null, instead of the default.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    carnet = carnetAdapter.fromJson(reader)
                    // Bit 1 is carnet; with both keys present the mask ends as 0xFFFFFFFC (-4).
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // The constructor's parameter types must stay in this order: the two property types, the
        // Int mask, then the DefaultConstructorMarker.
        val localConstructor: Constructor<AssegniItalia> =
            constructorRef ?: AssegniItalia::class.java.getDeclaredConstructor(
                DatiGeneraliAssegni::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // No key is required, so an object missing either key still yields an instance, with the
        // default filling each absent one.
        return localConstructor.newInstance(
            datiGenerali,
            carnet,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: AssegniItalia?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datiGenerali")
        datiGeneraliAdapter.toJson(writer, value.datiGenerali)
        writer.name("carnet")
        carnetAdapter.toJson(writer, value.carnet)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AssegniItalia)"
    }
}
