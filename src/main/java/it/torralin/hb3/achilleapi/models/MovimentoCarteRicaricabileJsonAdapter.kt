/*
 * Converts MovimentoCarteRicaricabile to and from a JSON object, handing each field to one of
 * three shared Moshi adapters for timestamps, strings and boxed doubles. fromJson accepts keys in
 * any order and records which ones appeared in a bit mask. It then builds the object through
 * Kotlin's default-argument constructor, which it finds by reflection once and caches.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

@Suppress("UNCHECKED_CAST")
class MovimentoCarteRicaricabileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MovimentoCarteRicaricabile>() {
    /**
     * This key order fixes the indices selectName returns: 0 to 5 pick the when branch and the
     * mask bit that branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "dataOperazione",
        "dataValuta",
        "descrizione",
        "importo",
        "controvaloreEuro",
        "valuta"
    )

    private val dateTimeAdapter = moshi.adapter<OffsetDateTime?>(
        OffsetDateTime::class.java,
        emptySet(),
        "dataOperazione"
    )

    private val stringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "descrizione"
    )

    /**
     * The boxed Double type lets a JSON null come through as null, which the primitive double
     * cannot hold.
     */
    private val doubleAdapter = moshi.adapter<Double?>(
        Double::class.javaObjectType,
        emptySet(),
        "importo"
    )

    /**
     * Filled on the first fromJson call and reused afterwards; if threads race, each just repeats
     * the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MovimentoCarteRicaricabile>? = null
    override fun fromJson(reader: JsonReader): MovimentoCarteRicaricabile {
        var operationDate: OffsetDateTime? = null
        var valueDate: OffsetDateTime? = null
        var description: String? = null
        var amount: Double? = null
        var euroValue: Double? = null
        var currency: String? = null
        // All bits set means every parameter takes its default. Each key read clears its own bit,
        // so a body holding only importo leaves 0xfffffff7 (bit 3 clear).
        var localMask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    operationDate = dateTimeAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null; with every default
                    // null, a missing key and an explicit null end up equal.
                    localMask0 = localMask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    valueDate = dateTimeAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    amount = doubleAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    euroValue = doubleAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xffffffef.toInt()
                }
                5 -> {
                    currency = stringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // Kotlin's synthetic constructor takes the six values, then the Int mask, then a marker
        // parameter that exists only to set its signature apart.
        val localConstructor: Constructor<MovimentoCarteRicaricabile>? = constructorRef ?:
            MovimentoCarteRicaricabile::class.java.getDeclaredConstructor(
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor!!.newInstance(
            operationDate,
            valueDate,
            description,
            amount,
            euroValue,
            currency,
            localMask0,
            null
        )
    }

    /**
     * Names are written in options order; unless the writer has serializeNulls on, Moshi drops any
     * name whose value is null.
     */
    override fun toJson(writer: JsonWriter, value: MovimentoCarteRicaricabile?) {
        // A null top-level value is rejected here; nullSafe() wraps this adapter so it writes JSON
        // null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dataOperazione")
        dateTimeAdapter.toJson(writer, value.dataOperazione)
        writer.name("dataValuta")
        dateTimeAdapter.toJson(writer, value.dataValuta)
        writer.name("descrizione")
        stringAdapter.toJson(writer, value.descrizione)
        writer.name("importo")
        doubleAdapter.toJson(writer, value.importo)
        writer.name("controvaloreEuro")
        doubleAdapter.toJson(writer, value.controvaloreEuro)
        writer.name("valuta")
        stringAdapter.toJson(writer, value.valuta)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MovimentoCarteRicaricabile)"
}
