/*
 * Converts InteractserviceXsdResponse to and from JSON. The constructor resolves its element and
 * list adapters once from Moshi. fromJson reads keys in any order through the options table, and
 * toJson writes all five keys in a fixed order. The options order, the branch indices and the
 * writer calls must stay in step.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InteractserviceXsdResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InteractserviceXsdResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("messages", "version", "sessionId",
        "statusCode", "offerLists")

    /**
     * The list adapter comes from Moshi's collection support for List<AdvisoryMessage>, so each
     * element is decoded by the adapter Moshi resolves for AdvisoryMessage, and a JSON null for
     * the key gives a null list.
     */
    private val messagesAdapter: JsonAdapter<List<AdvisoryMessage>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, AdvisoryMessage::class.java), emptySet(), "messages")

    /**
     * Serves both version and sessionId.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "version")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "statusCode")

    private val offerListsAdapter: JsonAdapter<List<OfferList>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, OfferList::class.java), emptySet(), "offerLists")

    override fun toString(): String = "GeneratedJsonAdapter(InteractserviceXsdResponse)"

    /**
     * Unknown keys are skipped, absent keys stay null, and a repeated key keeps its last value.
     * The reader must be positioned at an object, or beginObject throws.
     */
    override fun fromJson(reader: JsonReader): InteractserviceXsdResponse {
        reader.beginObject()
        var messages: List<AdvisoryMessage>? = null
        var version: String? = null
        var sessionId: String? = null
        var statusCode: Int? = null
        var offerLists: List<OfferList>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> messages = messagesAdapter.fromJson(reader)
                1 -> version = stringAdapter.fromJson(reader)
                2 -> sessionId = stringAdapter.fromJson(reader)
                3 -> statusCode = integerAdapter.fromJson(reader)
                4 -> offerLists = offerListsAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        return InteractserviceXsdResponse(
                messages = messages,
                version = version,
                sessionId = sessionId,
                statusCode = statusCode,
                offerLists = offerLists
        )
    }

    override fun toJson(
            writer: JsonWriter,
            value: InteractserviceXsdResponse?
    ) {
        // A null model is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messages")
        messagesAdapter.toJson(writer, value.messages)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("sessionId")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("statusCode")
        integerAdapter.toJson(writer, value.statusCode)
        writer.name("offerLists")
        offerListsAdapter.toJson(writer, value.offerLists)
        writer.endObject()
    }
}
