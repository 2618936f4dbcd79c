/*
 * Converts between JSON objects and SplitRequest with Moshi. The splits array is handed to a
 * List<Transaction> adapter obtained from the Moshi instance, so how each element is handled
 * depends on the Transaction adapter Moshi supplies. Everything else follows the mask and
 * cached-constructor scheme of the neighbouring adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SplitRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SplitRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nativeId", "splits")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "nativeId")

    /**
     * The parameterized type keeps the element type, so each array entry is decoded as a
     * Transaction rather than as a generic map.
     */
    private val splitsAdapter: JsonAdapter<List<Transaction>?> = moshi.adapter<List<Transaction>?>(
        Types.newParameterizedType(List::class.java, Transaction::class.java), emptySet(),
        "splits")

    @Volatile
    private var constructorRef: Constructor<SplitRequest>? = null

    override fun fromJson(reader: JsonReader): SplitRequest {
        var result: SplitRequest? = null
        // Bit 0 marks nativeId and bit 1 marks splits; with both keys present the mask ends at -1
        // and -2 and -3, which is -4, so no defaults apply.
        var mask0 = -1
        var nativeId: String? = null
        var splits: List<Transaction>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    nativeId = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    splits = this.splitsAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
            }
        }

        reader.endObject()
        var localConstructorRef = this.constructorRef
        if (localConstructorRef == null) {
            localConstructorRef =
                SplitRequest::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructorRef
        }
        result = localConstructorRef.newInstance(nativeId, splits, mask0, null)

        return result!!
    }

    override fun toJson(writer: JsonWriter, value: SplitRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nativeId")
        this.stringAdapter.toJson(writer, value.nativeId)
        writer.name("splits")
        // An empty splits list is written as an empty JSON array.
        this.splitsAdapter.toJson(writer, value.splits)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SplitRequest)"
    }
}
