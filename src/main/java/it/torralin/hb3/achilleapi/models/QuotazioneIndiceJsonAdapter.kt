/*
 * Converts a QuotazioneIndice to and from a JSON object with eleven named keys through Moshi.
 * fromJson walks the object and sends each recognised key to a shared per-type delegate adapter.
 * It records which keys appeared in a bit mask, then builds the object through a reflectively
 * found constructor that takes the eleven values plus that mask. toJson writes every key back in a
 * fixed order. The constructor lookup is cached in a field shared across calls and threads.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.time.OffsetDateTime

import java.lang.reflect.Constructor
import java.util.Objects

class QuotazioneIndiceJsonAdapter(
    moshi: Moshi) : JsonAdapter<QuotazioneIndice>() {
    /**
     * The position of each name here is the number matched in fromJson's when branches and the bit
     * cleared in mask0, so inserting or reordering a name means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mercato", 
        "codice", "desc", "data", "valoreMax", 
        "valoreMin", "trend", "varPerc", "ultimoPrezzo", 
        "apertura", "chiusura")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mercato")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "data")

    /**
     * javaObjectType selects java.lang.Double, matching the nullable Double? properties, and the
     * same delegate serves all six Double fields.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "valoreMax")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "trend")

    /**
     * This field is filled lazily on the first fromJson call. Volatile makes a stored reference
     * visible to other threads, and concurrent first calls may each look up and store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<QuotazioneIndice>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(QuotazioneIndice)"
    }

    override fun fromJson(reader: JsonReader): QuotazioneIndice {
        reader.beginObject()

        // Each field read clears its bit, so the defaults constructor only fills the missing ones
        var mask0 = -1
        var mercato: String? = null
        var codice: String? = null
        var desc: String? = null
        var data: OffsetDateTime? = null
        var valoreMax: Double? = null
        var valoreMin: Double? = null
        var trend: Int? = null
        var varPerc: Double? = null
        var ultimoPrezzo: Double? = null
        var apertura: Double? = null
        var chiusura: Double? = null

        // Duplicate keys are not rejected: a later occurrence overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mercato = this.stringAdapter.fromJson(reader)
                    // Each constant is the complement of one bit: -2 is ~1 (bit 0), -9 is ~8 (bit
                    // 3), -1025 is ~1024 (bit 10). A key sent with JSON null still clears its bit,
                    // so that property gets null rather than its default. For example, reading
                    // only mercato and trend gives -1 and -2 and -65 = -66, with only bits 0 and 6
                    // clear.
                    mask0 = mask0 and -2
                }
                1 -> {
                    codice = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    desc = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    data = this.offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    valoreMax = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    valoreMin = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and -33
                }
                6 -> {
                    trend = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and -65
                }
                7 -> {
                    varPerc = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and -129
                }
                8 -> {
                    ultimoPrezzo = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and -257
                }
                9 -> {
                    apertura = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and -513
                }
                10 -> {
                    chiusura = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and -1025
                }
            }
        }
        reader.endObject()
        var constructor: Constructor<QuotazioneIndice>? = this.constructorRef
        if (constructor == null) {
            // The parameter list is the eleven property types, then an int mask and the Kotlin
            // defaults marker. It must match QuotazioneIndice's property order and types exactly,
            // or the lookup throws NoSuchMethodException.
            constructor = QuotazioneIndice::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, OffsetDateTime::class.java, Double::class.javaObjectType,
                Double::class.javaObjectType, Int::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
        }

        // The trailing null fills the marker slot. Bits still set in mask0 make the constructor
        // use each such property's default instead of the null passed for it.
        return constructor.newInstance(mercato, codice, desc, data, valoreMax, valoreMin, trend, varPerc, ultimoPrezzo, apertura, chiusura, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: QuotazioneIndice?) {
        // A null value throws a NullPointerException with this message, while null properties are
        // handed to the delegates unchanged.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        val indice = value!!
        // Keys are written in options order, and every key is always written whether or not its
        // property is null.
        writer.beginObject()
        writer.name("mercato")
        this.stringAdapter.toJson(writer, indice.mercato)
        writer.name("codice")
        this.stringAdapter.toJson(writer, indice.codice)
        writer.name("desc")
        this.stringAdapter.toJson(writer, indice.desc)
        writer.name("data")
        this.offsetDateTimeAdapter.toJson(writer, indice.data)
        writer.name("valoreMax")
        this.doubleAdapter.toJson(writer, indice.valoreMax)
        writer.name("valoreMin")
        this.doubleAdapter.toJson(writer, indice.valoreMin)
        writer.name("trend")
        this.intAdapter.toJson(writer, indice.trend)
        writer.name("varPerc")
        this.doubleAdapter.toJson(writer, indice.varPerc)
        writer.name("ultimoPrezzo")
        this.doubleAdapter.toJson(writer, indice.ultimoPrezzo)
        writer.name("apertura")
        this.doubleAdapter.toJson(writer, indice.apertura)
        writer.name("chiusura")
        this.doubleAdapter.toJson(writer, indice.chiusura)
        writer.endObject()
    }
}
