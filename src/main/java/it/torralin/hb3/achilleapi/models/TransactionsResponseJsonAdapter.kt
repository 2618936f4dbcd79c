/*
 * Converts TransactionsResponse to and from JSON objects with values and totalCount properties,
 * using a Moshi adapter for List<Transaction> and a nullable Int adapter. fromJson records the
 * names present in a two-bit mask and builds the result through the cached default-arguments
 * constructor. toJson writes both properties in order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

@Suppress("unused")
class TransactionsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransactionsResponse>() {
    /**
     * Index 0 maps to bit 0 and index 1 maps to bit 1 of mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("values", "totalCount")

    /**
     * Moshi resolves the Transaction elements through whatever adapter it has registered for that
     * class.
     */
    private val listOfTransactionAdapter: JsonAdapter<List<Transaction>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Transaction::class.java),
            emptySet(), "values")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "totalCount")

    @Volatile
    private var cachedConstructor: Constructor<TransactionsResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TransactionsResponse)"

    @Suppress("MagicNumber")
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): TransactionsResponse {
        // Example: a body with only totalCount clears bit 1, giving 0xFFFFFFFD, so values takes
        // its default null.
        var mask0 = -1
        var values: List<Transaction>? = null
        var totalCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    values = listOfTransactionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    totalCount = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Read once so that the null check and the use share one reference; a concurrent first
        // call only repeats the lookup.
        val localConstructor: Constructor<TransactionsResponse>? = cachedConstructor
        val result = if (localConstructor == null) {
            // List, Int, then the Int mask and DefaultConstructorMarker must match
            // TransactionsResponse's constructor with defaults, or NoSuchMethodException is
            // thrown.
            val constructor = TransactionsResponse::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.cachedConstructor = constructor
            constructor
        } else {
            localConstructor
        }
        return result.newInstance(
            values,
            totalCount,
            mask0,
            null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: TransactionsResponse?) {
        // Wrap this adapter with nullSafe() to write a nullable TransactionsResponse.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("values")
        listOfTransactionAdapter.toJson(writer, value.values)
        writer.name("totalCount")
        intAdapter.toJson(writer, value.totalCount)
        writer.endObject()
    }
}
