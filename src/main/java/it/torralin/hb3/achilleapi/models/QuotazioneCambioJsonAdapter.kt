package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * Reads and writes QuotazioneCambio as a JSON object with twelve named members. Members absent
 * from the input keep the constructor's defaults.
 */
class QuotazioneCambioJsonAdapter(moshi: c0) : r<QuotazioneCambio>() {

    /**
     * Each name's position in this list is its branch number in the read loop and the mask bit
     * that branch clears. Reordering the list means changing both.
     */
    private val options: JsonReader.a = JsonReader.a.a("mercato", "codice", "desc", "data", "valoreMax", "valoreMin", "apertura", "chiusura", "miglioreLettera", "miglioreDenaro", "fixing", "fixingDate")

    private val stringAdapter: r<String> = moshi.d(String::class.java, emptySet(), "mercato")

    private val offsetDateTimeAdapter: r<OffsetDateTime> = moshi.d(OffsetDateTime::class.java, emptySet(), "data")

    private val doubleAdapter: r<Double?> = moshi.d(Double::class.javaObjectType, emptySet(), "valoreMax")

    /**
     * Cached after the first lookup. Concurrent first calls may each do the lookup, but they find
     * the same constructor, so the race only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<QuotazioneCambio>? = null

    override fun a(reader: com.squareup.moshi.JsonReader): QuotazioneCambio {
        var result: QuotazioneCambio
        // Each property read clears its bit; the constructor applies defaults for the bits still set.
        var mask = -1
        reader.c()
        var mercato: String? = null
        var codice: String? = null
        var desc: String? = null
        var data: OffsetDateTime? = null
        var valoreMax: Double? = null
        var valoreMin: Double? = null
        var apertura: Double? = null
        var chiusura: Double? = null
        var miglioreLettera: Double? = null
        var miglioreDenaro: Double? = null
        var fixing: Double? = null
        var fixingDate: OffsetDateTime? = null
        // Example: reading only mercato and data clears bits 0 and 3, leaving mask 0xfffffff6. The
        // other ten fields then take their defaults.
        while (reader.g()) {
            when (reader.r(this.options)) {
                -1 -> {
                    // Names not in options leave the mask untouched, and their values never reach
                    // the result.
                    reader.t()
                    reader.z()
                }
                0 -> {
                    mercato = this.stringAdapter.a(reader)
                    // Option n clears bit n. 0xfffffffe clears bit 0, and 0xfffff7ff clears bit
                    // 11.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    codice = this.stringAdapter.a(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    desc = this.stringAdapter.a(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    data = this.offsetDateTimeAdapter.a(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    valoreMax = this.doubleAdapter.a(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    valoreMin = this.doubleAdapter.a(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    apertura = this.doubleAdapter.a(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    chiusura = this.doubleAdapter.a(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    miglioreLettera = this.doubleAdapter.a(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    miglioreDenaro = this.doubleAdapter.a(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    fixing = this.doubleAdapter.a(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    fixingDate = this.offsetDateTimeAdapter.a(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
            }
        }
        reader.e()
        // Reflection is necessary due to a lack of support for default parameters.
        val localConstructor: Constructor<QuotazioneCambio> = this.constructorRef ?: QuotazioneCambio::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java, String::class.java, OffsetDateTime::class.java, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, OffsetDateTime::class.java, Int::class.javaPrimitiveType, b.c)!!.also { this.constructorRef = it }

        // Arguments follow the parameter types listed above: twelve field values, then the mask,
        // then null for the last parameter.
        result = localConstructor.newInstance(
            mercato,
            codice,
            desc,
            data,
            valoreMax,
            valoreMin,
            apertura,
            chiusura,
            miglioreLettera,
            miglioreDenaro,
            fixing,
            fixingDate,
            mask, null)
        return result
    }

    override fun f(writer: z, value: QuotazioneCambio?) {
        // Null input is rejected rather than written. The message names .nullSafe() as the way to
        // accept it.
        if (value == null) {
            throw kotlin.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written on every call, in the same order as options, whatever its
        // value.
        writer.c()
        writer.h("mercato")
        this.stringAdapter.f(writer, value.mercato)
        writer.h("codice")
        this.stringAdapter.f(writer, value.codice)
        writer.h("desc")
        this.stringAdapter.f(writer, value.desc)
        writer.h("data")
        this.offsetDateTimeAdapter.f(writer, value.data)
        writer.h("valoreMax")
        this.doubleAdapter.f(writer, value.valoreMax)
        writer.h("valoreMin")
        this.doubleAdapter.f(writer, value.valoreMin)
        writer.h("apertura")
        this.doubleAdapter.f(writer, value.apertura)
        writer.h("chiusura")
        this.doubleAdapter.f(writer, value.chiusura)
        writer.h("miglioreLettera")
        this.doubleAdapter.f(writer, value.miglioreLettera)
        writer.h("miglioreDenaro")
        this.doubleAdapter.f(writer, value.miglioreDenaro)
        writer.h("fixing")
        this.doubleAdapter.f(writer, value.fixing)
        writer.h("fixingDate")
        this.offsetDateTimeAdapter.f(writer, value.fixingDate)
        writer.f()
    }

    override fun toString(): kotlin.String {
        return "GeneratedJsonAdapter(QuotazioneCambio)"
    }
}
