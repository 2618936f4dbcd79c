/*
 * Reads and writes ProfiloCalendarPattern as a JSON object through Moshi, handling all nine keys
 * the same way. fromJson walks the object once and maps each recognised key, by its index, to an
 * Int, Double or String adapter. It drops unrecognised keys together with their values, then calls
 * the constructor, so keys that never appear stay null. toJson emits all nine keys in declaration
 * order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProfiloCalendarPatternJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfiloCalendarPattern>() {

    /**
     * Indices follow this order. For example, "status" is entry 5, so the when sends it to status.
     * Any key added here needs its own branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "amount",
        "currency",
        "transactionType",
        "otherAccount",
        "status",
        "statusDate",
        "entryId",
        "operazioneAssociata")

    /**
     * id, status and entryId share this boxed Int adapter, so each of them accepts a JSON null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    /**
     * amount is read as a boxed Double, so a JSON null yields null rather than 0.0.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "amount")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "currency")

    override fun fromJson(reader: JsonReader): ProfiloCalendarPattern {
        reader.beginObject()
        var id: Int? = null
        var amount: Double? = null
        var currency: String? = null
        var transactionType: String? = null
        var otherAccount: String? = null
        var status: Int? = null
        var statusDate: String? = null
        var entryId: Int? = null
        var operazioneAssociata: String? = null
        // The loop ends at the object's closing brace. If a key occurs twice, the later value
        // wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = integerAdapter.fromJson(reader)
                1 -> amount = doubleAdapter.fromJson(reader)
                2 -> currency = stringAdapter.fromJson(reader)
                3 -> transactionType = stringAdapter.fromJson(reader)
                4 -> otherAccount = stringAdapter.fromJson(reader)
                5 -> status = integerAdapter.fromJson(reader)
                6 -> statusDate = stringAdapter.fromJson(reader)
                7 -> entryId = integerAdapter.fromJson(reader)
                8 -> operazioneAssociata = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including a nested object or array,
                    // which leaves the reader at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are passed as null, the same as the constructor defaults.
        return ProfiloCalendarPattern(
            id = id,
            amount = amount,
            currency = currency,
            transactionType = transactionType,
            otherAccount = otherAccount,
            status = status,
            statusDate = statusDate,
            entryId = entryId,
            operazioneAssociata = operazioneAssociata)
    }

    override fun toJson(writer: JsonWriter, value: ProfiloCalendarPattern?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, value.id)
        writer.name("amount")
        doubleAdapter.toJson(writer, value.amount)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("transactionType")
        stringAdapter.toJson(writer, value.transactionType)
        writer.name("otherAccount")
        stringAdapter.toJson(writer, value.otherAccount)
        writer.name("status")
        integerAdapter.toJson(writer, value.status)
        writer.name("statusDate")
        stringAdapter.toJson(writer, value.statusDate)
        writer.name("entryId")
        integerAdapter.toJson(writer, value.entryId)
        writer.name("operazioneAssociata")
        stringAdapter.toJson(writer, value.operazioneAssociata)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(ProfiloCalendarPattern)")
    }
}
