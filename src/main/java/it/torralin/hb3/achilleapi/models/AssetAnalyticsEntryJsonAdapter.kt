/*
 * Reads and writes AssetAnalyticsEntry as a JSON object with Moshi. fromJson matches each key
 * against a fixed options table, keeps the last value seen for each field and skips unknown keys.
 * toJson writes all six names in one fixed order. Both directions share the three delegate
 * adapters built once in the constructor.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AssetAnalyticsEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssetAnalyticsEntry>() {
    /**
     * The position of each name here is the branch number in fromJson's when, so reordering this
     * list without changing those branches puts values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "account", "month",
        "amount", "amountNormed", "accountTypeId", "currency"
    )

    /**
     * Looked up once per adapter instance; this String adapter serves account, month and currency,
     * and the last argument names the property in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "account")
    /**
     * javaObjectType gives the boxed Double and Integer types, so a JSON null can fill a nullable
     * property instead of a primitive.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "accountTypeId")

    override fun fromJson(reader: JsonReader): AssetAnalyticsEntry {
        var account: String? = null
        var month: String? = null
        var amount: Double? = null
        var amountNormed: Double? = null
        var accountTypeId: Int? = null
        var currency: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when it matches none; a key
            // repeated in the input overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> account = stringAdapter.fromJson(reader)
                1 -> month = stringAdapter.fromJson(reader)
                2 -> amount = doubleAdapter.fromJson(reader)
                3 -> amountNormed = doubleAdapter.fromJson(reader)
                4 -> accountTypeId = intAdapter.fromJson(reader)
                5 -> currency = stringAdapter.fromJson(reader)
                -1 -> {
                    // Both the unknown name and its value are skipped, so extra keys do not make
                    // parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Keys that never appear leave their fields null, so an empty object {} yields an entry
        // with every property null.
        reader.endObject()

        return AssetAnalyticsEntry(
            account = account,
            month = month,
            amount = amount,
            amountNormed = amountNormed,
            accountTypeId = accountTypeId,
            currency = currency
        )
    }

    override fun toJson(writer: JsonWriter, value: AssetAnalyticsEntry?) {
        // A null entry is rejected; callers wrap this adapter with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        stringAdapter.toJson(writer, value.account)
        writer.name("month")
        stringAdapter.toJson(writer, value.month)
        writer.name("amount")
        doubleAdapter.toJson(writer, value.amount)
        writer.name("amountNormed")
        doubleAdapter.toJson(writer, value.amountNormed)
        writer.name("accountTypeId")
        intAdapter.toJson(writer, value.accountTypeId)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AssetAnalyticsEntry)"
}
