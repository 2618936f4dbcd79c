/*
 * Converts GetOffersForMultipleInteractionPoints to and from a JSON object with the keys
 * "sessionId" and "commands". fromJson reads whichever of the two keys appear and skips all
 * others. It clears one mask bit per key it reads and hands the values and the mask to a
 * reflectively found defaults constructor, which is cached after first use. toJson writes
 * sessionId first and then commands, and delegates each value to its own adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetOffersForMultipleInteractionPointsJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetOffersForMultipleInteractionPoints>() {
    @Volatile
    private var constructorRef:
            Constructor<GetOffersForMultipleInteractionPoints>? = null


    private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "commands")

    private val sessionIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sessionId")

    /**
     * The parameterized List type makes Moshi hand each list element to its adapter for
     * CommandImpl.
     */
    private val commandsAdapter: JsonAdapter<List<CommandImpl>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CommandImpl::class.java), emptySet(),
            "commands")

    override fun fromJson(reader: JsonReader): GetOffersForMultipleInteractionPoints {
        reader.beginObject()
        var sessionId: String? = null
        var commands: List<CommandImpl>? = null
        // If neither key is present, mask0 stays -1, so both parameters fall back to their null
        // defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sessionId = this.sessionIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    commands = this.commandsAdapter.fromJson(reader)
                    // Clears bit 1, which pairs with option index 1 and the second constructor
                    // parameter.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 tell the synthetic constructor which parameters take their defaults
        val localConstructor: Constructor<GetOffersForMultipleInteractionPoints> =
            this.constructorRef ?:
            GetOffersForMultipleInteractionPoints::class.java.getDeclaredConstructor(String::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
            }
        return localConstructor.newInstance(
            sessionId,
            commands,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: GetOffersForMultipleInteractionPoints?) {
            // Writing a null value needs the nullSafe() wrapper; this adapter itself rejects null.
            if (value == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("sessionId")
            this.sessionIdAdapter.toJson(writer, value.sessionId)
            writer.name("commands")
            this.commandsAdapter.toJson(writer, value.commands)
                            writer.endObject()
        }

    /**
     * The capacity 59 equals the length of the built text: 21 characters of prefix, 37 of class
     * name and the closing parenthesis.
     */
    public override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("GetOffersForMultipleInteractionPoints").append(')')
    }
}
