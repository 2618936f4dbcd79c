package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Concrete implementation of the JsonAdapter for ParametriFilialeVirtuale class
 *
 * @see JsonAdapter
 */
class ParametriFilialeVirtualeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParametriFilialeVirtuale>() {

    /**
     * Here dordedex comes first, so index 0 and mask bit 0 belong to dordedex, not parametri as in
     * the other adapters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "dordedex",
            "parametri")

    private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>?> = moshi.adapter<List<SaldoRapporto>?>(
                Types.newParameterizedType(
                    List::class.java,
                    SaldoRapporto::class.java,
                ), emptySet(), "dordedex")

    private val parametriAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter<Map<String, Any>?>(
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Any::class.java,
                ), emptySet(), "parametri")

    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("ParametriFilialeVirtuale").append(')') }


    override fun fromJson(reader: JsonReader): ParametriFilialeVirtuale {
        var dordedex: List<SaldoRapporto>? = null
        var parametri: Map<String, Any>? = null
        // Bits still set mark parameters that take their default value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // dordedex
                    dordedex = this.dordedexAdapter.fromJson(reader)
                    // Clears bit 0 (dordedex) so a parsed value, even JSON null, replaces the
                    // default. If only parametri is read, mask is 0xfffffffe, leaving dordedex on
                    // its default.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // parametri
                    parametri = this.parametriAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Removes unknown keys with their whole value so parsing continues.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Parameter order List then Map must match the ParametriFilialeVirtuale constructor. The
        // lookup result is cached after the first call.
        val constructorRef: Constructor<ParametriFilialeVirtuale> = this.constructorRef ?:
            ParametriFilialeVirtuale::class.java.getDeclaredConstructor(
                List::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow declaration order, then mask, then null for the marker slot.
        return constructorRef.newInstance(
            dordedex,
            parametri,
            mask,
            null)
    }

    override fun toJson(writer: JsonWriter, value: ParametriFilialeVirtuale?) {
        // Throws on null; use nullSafe() to allow writing JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always named; null fields appear only when the writer serializes nulls.
        writer.beginObject()
        writer.name("dordedex")
        this.dordedexAdapter.toJson(writer, value.dordedex)
        writer.name("parametri")
        this.parametriAdapter.toJson(writer, value.parametri)
        writer.endObject()
    }

    @Volatile
    var constructorRef: Constructor<ParametriFilialeVirtuale>? = null


}
