/*
 * Converts UbiPushSendMessageOptions to and from a JSON object with six optional keys. Strings,
 * booleans, a long and an OffsetDateTime are each delegated to an adapter fetched from Moshi at
 * construction. fromJson collects the values and a presence mask, then calls the Kotlin defaults
 * constructor, which is cached in constructorRef after its first reflective lookup. toJson writes
 * every key in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * Moshi adapter for [UbiPushSendMessageOptions].
 */
class UbiPushSendMessageOptionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UbiPushSendMessageOptions>() {
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "callType")

    /**
     * javaObjectType selects boxed java.lang.Boolean, so a JSON null reads as null and the type
     * matches the nullable constructor parameters; this adapter is shared by live and record.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "live")

    /**
     * The boxed Long is used for the same reason, letting duration be null instead of failing on a
     * primitive.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "duration")

    /**
     * How creationDate text is parsed depends on whatever OffsetDateTime adapter the Moshi
     * instance has registered.
     */
    private val offsetDateTimeAdapter:
        JsonAdapter<OffsetDateTime?> = moshi.adapter(
            OffsetDateTime::class.java,
            emptySet(),
            "creationDate",
        )

    /**
     * Positions in this list are the indices matched in fromJson, from 0 for callType to 5 for
     * creationDate.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "callType",
            "recordingType",
            "live",
            "duration",
            "record",
            "creationDate",
        )

    // Cached synthetic defaults constructor, looked up on first use.
    @Volatile
    private var constructorRef: Constructor<UbiPushSendMessageOptions>? = null

    override fun fromJson(reader: JsonReader): UbiPushSendMessageOptions {
        reader.beginObject()

        var callType: String? = null
        var recordingType: String? = null
        var live: Boolean? = null
        var duration: Long? = null
        var record: Boolean? = null
        var creationDate: OffsetDateTime? = null

        // Bit n stands for the nth name in options and stays set when that key is absent. Example:
        // a body with only live and creationDate clears bits 2 and 5, giving 0xFFFFFFDB = -37, so
        // the other four take their defaults.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name is left unconsumed by selectName, so both the name and
                    // its value are skipped, which ignores unknown keys.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    callType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    recordingType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    live = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    duration = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    record = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    creationDate = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup must list the boxed types in declaration order, then the int mask and the
        // marker type, or getDeclaredConstructor will not find the defaults constructor.
        val localConstructor: Constructor<UbiPushSendMessageOptions> =
            this.constructorRef ?: UbiPushSendMessageOptions::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                Boolean::class.javaObjectType, Long::class.javaObjectType,
                Boolean::class.javaObjectType, OffsetDateTime::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            callType,
            recordingType,
            live,
            duration,
            record,
            creationDate,
            mask0,
            null,
        )
    }

    override
    /**
     * Null input throws instead of writing. Each key is always named, but whether a null value's
     * key appears in the output depends on the writer's serializeNulls setting.
     */
    fun toJson(writer: JsonWriter, value: UbiPushSendMessageOptions?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("callType")
        stringAdapter.toJson(writer, value.callType)
        writer.name("recordingType")
        stringAdapter.toJson(writer, value.recordingType)
        writer.name("live")
        booleanAdapter.toJson(writer, value.live)
        writer.name("duration")
        longAdapter.toJson(writer, value.duration)
        writer.name("record")
        booleanAdapter.toJson(writer, value.record)
        writer.name("creationDate")
        offsetDateTimeAdapter.toJson(writer, value.creationDate)
        writer.endObject()
    }

    /**
     * This label appears when the adapter is printed, for example in debugging output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(UbiPushSendMessageOptions)"
    }
}
