package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

/**
 * Reads and writes QuotazioneDettaglioIndice. The nested quotazione member goes through the
 * adapter that moshi supplies for QuotazioneIndice.
 */
class QuotazioneDettaglioIndiceJsonAdapter(moshi: c0) : r<QuotazioneDettaglioIndice>() {

    /**
     * Each name's index here is its branch and the mask bit it clears. The five names use bits 0
     * to 4.
     */
    private val options: JsonReader.a =
        JsonReader.a.a("valoreMax52Sett", "valoreMin52Sett", "quotazione", "tipologiaIndice", "varAssoluta")

    private val doubleAdapter: r<Double?> =
        moshi.d(Double::class.javaObjectType, emptySet(), "valoreMax52Sett")

    private val quotazioneIndiceAdapter: r<QuotazioneIndice?> =
        moshi.d(QuotazioneIndice::class.java, emptySet(), "quotazione")

    private val stringAdapter: r<String?> =
        moshi.d(String::class.java, emptySet(), "tipologiaIndice")

    /**
     * Cached after the first lookup. Concurrent first calls only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<QuotazioneDettaglioIndice>? = null

    override fun a(reader: com.squareup.moshi.JsonReader): QuotazioneDettaglioIndice {
        var result: QuotazioneDettaglioIndice
        // Each property read clears its bit; the constructor applies defaults for the bits still set.
        var mask = -1
        reader.c()
        var valoreMax52Sett: Double? = null
        var valoreMin52Sett: Double? = null
        var quotazione: QuotazioneIndice? = null
        var tipologiaIndice: String? = null
        var varAssoluta: Double? = null
        // Example: reading only tipologiaIndice clears bit 3, leaving mask 0xfffffff7. The other
        // four fields keep their null defaults.
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> {
                    // Names not in options leave the mask unchanged.
                    reader.t()
                    reader.z()
                }
                0 -> {
                    valoreMax52Sett = doubleAdapter.a(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    valoreMin52Sett = doubleAdapter.a(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    quotazione = quotazioneIndiceAdapter.a(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    tipologiaIndice = stringAdapter.a(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    varAssoluta = doubleAdapter.a(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.e()
        // Reflection is necessary due to a lack of support for default parameters.
        val localConstructor: Constructor<QuotazioneDettaglioIndice> = this.constructorRef ?: QuotazioneDettaglioIndice::class.java.getDeclaredConstructor(
          Double::class.javaObjectType, Double::class.javaObjectType, QuotazioneIndice::class.java, String::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType, b.c).also { this.constructorRef = it }

        // Arguments follow the parameter types above: five field values, then the mask, then null.
        result = localConstructor.newInstance(
            valoreMax52Sett,
            valoreMin52Sett,
            quotazione,
            tipologiaIndice,
            varAssoluta, mask, null)
        return result
    }

    override fun f(
      writer: z,
      value: QuotazioneDettaglioIndice?
    ) {
        // Null input throws instead of writing a JSON null.
        if (value == null) {
            throw kotlin.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five names are written on every call, in options order.
        writer.c()
        writer.h("valoreMax52Sett")
        doubleAdapter.f(writer, value.valoreMax52Sett)
        writer.h("valoreMin52Sett")
        doubleAdapter.f(writer, value.valoreMin52Sett)
        writer.h("quotazione")
        quotazioneIndiceAdapter.f(writer, value.quotazione)
        writer.h("tipologiaIndice")
        stringAdapter.f(writer, value.tipologiaIndice)
        writer.h("varAssoluta")
        doubleAdapter.f(writer, value.varAssoluta)
        writer.f()
    }

    override fun toString(): kotlin.String {
        return "GeneratedJsonAdapter(QuotazioneDettaglioIndice)"
    }
}
