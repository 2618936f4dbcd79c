/*
 * Converts ControlloMyBank to and from JSON, including a nested list of Condivisione items.
 * fromJson reads the keys in any order; contoValrenex is required, while token and condivisione
 * are optional. It clears a mask bit for each optional key it sees, then invokes the reflective
 * default-arguments constructor, which is cached after the first lookup. A JSON null for
 * contoValrenex fails at once with unexpectedNull. toJson writes the three keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ControlloMyBankJsonAdapter(moshi: Moshi) : JsonAdapter<ControlloMyBank>() {

    /**
     * Positions 0, 1 and 2 map to mask bits 0x1, 0x2 and 0x4; only the last two are ever cleared.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("contoValrenex", "token", "condivisione")

    /**
     * A primitive long adapter is used because contoValrenex is a non-null Long in the class.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "contoValrenex")

    private val stringNullableAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "token")

    /**
     * Each list element is delegated to the adapter that this Moshi instance provides for
     * Condivisione.
     */
    private val listAdapter: JsonAdapter<List<Condivisione>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Condivisione::class.java),
            emptySet(),
            "condivisione"
        )

    @Volatile
    private var constructorRef: Constructor<ControlloMyBank>? = null

    override fun fromJson(reader: JsonReader): ControlloMyBank {
        // The local is boxed so that a missing contoValrenex shows up as null after the loop.
        var contoValrenex: Long? = null
        var token: String? = null
        var condivisione: List<Condivisione>? = null
        // Bits still set mark parameters that fall back to their default value
        var mask = 0xFFFFFFFF.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its entire value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // No mask bit is cleared because contoValrenex has no default. Its bit 0 stays
                    // set and the constructor ignores it.
                    contoValrenex = (longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contoValrenex", "contoValrenex", reader))
                }

                1 -> {
                    token = stringNullableAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    // Example: {"contoValrenex":3,"token":"t"} clears only bit 1, giving the mask
                    // 0xFFFFFFFD, so condivisione falls back to null while token is "t". A present
                    // JSON null also clears its bit and passes null explicitly.
                    condivisione = listAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()

        var localConstructor = constructorRef
        if (localConstructor == null) {
            // contoValrenex is matched as a primitive long here, so the boxed local is unboxed
            // when it is passed to newInstance.
            localConstructor = ControlloMyBank::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructor
        }
        // If contoValrenex is absent, this throws missingProperty after the object has been fully
        // consumed.
        return localConstructor!!.newInstance(
            contoValrenex ?: throw Util.missingProperty("contoValrenex", "contoValrenex", reader),
            token,
            condivisione,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ControlloMyBank?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contoValrenex")
        longAdapter.toJson(writer, value.contoValrenex)

        writer.name("token")
        stringNullableAdapter.toJson(writer, value.token)

        writer.name("condivisione")
        // The list is written element by element through the Condivisione adapter, and a null list
        // is handed to the writer as a JSON null.
        listAdapter.toJson(writer, value.condivisione)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ControlloMyBank)"
}
