/*
 * Converts between a JSON object and QuotazioneCambio with Moshi. fromJson walks the object's
 * names once and sends each known name through one of three shared value adapters. It records in a
 * bit mask which names appeared, then builds the instance through a cached reflective constructor
 * that takes the twelve values, the mask and a trailing marker. toJson writes the same twelve
 * names back in the order listed in options. The options list, the when branches, the mask bits
 * and the constructor parameter order all follow one index order and must change together.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class QuotazioneCambioJsonAdapter(moshi: Moshi) : JsonAdapter<QuotazioneCambio>() {

    /**
     * selectName returns the position of a matched name in this list, so positions 0 to 11 are
     * both the when branch and the mask bit number. Inserting or reordering a name shifts every
     * branch and bit after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mercato", "codice", "desc", "data", "valoreMax", "valoreMin", "apertura", "chiusura", "miglioreLettera", "miglioreDenaro", "fixing", "fixingDate")

    /**
     * One adapter instance serves mercato, codice and desc.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mercato")

    /**
     * Shared by data and fixingDate.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "data")

    /**
     * Boxed Double, matching the Double::class.javaObjectType parameters of the reflective
     * constructor, so a null value can reach a nullable slot. It is shared by the eight numeric
     * properties.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "valoreMax")

    @Volatile
    private var constructorRef: Constructor<QuotazioneCambio>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): QuotazioneCambio {
        var result: QuotazioneCambio
        // Each property read clears its bit; the constructor applies defaults for the bits still set.
        var mask = -1
        // Throws before any field is read if the next token is not an object start.
        reader.beginObject()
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
        // Loops until the object's closing brace. A name seen twice overwrites the earlier value
        // and clears a bit that is already clear, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Names not in options make selectName return -1. The name is skipped together
                    // with its value, so extra JSON keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mercato = this.stringAdapter.fromJson(reader)
                    // 0xfffffffe clears bit 0 only. Example: if the object holds only mercato and
                    // data, mask goes from -1 to 0xfffffffe, then to 0xfffffff6 when data clears
                    // bit 3. Bits 1, 2 and 4 to 11 stay set, so those ten parameters take their
                    // defaults.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    codice = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    desc = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    data = this.offsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    valoreMax = this.doubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    valoreMin = this.doubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    apertura = this.doubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    chiusura = this.doubleAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    miglioreLettera = this.doubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    miglioreDenaro = this.doubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    fixing = this.doubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    fixingDate = this.offsetDateTimeAdapter.fromJson(reader)
                    // Bit 11 is the last bit used. Bits 12 to 31 stay set and match no constructor
                    // parameter.
                    mask = mask and 0xfffff7ff.toInt()
                }
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object. A caller
        // reading it as a nested value relies on that position.
        reader.endObject()
        // Reflection is necessary due to a lack of support for default parameters.
        val localConstructor: Constructor<QuotazioneCambio> = this.constructorRef ?: QuotazioneCambio::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java, String::class.java, OffsetDateTime::class.java, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, OffsetDateTime::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)!!.also { this.constructorRef = it }

        // Arguments follow the declared parameter order: the twelve values, then the mask, then
        // null for the DEFAULT_CONSTRUCTOR_MARKER slot.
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

    override fun toJson(writer: JsonWriter, value: QuotazioneCambio?) {
        // Rejects a null value instead of writing a JSON null. Callers who need null output wrap
        // the adapter with nullSafe(), as the message says.
        if (value == null) {
            throw kotlin.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property name is written, in options order, through the same adapter instances
        // that fromJson uses.
        writer.beginObject()
        writer.name("mercato")
        this.stringAdapter.toJson(writer, value.mercato)
        writer.name("codice")
        this.stringAdapter.toJson(writer, value.codice)
        writer.name("desc")
        this.stringAdapter.toJson(writer, value.desc)
        writer.name("data")
        this.offsetDateTimeAdapter.toJson(writer, value.data)
        writer.name("valoreMax")
        this.doubleAdapter.toJson(writer, value.valoreMax)
        writer.name("valoreMin")
        this.doubleAdapter.toJson(writer, value.valoreMin)
        writer.name("apertura")
        this.doubleAdapter.toJson(writer, value.apertura)
        writer.name("chiusura")
        this.doubleAdapter.toJson(writer, value.chiusura)
        writer.name("miglioreLettera")
        this.doubleAdapter.toJson(writer, value.miglioreLettera)
        writer.name("miglioreDenaro")
        this.doubleAdapter.toJson(writer, value.miglioreDenaro)
        writer.name("fixing")
        this.doubleAdapter.toJson(writer, value.fixing)
        writer.name("fixingDate")
        this.offsetDateTimeAdapter.toJson(writer, value.fixingDate)
        writer.endObject()
    }

    /**
     * Fixed label that identifies this adapter wherever it is printed.
     */
    override fun toString(): kotlin.String {
        return "GeneratedJsonAdapter(QuotazioneCambio)"
    }
}
