/*
 * Turns ParametriModelloF24 into a JSON object and back, using the keys dordedex and parametri and
 * a separate delegate adapter for each, built once from the Moshi instance. While reading, unknown
 * keys are skipped and each known key clears its bit in a mask. The default-argument constructor
 * then gets the values and the mask and applies the default to whatever was absent. The
 * constructor is found reflectively on first use and cached. Writing outputs both keys in a fixed
 * order and rejects null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriModelloF24JsonAdapter(moshi: Moshi) : JsonAdapter<ParametriModelloF24>() {

    /**
     * The order of names decides the selectName result: 0 is dordedex and 1 is parametri, matching
     * the branches.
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
     * Values typed Any pass through Moshi's generic adapter and come back as untyped maps, lists
     * and primitives.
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

    @Volatile
    private var constructorRef: Constructor<ParametriModelloF24>? = null

    override fun fromJson(reader: JsonReader): ParametriModelloF24 {
        var dordedex: List<SaldoRapporto>? = null
        var parametri: Map<String, Any>? = null
        // Bit 0 stands for dordedex and bit 1 for parametri, and a set bit means that property
        // takes its default. With both keys present the mask ends as 0xfffffffc, so neither
        // default applies.
        var mask0: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping name and value together keeps the reader positioned on the next
                    // key.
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
        // The types must match the synthetic default-argument constructor, or the lookup throws.
        val localConstructor: Constructor<ParametriModelloF24> = constructorRef ?: ParametriModelloF24::class.java.getDeclaredConstructor(
            List::class.java,
            Map::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            dordedex,
            parametri,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: ParametriModelloF24?) {
        // This method throws on null, so nullable use needs nullSafe().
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

    override fun toString(): String = "GeneratedJsonAdapter(ParametriModelloF24)"
}
