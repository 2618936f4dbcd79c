package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * Reads and writes QuotazioneDettaglioCambio. The nested quotazione member goes through the
 * adapter that moshi supplies for QuotazioneCambio.
 */
class QuotazioneDettaglioCambioJsonAdapter(moshi: c0) : r<QuotazioneDettaglioCambio>() {

    /**
     * Each name's index here is its branch in the read loop and the mask bit it clears. The seven
     * names use bits 0 to 6.
     */
    private val options: JsonReader.a = JsonReader.a.a("valoreMax52Sett", "valoreMin52Sett", "quotazione", "fixingVarPerc", "fixingPrec", "fixingDatePrec", "fixingVarAssoluta")

    private val doubleAdapter: r<Double?> = moshi.d(Double::class.javaObjectType, emptySet(), "valoreMax52Sett")

    private val quotazioneCambioAdapter: r<QuotazioneCambio?> = moshi.d(QuotazioneCambio::class.java, emptySet(), "quotazione")

    private val offsetDateTimeAdapter: r<OffsetDateTime?> = moshi.d(OffsetDateTime::class.java, emptySet(), "fixingDatePrec")

    /**
     * Cached after the first lookup. Concurrent first calls only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<QuotazioneDettaglioCambio>? = null

    override fun a(reader: com.squareup.moshi.JsonReader): QuotazioneDettaglioCambio {
        var result: QuotazioneDettaglioCambio
        // Each property read clears its bit; the constructor applies defaults for the bits still set.
        var mask = -1
        reader.c()
        var valoreMax52Sett: Double? = null
        var valoreMin52Sett: Double? = null
        var quotazione: QuotazioneCambio? = null
        var fixingVarPerc: Double? = null
        var fixingPrec: Double? = null
        var fixingDatePrec: OffsetDateTime? = null
        var fixingVarAssoluta: Double? = null
        // Example: reading only quotazione and fixingPrec clears bits 2 and 4, leaving mask
        // 0xffffffeb.
        while (reader.g()) {
            when (reader.r(this.options)) {
                -1 -> {
                    // Names not in options leave the mask unchanged, so the matching fields keep
                    // their null defaults.
                    reader.t()
                    reader.z()
                }
                0 -> {
                    valoreMax52Sett = this.doubleAdapter.a(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    valoreMin52Sett = this.doubleAdapter.a(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    quotazione = this.quotazioneCambioAdapter.a(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    fixingVarPerc = this.doubleAdapter.a(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    fixingPrec = this.doubleAdapter.a(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    fixingDatePrec = this.offsetDateTimeAdapter.a(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    fixingVarAssoluta = this.doubleAdapter.a(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.e()
        // Reflection is necessary due to a lack of support for default parameters.
        val localConstructor: Constructor<QuotazioneDettaglioCambio> = this.constructorRef ?: QuotazioneDettaglioCambio::class.java.getDeclaredConstructor(
          Double::class.javaObjectType, Double::class.javaObjectType, QuotazioneCambio::class.java, Double::class.javaObjectType, Double::class.javaObjectType, OffsetDateTime::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType, b.c)!!.also { this.constructorRef = it }

        // Arguments follow the parameter types above: seven field values, then the mask, then
        // null.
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

    override fun f(
      writer: z,
      value: QuotazioneDettaglioCambio?
    ) {
        // Null input throws. Callers that need a null result wrap the adapter with .nullSafe(), as
        // the message says.
        if (value == null) {
            throw kotlin.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven names are written on every call, in options order.
        writer.c()
        writer.h("valoreMax52Sett")
        this.doubleAdapter.f(writer, value.valoreMax52Sett)
        writer.h("valoreMin52Sett")
        this.doubleAdapter.f(writer, value.valoreMin52Sett)
        writer.h("quotazione")
        this.quotazioneCambioAdapter.f(writer, value.quotazione)
        writer.h("fixingVarPerc")
        this.doubleAdapter.f(writer, value.fixingVarPerc)
        writer.h("fixingPrec")
        this.doubleAdapter.f(writer, value.fixingPrec)
        writer.h("fixingDatePrec")
        this.offsetDateTimeAdapter.f(writer, value.fixingDatePrec)
        writer.h("fixingVarAssoluta")
        this.doubleAdapter.f(writer, value.fixingVarAssoluta)
        writer.f()
    }

    override fun toString(): kotlin.String {
        return "GeneratedJsonAdapter(QuotazioneDettaglioCambio)"
    }
}
