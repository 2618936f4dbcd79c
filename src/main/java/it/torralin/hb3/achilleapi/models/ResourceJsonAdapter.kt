/*
 * Reads and writes Resource as a JSON object with four keys, handing the two lists, the string and
 * the OffsetDateTime to Moshi adapters obtained for their exact types. fromJson collects values
 * into locals and a presence mask. It then calls the default-argument constructor of Resource, so
 * keys that were not read leave their properties at the null defaults. toJson emits all four keys
 * in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ResourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Resource>() {
    /**
     * The position of each name here is what selectName returns, and the when branches 0 to 3 rely
     * on it; keys not listed give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("transactionControls",
        "globalControls", "documentID", "lastUpdateTimeStamp")

    /**
     * newParameterizedType keeps the element type, so each list element is decoded by the adapter
     * for TransactionControlResponse.
     */
    private val transactionControlsAdapter: JsonAdapter<List<TransactionControlResponse>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
            TransactionControlResponse::class.java), emptySet(), "transactionControls")

    private val globalControlsAdapter: JsonAdapter<List<GlobalControl>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, GlobalControl::class.java),
            emptySet(), "globalControls")

    private val documentIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "documentID")

    /**
     * The JSON form of the timestamp is whatever the OffsetDateTime adapter registered on this
     * Moshi instance reads and writes.
     */
    private val lastUpdateTimeStampAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "lastUpdateTimeStamp")

    /**
     * Cached after the first fromJson. The write is volatile, so other threads see it; concurrent
     * first calls just repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Resource>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Resource").append(')') }

    @Suppress("NAME_SHADOWING")
    public override fun fromJson(reader: JsonReader): Resource {
        var transactionControls: List<TransactionControlResponse>? = null
        var globalControls: List<GlobalControl>? = null
        var documentID: String? = null
        var lastUpdateTimeStamp: OffsetDateTime? = null
        // Example: if only documentID and lastUpdateTimeStamp appear, mask0 ends as -1 and
        // 0xfffffffb and 0xfffffff7, which is 0xfffffff3. Bits 0 and 1 stay set, so both lists
        // take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their whole value, nested content
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    transactionControls = transactionControlsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    globalControls = globalControlsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    documentID = documentIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    lastUpdateTimeStamp = lastUpdateTimeStampAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // The argument types must match the property order of Resource, followed by the Int mask
        // and the marker; otherwise getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<Resource> = this.constructorRef ?:
        Resource::class.java.getDeclaredConstructor(
            List::class.java,
            List::class.java,
            String::class.java,
            OffsetDateTime::class.java,
            Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            transactionControls,
            globalControls,
            documentID,
            lastUpdateTimeStamp,
            mask0,
            null
        )
    }

    /**
     * Null properties are still passed to their adapters, and the serializeNulls setting of the
     * writer decides whether those keys appear in the output.
     */
    override fun toJson(writer: JsonWriter, value: Resource?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transactionControls")
        transactionControlsAdapter.toJson(writer, value.transactionControls)
        writer.name("globalControls")
        globalControlsAdapter.toJson(writer, value.globalControls)
        writer.name("documentID")
        documentIdAdapter.toJson(writer, value.documentID)
        writer.name("lastUpdateTimeStamp")
        lastUpdateTimeStampAdapter.toJson(writer, value.lastUpdateTimeStamp)
        writer.endObject()
    }
}
