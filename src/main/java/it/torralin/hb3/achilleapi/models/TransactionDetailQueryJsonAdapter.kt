/*
 * Reads and writes TransactionDetailQuery as a JSON object. fromJson matches each key against four
 * known names and decodes its value with a shared String or Double adapter. It clears one mask bit
 * for each property it sees and creates the object through the cached defaults constructor. toJson
 * writes all four properties in order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransactionDetailQueryJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionDetailQuery>() {
    /**
     * selectName returns the position in this list, which must line up with branches 0 to 3 in
     * fromJson.
     */
    private val options = JsonReader.Options.of("account", "date", "amount", "nativeId")
    /**
     * Used for account, date and nativeId alike.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "account")
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")
    @Volatile
    private var constructorRef: Constructor<TransactionDetailQuery>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TransactionDetailQuery)"

    override fun fromJson(reader: JsonReader): TransactionDetailQuery {
        var account: String? = null
        var date: String? = null
        var amount: Double? = null
        var nativeId: String? = null
        // -1 has bits 0 to 3 set; the masks -2, -3, -5 and -9 clear bits 0, 1, 2 and 3.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    account = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 4294967294.toInt()
                }
                1 -> {
                    date = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 4294967293.toInt()
                }
                2 -> {
                    amount = doubleAdapter.fromJson(reader)
                    mask1 = mask1 and 4294967291.toInt()
                }
                3 -> {
                    nativeId = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 4294967287.toInt()
                }
            }
        }
        reader.endObject()
        // Properties whose mask bit is still set get their default values from the synthetic constructor
        val localConstructor: Constructor<TransactionDetailQuery> = this.constructorRef ?:
            TransactionDetailQuery::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: {"amount": 5.0} leaves mask1 at -5, so account, date and nativeId take their
        // defaults while amount is 5.0.
        return localConstructor.newInstance(account, date, amount, nativeId, mask1, null)
    }

    override fun toJson(writer: JsonWriter, value: TransactionDetailQuery?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All four names are always written, in the same order as options.
        writer.beginObject()
        writer.name("account")
        stringAdapter.toJson(writer, value.account)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("amount")
        doubleAdapter.toJson(writer, value.amount)
        writer.name("nativeId")
        stringAdapter.toJson(writer, value.nativeId)
        writer.endObject()
    }

}
