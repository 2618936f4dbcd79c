/*
 * Converts JSON objects to and from ParametriBonificiDomiciliati. fromJson matches each key by its
 * position in options and hands the value to a per-property adapter built once from the Moshi
 * instance. It records in mask0 which keys appeared, then builds the object through Kotlin's
 * default-arguments constructor, so absent keys take the class defaults. toJson writes both
 * properties in a fixed order through the same adapters. The only mutable state is the cached
 * constructor.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriBonificiDomiciliatiJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParametriBonificiDomiciliati>() {

    /**
     * selectName returns a name's index in this list, so the order must match the when branches in
     * fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "parametri")

    /**
     * The last argument is the property name Moshi reports in its error messages.
     */
    private val dordedexAdapter: JsonAdapter<kotlin.collections.List<SaldoRapporto>?> = moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, SaldoRapporto::class.java), emptySet(), "dordedex")

    private val parametriAdapter: JsonAdapter<kotlin.collections.Map<kotlin.String, kotlin.Any>?> = moshi.adapter(Types.newParameterizedType(kotlin.collections.Map::class.java, kotlin.String::class.java, kotlin.Any::class.java), emptySet(), "parametri")

    /**
     * Filled on the first fromJson call. Concurrent first calls may each look up the constructor
     * and store it; later calls reuse the stored one.
     */
    @Volatile
    private var constructorRef: Constructor<ParametriBonificiDomiciliati>? = null

    override fun fromJson(reader: JsonReader): ParametriBonificiDomiciliati {
        var dordedex: kotlin.collections.List<SaldoRapporto>? = null
        var parametri: kotlin.collections.Map<kotlin.String, kotlin.Any>? = null
        // A cleared bit marks a property read from the JSON; bits still set take the default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dordedex = dordedexAdapter.fromJson(reader)
                    // Bit 0 is dordedex and bit 1 is parametri; with both present mask0 ends as -4
                    // (0xfffffffc). A repeated key overwrites the earlier value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Kotlin's synthetic constructor for default arguments takes the properties, then an Int
        // mask and a marker. Each set bit swaps its argument for the default. With only parametri
        // present, mask0 is -3 (0xfffffffd), so dordedex becomes null.
        val localConstructor: Constructor<ParametriBonificiDomiciliati> = this.constructorRef ?:
                ParametriBonificiDomiciliati::class.java.getDeclaredConstructor(kotlin.collections.List::class.java, kotlin.collections.Map::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            dordedex,
            parametri,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ParametriBonificiDomiciliati?) {
        // The check runs before beginObject, so a null value throws with nothing written.
        if (value == null) {
            throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are written even when a property is null; the writer's serializeNulls setting
        // decides whether such a pair appears in the output.
        writer.name("dordedex")
        dordedexAdapter.toJson(writer, value.dordedex)
        writer.name("parametri")
        parametriAdapter.toJson(writer, value.parametri)
        writer.endObject()
    }

    /**
     * 47 is only the builder's initial capacity; the text grows past it as needed.
     */
    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(").append("ParametriBonificiDomiciliati").append(')') }
}
