/*
 * Converts UbiPushSendMessageRequest to and from a JSON object with the keys event, room_id and
 * data. The nested data object is handled by an adapter that Moshi supplies for
 * UbiPushSendMessageData. Reading tracks which keys appeared in a bit mask and then builds the
 * request through the cached Kotlin defaults constructor. Writing emits all three keys in order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [UbiPushSendMessageRequest].
 */
class UbiPushSendMessageRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UbiPushSendMessageRequest>() {
    /**
     * The same String adapter reads and writes both event and room_id.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "event")

    /**
     * The adapter is typed as nullable, so a missing or null data object yields a request whose
     * data is null.
     */
    private val nullableUbiPushSendMessageDataAdapter:
        JsonAdapter<UbiPushSendMessageData?> =
            moshi.adapter(
                UbiPushSendMessageData::class.java,
                emptySet(),
                "data",
            )

    /**
     * The wire name room_id maps to the roomId property; its index 1 must match the branch that
     * assigns roomId.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("event", "room_id", "data")

    // Cached synthetic defaults constructor, looked up on first use.
    @Volatile
    private var constructorRef: Constructor<UbiPushSendMessageRequest>? = null

    override fun fromJson(reader: JsonReader): UbiPushSendMessageRequest {
        reader.beginObject()

        var event: String? = null
        var roomId: String? = null
        var ubiPushSendMessageData: UbiPushSendMessageData? = null

        // Starts with every default enabled. Example: a body with event and data clears bits 0 and
        // 2, giving 0xFFFFFFFA = -6, so only roomId takes its default.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped name first, because selectName does not consume an
                    // unmatched name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    event = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    roomId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    ubiPushSendMessageData = nullableUbiPushSendMessageDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // The reflective lookup runs only while constructorRef is empty; later calls reuse the
        // cached constructor.
        val localConstructor: Constructor<UbiPushSendMessageRequest> =
            this.constructorRef ?: UbiPushSendMessageRequest::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                UbiPushSendMessageData::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(event, roomId, ubiPushSendMessageData, mask0, null)
    }

    /**
     * Writes event, room_id and data in that fixed order, and throws on a null request rather than
     * emitting JSON null.
     */
    override fun toJson(writer: JsonWriter, value: UbiPushSendMessageRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        stringAdapter.toJson(writer, value.event)
        writer.name("room_id")
        stringAdapter.toJson(writer, value.roomId)
        writer.name("data")
        nullableUbiPushSendMessageDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UbiPushSendMessageRequest)"
    }
}
