/*
 * Moshi adapter for IndirizzoDatiPersonali, whose seven properties are all nullable strings, so a
 * single string adapter reads and writes every field. Reading walks the object's keys and stores
 * each recognised value in a local. It also clears that key's bit in mask0. Once the object ends,
 * the adapter calls the cached default-arguments constructor so any key never seen falls back to
 * null. Writing emits the seven keys in options order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class IndirizzoDatiPersonaliJsonAdapter(moshi: Moshi) : JsonAdapter<IndirizzoDatiPersonali>() {
    /**
     * Names are matched exactly, so a key spelled any other way is treated as unknown and skipped.
     * The index here fixes both the mask bit and the argument position.
     */
    val options: JsonReader.Options = JsonReader.Options.of("tipoVia", "nomeVia", "numeroCivico", "localita",
        "cap", "comune", "provincea")

    /**
     * cap is a String in this class, so this one adapter covers it along with the other six keys.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "tipoVia")

    @Volatile
    var constructorRef: Constructor<IndirizzoDatiPersonali>? = null

    override fun fromJson(reader: JsonReader): IndirizzoDatiPersonali {
        reader.beginObject()
        var tipoVia: String? = null
        var nomeVia: String? = null
        var numeroCivico: String? = null
        var localita: String? = null
        var cap: String? = null
        var comune: String? = null
        var provincea: String? = null
        // Bit i stays set until key i is read. Example: tipoVia and provincea present clear bits 0
        // and 6, giving -1 & ~1 & ~64 = -66. The five middle arguments then use their null
        // defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            // Unknown names return -1 and their values are discarded whole, nested content
            // included.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tipoVia = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    nomeVia = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    numeroCivico = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    localita = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    cap = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    comune = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    provincea = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 make the synthetic constructor use the default value of that property
        val localConstructor: Constructor<IndirizzoDatiPersonali> = this.constructorRef
            ?: IndirizzoDatiPersonali::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The constructor takes seven Strings, the int mask and a null marker, matching the types
        // requested above.
        return localConstructor.newInstance(
            tipoVia,
            nomeVia,
            numeroCivico,
            localita,
            cap,
            comune,
            provincea,
            mask0,
            null
        )
    }

    /**
     * A null value throws here; callers that need null output wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: IndirizzoDatiPersonali?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tipoVia")
        stringAdapter.toJson(writer, value_.tipoVia)
        writer.name("nomeVia")
        stringAdapter.toJson(writer, value_.nomeVia)
        writer.name("numeroCivico")
        stringAdapter.toJson(writer, value_.numeroCivico)
        writer.name("localita")
        stringAdapter.toJson(writer, value_.localita)
        writer.name("cap")
        stringAdapter.toJson(writer, value_.cap)
        writer.name("comune")
        stringAdapter.toJson(writer, value_.comune)
        writer.name("provincea")
        stringAdapter.toJson(writer, value_.provincea)
        writer.endObject()
    }

    /**
     * 44 is only the builder's initial capacity; the result reads
     * GeneratedJsonAdapter(IndirizzoDatiPersonali).
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("IndirizzoDatiPersonali")
            append(')')
        }

}
