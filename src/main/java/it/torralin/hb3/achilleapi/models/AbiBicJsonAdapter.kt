/*
 * Reads and writes AbiBic as a JSON object with the keys countryName and tabellaSportelli.
 * fromJson records in mask which keys were present and passes it to AbiBic's mask-taking
 * constructor, which is found once through reflection and kept in constructorRef. toJson writes
 * both keys in order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class AbiBicJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AbiBic>() {
    private val options: JsonReader.Options = JsonReader.Options.of("countryName", "tabellaSportelli")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "countryName")

    /**
     * Built for List<TabellaSportelli>, so each array element is handled by the adapter Moshi
     * resolves for TabellaSportelli.
     */
    private val listOfTabellaSportelliAdapter: JsonAdapter<List<TabellaSportelli>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TabellaSportelli::class.java),
            emptySet(),
            "tabellaSportelli"
        )

    @Volatile
    private var constructorRef: Constructor<AbiBic>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AbiBic)"

    override fun fromJson(reader: JsonReader): AbiBic {
        var countryName: String? = null
        var tabellaSportelli: List<TabellaSportelli>? = null
        // Bit 0 is countryName and bit 1 is tabellaSportelli; because both defaults in AbiBic are
        // null, an absent key leaves that property null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader on the next key.
                    reader.skipValue()
                }
                0 -> {
                    countryName = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    tabellaSportelli = listOfTabellaSportelliAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val localConstructor = constructorRef ?: AbiBic::class.java.getDeclaredConstructor(
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            constructorRef = it
        }
        return localConstructor.newInstance(
            countryName,
            tabellaSportelli,
            mask,
            null
        )
    }

    /**
     * Null input is rejected. A non-null value always gets both names written, and whether a null
     * value appears in the output is left to the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value: AbiBic?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("countryName")
        stringAdapter.toJson(writer, value.countryName)
        writer.name("tabellaSportelli")
        listOfTabellaSportelliAdapter.toJson(writer, value.tabellaSportelli)
        writer.endObject()
    }
}
