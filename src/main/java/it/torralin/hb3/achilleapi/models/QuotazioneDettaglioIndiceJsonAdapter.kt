/*
 * Maps QuotazioneDettaglioIndice to and from a JSON object with Moshi. fromJson reads each known
 * name through a numeric, nested-index or string adapter and records found properties in a bit
 * mask. It then invokes a cached reflective constructor with the five values, the mask and a
 * marker. toJson writes the five names back in options order. Positions in options, when branches,
 * mask bits and constructor parameters all follow the same index order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class QuotazioneDettaglioIndiceJsonAdapter(moshi: Moshi) : JsonAdapter<QuotazioneDettaglioIndice>() {

    /**
     * A name's index in this list selects its when branch and its mask bit, from 0 to 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("valoreMax52Sett", "valoreMin52Sett", "quotazione", "tipologiaIndice", "varAssoluta")

    /**
     * Shared by valoreMax52Sett, valoreMin52Sett and varAssoluta.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "valoreMax52Sett")

    /**
     * Handles the entire nested quotazione object in both directions.
     */
    private val quotazioneIndiceAdapter: JsonAdapter<QuotazioneIndice?> =
        moshi.adapter(QuotazioneIndice::class.java, emptySet(), "quotazione")

    /**
     * Used only for tipologiaIndice.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tipologiaIndice")

    /**
     * Caches the reflective constructor; concurrent first calls at worst repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<QuotazioneDettaglioIndice>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): QuotazioneDettaglioIndice {
        var result: QuotazioneDettaglioIndice
        // Each property read clears its bit; the constructor applies defaults for the bits still set.
        var mask = -1
        // Throws if the next token does not open an object.
        reader.beginObject()
        var valoreMax52Sett: Double? = null
        var valoreMin52Sett: Double? = null
        var quotazione: QuotazioneIndice? = null
        var tipologiaIndice: String? = null
        var varAssoluta: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    valoreMax52Sett = doubleAdapter.fromJson(reader)
                    // Example: an object holding only tipologiaIndice clears bit 3 alone, leaving
                    // mask 0xfffffff7. The other four parameters then take their null defaults.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    valoreMin52Sett = doubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    quotazione = quotazioneIndiceAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    tipologiaIndice = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    varAssoluta = doubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        // Consumes the closing brace so an enclosing reader continues after this object.
        reader.endObject()
        // Reflection is necessary due to a lack of support for default parameters.
        val localConstructor: Constructor<QuotazioneDettaglioIndice> = this.constructorRef ?: QuotazioneDettaglioIndice::class.java.getDeclaredConstructor(
          Double::class.javaObjectType, Double::class.javaObjectType, QuotazioneIndice::class.java, String::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

        // Order must match the declared parameter types: five values, the mask, then null for the
        // marker slot.
        result = localConstructor.newInstance(
            valoreMax52Sett,
            valoreMin52Sett,
            quotazione,
            tipologiaIndice,
            varAssoluta, mask, null)
        return result
    }

    override fun toJson(
      writer: JsonWriter,
      value: QuotazioneDettaglioIndice?
    ) {
        // A null value throws instead of producing JSON null; nullSafe() is the way to allow it.
        if (value == null) {
            throw kotlin.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all five names in options order through the same adapters that fromJson uses.
        writer.beginObject()
        writer.name("valoreMax52Sett")
        doubleAdapter.toJson(writer, value.valoreMax52Sett)
        writer.name("valoreMin52Sett")
        doubleAdapter.toJson(writer, value.valoreMin52Sett)
        writer.name("quotazione")
        quotazioneIndiceAdapter.toJson(writer, value.quotazione)
        writer.name("tipologiaIndice")
        stringAdapter.toJson(writer, value.tipologiaIndice)
        writer.name("varAssoluta")
        doubleAdapter.toJson(writer, value.varAssoluta)
        writer.endObject()
    }

    /**
     * Fixed label identifying this adapter wherever it is printed.
     */
    override fun toString(): kotlin.String {
        return "GeneratedJsonAdapter(QuotazioneDettaglioIndice)"
    }
}
