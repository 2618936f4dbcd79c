/*
 * A Moshi adapter for ParametriSaldoRapportoDebito, which requires a saldoRapporto object and
 * takes two optional Boolean flags. fromJson parses the nested object with the SaldoRapporto
 * adapter and parses both flags with one shared Boolean adapter. It tracks the flags in a mask and
 * fails if saldoRapporto is null or missing. The object is built through the cached
 * default-argument constructor, and toJson writes the three keys in order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriSaldoRapportoDebitoJsonAdapter(moshi: Moshi) :
        JsonAdapter<ParametriSaldoRapportoDebito>() {
    private val options: JsonReader.Options = JsonReader.Options.of("saldoRapporto", "debito", "rapporto")

    private val saldoRapportoAdapter: JsonAdapter<SaldoRapporto> =
            moshi.adapter(SaldoRapporto::class.java, emptySet(), "saldoRapporto")

    /**
     * Boolean::class.javaObjectType requests the boxed Boolean, so a JSON null maps to null; this
     * one adapter serves both debito and rapporto.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "debito")

    @Volatile
    private var constructorRef: Constructor<ParametriSaldoRapportoDebito>? = null

    override fun fromJson(reader: JsonReader): ParametriSaldoRapportoDebito {
        var saldoRapporto: SaldoRapporto? = null
        var debito: Boolean? = null
        var rapporto: Boolean? = null
        // Bit 1 is debito and bit 2 is rapporto. Bit 0 belongs to saldoRapporto, which has no
        // default, so it is never cleared and the constructor does not read it. For example, with
        // saldoRapporto and debito present, the mask is 0xfffffffd, so rapporto takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws at once, naming the property and the reader's path.
                    saldoRapporto = saldoRapportoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("saldoRapporto",
                            "saldoRapporto", reader)
                }
                1 -> {
                    debito = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    rapporto = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<ParametriSaldoRapportoDebito> =
            this.constructorRef ?:
                ParametriSaldoRapportoDebito::class.java.getDeclaredConstructor(SaldoRapporto::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // If the key never appeared, saldoRapporto is still null, and missingProperty raises an
        // error before the constructor runs.
        return localConstructor.newInstance(
                saldoRapporto ?: throw Util.missingProperty("saldoRapporto", "saldoRapporto", reader),
                debito,
                rapporto,
                mask0,
                null
            )
    }

    override fun toJson(writer: JsonWriter,
            value: ParametriSaldoRapportoDebito?) {
        // Null input is refused; wrap the adapter with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("saldoRapporto")
        // saldoRapporto is non-null, so its adapter always receives an object, while either flag
        // may be null.
        saldoRapportoAdapter.toJson(writer, value.saldoRapporto)
        writer.name("debito")
        nullableBooleanAdapter.toJson(writer, value.debito)
        writer.name("rapporto")
        nullableBooleanAdapter.toJson(writer, value.rapporto)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParametriSaldoRapportoDebito)"
}
