/*
 * Reads and writes PeerVariableInfo as a JSON object with the keys name, weight and value.
 * fromJson uses a String adapter and one shared Int adapter, marks each key it reads in mask0, and
 * builds the result through a reflectively found constructor cached across calls. toJson emits the
 * three keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PeerVariableInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PeerVariableInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "weight", "value")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Shared by weight and value. It throws for a number with a fraction or one outside the Int
     * range, such as 2.5 or 3000000000, which fails the whole decode.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "weight")

    @Volatile
    private var constructorRef: Constructor<PeerVariableInfo>? = null

    override fun fromJson(reader: JsonReader): PeerVariableInfo {
        reader.beginObject()

        var name: String? = null
        var weight: Int? = null
        var value: Int? = null

        // Each cleared bit marks a property read from JSON; set bits use the constructor default
        var mask0 = -1

        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }

            when (index) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    weight = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                2 -> {
                    value = intAdapter.fromJson(reader)
                    // 0xfffffffb is -5, which clears bit 2. With name and value present but weight
                    // absent, mask0 is -1 & -2 & -5 = -6, leaving bit 1 set so weight takes its
                    // default.
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }
            }
        }

        reader.endObject()

        var ctor = constructorRef
        if (ctor == null) {
            ctor = PeerVariableInfo::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
        }

        return ctor.newInstance(
            name,
            weight,
            value,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PeerVariableInfo?) {
        // Throws IllegalArgumentException for a null object. Null properties are still passed to
        // the delegate adapters, and whether they appear in the output depends on the writer's
        // serializeNulls setting.
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("weight")
        intAdapter.toJson(writer, value.weight)

        writer.name("value")
        intAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PeerVariableInfo)"
}
