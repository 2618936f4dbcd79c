package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Same shape as the dordedex/parametri adapters. Unknown keys are skipped, and missing keys fall
 * back to the constructor defaults.
 */
class ParametriLibrettiRisparmioJsonAdapter(moshi: Moshi) :
    JsonAdapter<ParametriLibrettiRisparmio>() {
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
     * Holds the resolved constructor so reflection runs once per adapter, apart from harmless
     * repeats under a race.
     */
    @Volatile
    private var constructorRef: Constructor<ParametriLibrettiRisparmio>? = null

    override fun fromJson(reader: JsonReader): ParametriLibrettiRisparmio {
        var dordedex: List<SaldoRapporto>? = null
        var parametri: Map<String, Any?>? = null
        // Starts with all bits set. Bit 0 is cleared for dordedex and bit 1 for parametri when
        // each key is read.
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
                    // A duplicate key is read again and the last value wins. The bit simply stays
                    // cleared.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    // With only dordedex present, mask0 is -2. Adding parametri takes it to -4.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Synthetic constructor: parameters whose mask bit is still set get their default value
        val localConstructor: Constructor<ParametriLibrettiRisparmio> =
            this.constructorRef
                    ?: ParametriLibrettiRisparmio::class.java.getDeclaredConstructor(
                List::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
        // The parameter list here must stay in the same order as the getDeclaredConstructor types.
        return localConstructor.newInstance(
            dordedex,
            parametri,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ParametriLibrettiRisparmio?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(ParametriLibrettiRisparmio)"
}
