/*
 * Reads and writes QuotazioneDettaglioCambio as a JSON object through Moshi. fromJson matches
 * names against options and delegates each value to a numeric, nested-quote or date adapter. It
 * clears one mask bit per property found and then calls a cached reflective constructor with the
 * seven values, the mask and a marker. toJson emits the seven names in the same order. The options
 * list, the when branches, the mask bits and the constructor parameter order share one index order
 * and must stay aligned.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class QuotazioneDettaglioCambioJsonAdapter(moshi: Moshi) : JsonAdapter<QuotazioneDettaglioCambio>() {

    /**
     * A name's position here is both its when branch and its mask bit, from 0 to 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("valoreMax52Sett", "valoreMin52Sett", "quotazione", "fixingVarPerc", "fixingPrec", "fixingDatePrec", "fixingVarAssoluta")

    /**
     * Shared by the five numeric properties.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "valoreMax52Sett")

    /**
     * The whole nested quotazione object is read and written by whichever adapter moshi supplies
     * for QuotazioneCambio.
     */
    private val quotazioneCambioAdapter: JsonAdapter<QuotazioneCambio?> = moshi.adapter(QuotazioneCambio::class.java, emptySet(), "quotazione")

    /**
     * Used only for fixingDatePrec.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "fixingDatePrec")

    /**
     * Keeps the reflective constructor after its first lookup. A race between threads only repeats
     * the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<QuotazioneDettaglioCambio>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): QuotazioneDettaglioCambio {
        var result: QuotazioneDettaglioCambio
        // Each property read clears its bit; the constructor applies defaults for the bits still set.
        var mask = -1
        // Throws if the next token is not the start of an object.
        reader.beginObject()
        var valoreMax52Sett: Double? = null
        var valoreMin52Sett: Double? = null
        var quotazione: QuotazioneCambio? = null
        var fixingVarPerc: Double? = null
        var fixingPrec: Double? = null
        var fixingDatePrec: OffsetDateTime? = null
        var fixingVarAssoluta: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unmatched names return -1 and are skipped with their value, so unknown keys
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    valoreMax52Sett = this.doubleAdapter.fromJson(reader)
                    // Example: for an object holding quotazione, fixingPrec and an unknown key
                    // "extra", bits 2 and 4 are cleared, giving mask 0xffffffeb. "extra" goes
                    // through the -1 branch.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    valoreMin52Sett = this.doubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // The nested adapter consumes the entire sub-object, so the loop resumes at
                    // the next name of this object.
                    quotazione = this.quotazioneCambioAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    fixingVarPerc = this.doubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    fixingPrec = this.doubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    fixingDatePrec = this.offsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    fixingVarAssoluta = this.doubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        // Consumes the closing brace so a caller embedding this object continues at the right
        // token.
        reader.endObject()
        // Reflection is necessary due to a lack of support for default parameters.
        val localConstructor: Constructor<QuotazioneDettaglioCambio> = this.constructorRef ?: QuotazioneDettaglioCambio::class.java.getDeclaredConstructor(
          Double::class.javaObjectType, Double::class.javaObjectType, QuotazioneCambio::class.java, Double::class.javaObjectType, Double::class.javaObjectType, OffsetDateTime::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)!!.also { this.constructorRef = it }

        // Values are passed in declared parameter order, then the mask, then null for the marker
        // slot. All defaults of QuotazioneDettaglioCambio are null, so a missing key and an
        // explicit null yield the same property value.
        result = localConstructor.newInstance(
            valoreMax52Sett,
            valoreMin52Sett,
            quotazione,
            fixingVarPerc,
            fixingPrec,
            fixingDatePrec,
            fixingVarAssoluta, mask, null)
        return result
    }

    override fun toJson(
      writer: JsonWriter,
      value: QuotazioneDettaglioCambio?
    ) {
        // Refuses a null value; callers who need nullable output use nullSafe().
        if (value == null) {
            throw kotlin.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven names are written in options order, through the adapters that fromJson uses.
        writer.beginObject()
        writer.name("valoreMax52Sett")
        this.doubleAdapter.toJson(writer, value.valoreMax52Sett)
        writer.name("valoreMin52Sett")
        this.doubleAdapter.toJson(writer, value.valoreMin52Sett)
        writer.name("quotazione")
        this.quotazioneCambioAdapter.toJson(writer, value.quotazione)
        writer.name("fixingVarPerc")
        this.doubleAdapter.toJson(writer, value.fixingVarPerc)
        writer.name("fixingPrec")
        this.doubleAdapter.toJson(writer, value.fixingPrec)
        writer.name("fixingDatePrec")
        this.offsetDateTimeAdapter.toJson(writer, value.fixingDatePrec)
        writer.name("fixingVarAssoluta")
        this.doubleAdapter.toJson(writer, value.fixingVarAssoluta)
        writer.endObject()
    }

    /**
     * Fixed label shown wherever this adapter is printed.
     */
    override fun toString(): kotlin.String {
        return "GeneratedJsonAdapter(QuotazioneDettaglioCambio)"
    }
}
