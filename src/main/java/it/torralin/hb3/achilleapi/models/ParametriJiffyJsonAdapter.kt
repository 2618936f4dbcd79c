package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * When reading, keys other than "dordedex" and "parametri" are skipped, and the input key order
 * does not matter.
 */
class ParametriJiffyJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriJiffy>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "parametri")
    private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SaldoRapporto::class.java
            ), emptySet(), "dordedex"
        )

    private val parametriAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "parametri")

    /**
     * Caches the reflective lookup. Concurrent first calls only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ParametriJiffy>? = null

    override fun fromJson(reader: JsonReader): ParametriJiffy {
        var dordedex: List<SaldoRapporto>? = null
        var parametri: Map<String, Any?>? = null
        // Bit 0 tracks dordedex and bit 1 tracks parametri. A bit still set means the constructor
        // uses that field's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dordedex = dordedexAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    // With both keys present, mask0 ends as -4 (0xfffffffc). With only parametri
                    // present it ends as -3.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Synthetic constructor: parameters whose mask bit is still set get their default value
        val localConstructor: Constructor<ParametriJiffy> =
            this.constructorRef ?: ParametriJiffy::class.java.getDeclaredConstructor(
                List::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
        // Arguments follow the declared types: dordedex, parametri, mask, then null for the marker
        // parameter.
        return localConstructor.newInstance(
            dordedex,
            parametri,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ParametriJiffy?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dordedex")
        dordedexAdapter.toJson(writer, value.dordedex)
        // The name is written even when the value is null. Whether the pair is emitted depends on
        // the writer's serializeNulls setting.
        writer.name("parametri")
        parametriAdapter.toJson(writer, value.parametri)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParametriJiffy)"
}
