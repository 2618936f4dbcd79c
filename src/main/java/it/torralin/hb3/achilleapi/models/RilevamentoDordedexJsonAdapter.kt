/*
 * Converts between a JSON object and RilevamentoDordedex in one pass over its keys. fromJson
 * matches each key to its index in options, reads the value with the shared String adapter or the
 * list adapter, and clears that key's bit in mask0. Once the object closes, it calls the
 * constructor that handles default arguments, which is looked up by reflection once and then
 * cached. toJson names the four keys in a fixed order, and the writer's serializeNulls setting
 * decides whether null values are kept or dropped.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes RilevamentoDordedex by its four JSON keys. Unknown keys are skipped, and every
 * field may be absent or null.
 */
class RilevamentoDordedexJsonAdapter(moshi: Moshi) : JsonAdapter<RilevamentoDordedex>() {

    /**
     * selectName returns a name's position in this list, so the when branches in fromJson depend
     * on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "returnCode",
        "descrizione",
        "codiceContrattoSelfService",
        "dordedexEstesi"
    )

    /**
     * This one String adapter reads and writes all three string keys; the name passed in only
     * labels error messages.
     */
    private val returnCodeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "returnCode")

    private val dordedexEstesiAdapter: JsonAdapter<List<RapportoEsteso>?> =
        moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(
                List::class.java,
                RapportoEsteso::class.java
            ), emptySet(), "dordedexEstesi"
        )

    @Volatile
    private var constructorRef: Constructor<RilevamentoDordedex>? = null
    override fun fromJson(reader: JsonReader): RilevamentoDordedex {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: List<RapportoEsteso>? = null
        // A set bit tells the constructor to use the default for that parameter, and reading a key
        // clears its bit. With only descrizione and dordedexEstesi present, mask0 ends as
        // 0xfffffff5.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    result0 = returnCodeAdapter.fromJson(reader)
                    // Bit 0 is cleared even when the value is JSON null, so an explicit null
                    // replaces the default.
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }

                1 -> {
                    result1 = returnCodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }

                2 -> {
                    result2 = returnCodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }

                3 -> {
                    result3 = dordedexEstesiAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }

                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested objects and arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Kotlin compiles a class with default arguments to an extra constructor that takes the
        // bitmask and a marker; this lookup must list its parameter types exactly.
        val localConstructor: Constructor<RilevamentoDordedex> = constructorRef
            ?: RilevamentoDordedex::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { constructorRef = it }
        // For an empty object, mask0 stays -1, so every parameter takes its declared default; the
        // trailing null fills the marker.
        return localConstructor.newInstance(result0, result1, result2, result3, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: RilevamentoDordedex?) {
        val newValue = value
            ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("returnCode")
        returnCodeAdapter.toJson(writer, newValue.returnCode)
        writer.name("descrizione")
        returnCodeAdapter.toJson(writer, newValue.descrizione)
        writer.name("codiceContrattoSelfService")
        returnCodeAdapter.toJson(writer, newValue.codiceContrattoSelfService)
        writer.name("dordedexEstesi")
        dordedexEstesiAdapter.toJson(writer, newValue.dordedexEstesi)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(RilevamentoDordedex)"
}
