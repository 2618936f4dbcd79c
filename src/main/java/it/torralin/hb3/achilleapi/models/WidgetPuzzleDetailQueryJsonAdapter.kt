/*
 * Converts WidgetPuzzleDetailQuery, a set of filters on categories, movements, accounts,
 * transaction types and amount bounds, to and from a JSON object with eight keys. Fields of the
 * same type share one delegate: one for string lists, one for boxed integers and one for strings.
 * fromJson matches each key to its option index, skips unknown keys and builds the query after
 * endObject with nulls for missing keys. toJson writes all eight keys in the order of options.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WidgetPuzzleDetailQueryJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetPuzzleDetailQuery>() {
    /**
     * The JSON key set_p1 maps to the property setP1. The indices run from set_p1 at 0 to amountTo
     * at 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("set_p1", "catId", "movementId", "account", "transactionTypes", "transactions", "amountFrom", "amountTo")

    /**
     * This adapter is shared by set_p1 and transactionTypes, since both are lists of strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "set_p1")

    /**
     * javaObjectType gives the boxed Integer, so catId, movementId and transactions can each be
     * null. All three read through this one adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "catId")

    /**
     * account, amountFrom and amountTo all go through this string adapter, so the amount bounds
     * are kept as text. Moshi's reader returns a JSON number in its string form here, so 10.5
     * becomes "10.5".
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "account")

    override fun toString(): String = "GeneratedJsonAdapter(WidgetPuzzleDetailQuery)"

    override fun fromJson(reader: JsonReader): WidgetPuzzleDetailQuery {
        var setP1: List<String>? = null
        var catId: Int? = null
        var movementId: Int? = null
        var account: String? = null
        var transactionTypes: List<String>? = null
        var transactions: Int? = null
        var amountFrom: String? = null
        var amountTo: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Every branch reassigns its local, so if a key is repeated the last value read wins.
            when (reader.selectName(options)) {
                0 -> setP1 = nullableListOfStringAdapter.fromJson(reader)
                1 -> catId = nullableIntAdapter.fromJson(reader)
                2 -> movementId = nullableIntAdapter.fromJson(reader)
                3 -> account = nullableStringAdapter.fromJson(reader)
                4 -> transactionTypes = nullableListOfStringAdapter.fromJson(reader)
                5 -> transactions = nullableIntAdapter.fromJson(reader)
                6 -> amountFrom = nullableStringAdapter.fromJson(reader)
                7 -> amountTo = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unrecognised key and its whole value are consumed, which keeps the reader
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every default is null, so an absent key and a JSON null give the same value.
        return WidgetPuzzleDetailQuery(setP1, catId, movementId, account, transactionTypes, transactions, amountFrom, amountTo)
    }

    override fun toJson(writer: JsonWriter, value: WidgetPuzzleDetailQuery?) {
        // A null top-level value is rejected; null fields inside a value go through their shared
        // delegates.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is written as set_p1, matching the name read in fromJson, so a value read and
        // then written keeps its JSON key.
        writer.name("set_p1")
        nullableListOfStringAdapter.toJson(writer, value.setP1)
        writer.name("catId")
        nullableIntAdapter.toJson(writer, value.catId)
        writer.name("movementId")
        nullableIntAdapter.toJson(writer, value.movementId)
        writer.name("account")
        nullableStringAdapter.toJson(writer, value.account)
        writer.name("transactionTypes")
        nullableListOfStringAdapter.toJson(writer, value.transactionTypes)
        writer.name("transactions")
        nullableIntAdapter.toJson(writer, value.transactions)
        writer.name("amountFrom")
        nullableStringAdapter.toJson(writer, value.amountFrom)
        writer.name("amountTo")
        nullableStringAdapter.toJson(writer, value.amountTo)
        writer.endObject()
    }
}
