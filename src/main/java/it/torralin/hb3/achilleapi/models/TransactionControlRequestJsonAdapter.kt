/*
 * Converts TransactionControlRequest to and from JSON with Moshi. fromJson reads the object key by
 * key and hands each known key's value to a per-property adapter built once in the constructor,
 * recording in a bit mask which keys were present. It then builds the instance through the data
 * class's defaults constructor, found by reflection and cached for later calls. toJson writes both
 * keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class TransactionControlRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<TransactionControlRequest>() {

    val options: JsonReader.Options = JsonReader.Options.of("transactionControls", "documentId")

    private val transactionControlsAdapter =
        moshi.adapter<List<TransactionControlreq>>(
            Types.newParameterizedType(
                List::class.java,
                TransactionControlreq::class.java
            ),
            emptySet(),
            "transactionControls"
        )

    private val documentIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "documentId")

    // Cached defaults constructor, looked up on first use
    @Volatile
    private var constructorRef: Constructor<TransactionControlRequest>? = null


    override fun fromJson(reader: JsonReader): TransactionControlRequest? {

        var transactionControlsList: List<TransactionControlreq>? = null
        var documentId: String? = null
        // Every bit starts set, meaning "use the property default". Bit 0 is cleared for
        // transactionControls and bit 1 for documentId once that key is read, even when its JSON
        // value is null.
        var mask: Int = -1

        reader.beginObject();

        while (reader.hasNext()) {

            when (reader.selectName(options)) {

                0 -> transactionControlsList = transactionControlsAdapter.fromJson(reader)
                    .also { mask = mask and 0xfffffffe.toInt() }


                1 -> documentId = documentIdAdapter.fromJson(reader)
                    .also { mask = mask and 0xfffffffd.toInt() }

                -1 -> {
                    // selectName returns -1 for a key not in options; the name has to be consumed
                    // before its value can be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject();

        // Parameters follow the data class properties in order, then the int mask and the marker.
        // Example: input holding only documentId gives mask 0xfffffffd, so bit 0 stays set and
        // transactionControls falls back to its null default.
        val localConstructor: Constructor<TransactionControlRequest> = this.constructorRef
            ?: TransactionControlRequest::class
                .java
                .getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }

        return localConstructor
            .newInstance(
                transactionControlsList,
                documentId,
                mask,
                null
            )


    }


    override fun toJson(writer: JsonWriter, value: TransactionControlRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("transactionControls");
            transactionControlsAdapter.toJson(writer, value.transactionControls);
            writer.name("documentId");
            documentIdAdapter.toJson(writer, value.documentId);
            writer.endObject();
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${TransactionControlRequest::class.simpleName})"
    }
}
