/*
 * Converts Funzioni to and from a JSON object with the single key enabledFunctions, read and
 * written as a set of strings through Moshi's adapter for Set<String>. Reading records in a
 * one-bit mask whether the key appeared. It then passes the set and the mask to Funzioni's
 * defaults constructor, which is cached after its first reflective lookup.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class FunzioniJsonAdapter(moshi: Moshi) : JsonAdapter<Funzioni>() {

    val options: JsonReader.Options = JsonReader.Options.of(
            "enabledFunctions"
    )


    /**
     * Moshi builds a Set from the JSON array, so duplicate strings collapse into one element.
     */
    val enabledFunctionsAdapter: JsonAdapter<Set<String>?> = moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(), "enabledFunctions")

    @Volatile
    var constructorRef: Constructor<Funzioni>? = null


    override fun fromJson(reader: JsonReader): Funzioni {
        reader.beginObject()

        var enabledFunctions: Set<String>? = null
        // One bit per constructor parameter; a cleared bit means the value was read and its default is not used
        var mask0 = -1

        // A missing key leaves mask0 at -1, so the declared default is used. A present key, even
        // with a null value, clears bit 0 to give -2, and its value is passed as read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    enabledFunctions = enabledFunctionsAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
            }
        }

        reader.endObject()

        // The synthetic defaults constructor fills in the declared defaults for the bits still set in the mask
        val localConstructor: Constructor<Funzioni> = this.constructorRef
                ?: Funzioni::class.java.getDeclaredConstructor(
                        Set::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

        // Arguments are the set, the mask and null for the marker, matching the Set, Int and
        // marker parameter list looked up above.
        return localConstructor.newInstance(
                enabledFunctions,
                mask0,
                null
        )

    }

    /**
     * A null Funzioni is rejected before anything is written; otherwise the single name is always
     * emitted, and a null set's output follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Funzioni?) {

        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("enabledFunctions")
        enabledFunctionsAdapter.toJson(writer, value.enabledFunctions)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Funzioni)"
}
