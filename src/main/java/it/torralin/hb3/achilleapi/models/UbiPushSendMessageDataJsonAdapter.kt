/*
 * Converts UbiPushSendMessageData to and from a JSON object with the keys initiator, users,
 * roomAlias and options. Each value is handed to a child adapter that is obtained from the Moshi
 * instance once, when this adapter is built. Reading fills local variables and records in a bit
 * mask which keys were present. It then builds the object through the Kotlin defaults constructor,
 * which is found by reflection and cached in constructorRef. Writing emits the four keys in a
 * fixed order through the same child adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [UbiPushSendMessageData].
 */
class UbiPushSendMessageDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UbiPushSendMessageData>() {
    /**
     * One String adapter serves both initiator and roomAlias; the name argument only labels error
     * messages, not the key being read.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "initiator")

    private val listOfUbiPushSendMessageUserAdapter:
        JsonAdapter<List<UbiPushSendMessageUser>> =
            moshi.adapter(
                com.squareup.moshi.Types.newParameterizedType(
                    List::class.java,
                    UbiPushSendMessageUser::class.java,
                ),
                emptySet(),
                "users",
            )

    private val ubiPushSendMessageOptionsAdapter:
        JsonAdapter<UbiPushSendMessageOptions?> =
            moshi.adapter(
                UbiPushSendMessageOptions::class.java,
                emptySet(),
                "options",
            )

    /**
     * selectName returns a key's position in this list, so the order here must match the numbered
     * branches in fromJson; reordering one without the other would send values to the wrong
     * property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("initiator", "users", "roomAlias", "options")

    // Cached synthetic defaults constructor, looked up on first use.
    @Volatile
    private var constructorRef: Constructor<UbiPushSendMessageData>? = null

    override fun fromJson(reader: JsonReader): UbiPushSendMessageData {
        reader.beginObject()

        var initiator: String? = null
        var users: List<UbiPushSendMessageUser>? = null
        var roomAlias: String? = null
        var ubiPushSendMessageOptions: UbiPushSendMessageOptions? = null

        // All bits start set, meaning every constructor parameter takes its default; each key read
        // clears its own bit. Example: a body with only users gives -1 and 0xFFFFFFFD = -3, so
        // initiator, roomAlias and options take defaults. A key present with a JSON null still
        // clears its bit, so null is passed instead of the default.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name and then
                    // its value must be skipped here; unknown keys are ignored rather than
                    // rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    initiator = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    users = listOfUbiPushSendMessageUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    roomAlias = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    ubiPushSendMessageOptions = ubiPushSendMessageOptionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types are the four properties followed by the int mask and the marker type
        // that identify the synthetic defaults constructor. The constructor is looked up on the
        // first call and reused afterwards.
        val localConstructor: Constructor<UbiPushSendMessageData> =
            this.constructorRef ?: UbiPushSendMessageData::class.java.getDeclaredConstructor(
                String::class.java, List::class.java, String::class.java,
                UbiPushSendMessageOptions::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, which carries no value.
        return localConstructor.newInstance(
            initiator,
            users,
            roomAlias,
            ubiPushSendMessageOptions,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: UbiPushSendMessageData?) {
        // A null top-level value is rejected rather than written as JSON null; callers that need
        // null output must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("initiator")
        stringAdapter.toJson(writer, value.initiator)
        writer.name("users")
        listOfUbiPushSendMessageUserAdapter.toJson(writer, value.users)
        writer.name("roomAlias")
        stringAdapter.toJson(writer, value.roomAlias)
        writer.name("options")
        ubiPushSendMessageOptionsAdapter.toJson(writer, value.options)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UbiPushSendMessageData)"
    }
}
