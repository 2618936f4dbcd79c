/*
 * Serializes ParametriMav as a JSON object with the keys dordedex and parametri, delegating each
 * value to an adapter created once from the Moshi instance. On reading, unknown keys are skipped,
 * and each known key clears its own bit in a mask. The values and the mask then go to the
 * reflected default-argument constructor, so any key missing from the input keeps its declared
 * default. The constructor is looked up once and reused. Writing emits both keys in a fixed order
 * and throws if the value is null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriMavJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriMav>() {

    /**
     * The name order sets the selectName index: 0 is dordedex and 1 is parametri, as the when
     * branches expect.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "parametri")

    // f1 builds the ParameterizedType handed to moshi.adapter
    private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(
            List::class.java,
            SaldoRapporto::class.java,
        ),
        emptySet(),
        "dordedex",
    )

    /**
     * The generic Any adapter handles the values, so nested JSON stays as untyped maps, lists and
     * primitives.
     */
    private val parametriAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java,
        ),
        emptySet(),
        "parametri",
    )

    /**
     * Reused across reads once set; the volatile field makes the cached reference visible between
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<ParametriMav>? = null

    override fun fromJson(reader: JsonReader): ParametriMav {
        var dordedex: List<SaldoRapporto>? = null
        var parametri: Map<String, Any>? = null
        // All bits set means both defaults apply. If only dordedex is present, the mask becomes
        // 0xfffffffe and parametri keeps its default.
        var mask0: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its full value, nested or not, are consumed so the reader
                    // stays aligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    dordedex = dordedexAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Argument types must line up with the synthetic constructor: two properties, the int mask
        // and the marker, in that order.
        val localConstructor: Constructor<ParametriMav> = constructorRef ?: ParametriMav::class.java.getDeclaredConstructor(
            List::class.java,
            Map::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // Passing null for the marker is enough, since it only tells this constructor's signature
        // apart.
        return localConstructor.newInstance(
            dordedex,
            parametri,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: ParametriMav?) {
        // Nullable values must be wrapped with nullSafe(), because this method throws on null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("dordedex")
        dordedexAdapter.toJson(writer, value.dordedex)
        writer.name("parametri")
        parametriAdapter.toJson(writer, value.parametri)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParametriMav)"
}
