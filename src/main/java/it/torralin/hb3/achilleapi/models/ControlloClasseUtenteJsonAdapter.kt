/*
 * Converts ControlloClasseUtente to and from JSON. fromJson reads the three required strings and
 * the optional id in any order. It then builds the object through the Kotlin default-arguments
 * constructor, which is found by reflection and cached in constructorRef. A required string that
 * is JSON null fails at once with unexpectedNull, while one that never appears fails with
 * missingProperty only after the whole object has been consumed. toJson writes all four keys in
 * declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ControlloClasseUtenteJsonAdapter(moshi: Moshi) : JsonAdapter<ControlloClasseUtente>() {

    /**
     * Positions 0 to 3 here select the when branches below; id sits at position 3, which is why
     * its mask bit is 0x8.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("selectedClass", "ccValrenex", "ccValrenexCed", "id")

    /**
     * This non-null String adapter is shared by selectedClass, ccValrenex and ccValrenexCed. A
     * JSON null comes back as null, and each branch turns that into unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "selectedClass")

    private val longNullableAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<ControlloClasseUtente>? = null

    override fun fromJson(reader: JsonReader): ControlloClasseUtente {
        // The required fields start as null locals so that their absence can be detected after the
        // loop.
        var selectedClass: String? = null
        var ccValrenex: String? = null
        var ccValrenexCed: String? = null
        var id: Long? = null
        // Bits still set mark parameters that fall back to their default value
        var mask = 0xFFFFFFFF.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // No mask bit is cleared for the required strings, because the constructor
                    // receives their values directly and ignores their bits.
                    selectedClass = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "selectedClass", "selectedClass", reader
                    )
                }

                1 -> {
                    ccValrenex = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ccValrenex",
                        "ccValrenex",
                        reader
                    )
                }

                2 -> {
                    ccValrenexCed = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ccValrenexCed", "ccValrenexCed", reader
                    )
                }

                3 -> {
                    id = longNullableAdapter.fromJson(reader)
                    // Example: {"selectedClass":"a","ccValrenex":"b","ccValrenexCed":"c"} leaves
                    // the mask at 0xFFFFFFFF with bit 3 set, so id takes its default of null.
                    // Adding "id":5 makes the mask 0xFFFFFFF7, and 5 is used.
                    mask = mask and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()

        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = ControlloClasseUtente::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructor
        }
        // The required values are checked from left to right, so if several are missing, the error
        // names selectedClass first.
        return localConstructor!!.newInstance(
            selectedClass ?: throw Util.missingProperty("selectedClass", "selectedClass", reader),
            ccValrenex ?: throw Util.missingProperty("ccValrenex", "ccValrenex", reader),
            ccValrenexCed ?: throw Util.missingProperty("ccValrenexCed", "ccValrenexCed", reader),
            id,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ControlloClasseUtente?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("selectedClass")
        stringAdapter.toJson(writer, value.selectedClass)

        writer.name("ccValrenex")
        stringAdapter.toJson(writer, value.ccValrenex)

        writer.name("ccValrenexCed")
        stringAdapter.toJson(writer, value.ccValrenexCed)

        // id is written even when it is null; the writer's serializeNulls setting decides whether
        // it appears in the output.
        writer.name("id")
        longNullableAdapter.toJson(writer, value.id)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ControlloClasseUtente)"
}
