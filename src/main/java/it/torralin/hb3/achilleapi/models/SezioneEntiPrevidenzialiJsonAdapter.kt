/*
 * Serializes SezioneEntiPrevidenziali as a JSON object holding a "codice" string and a "righe"
 * list, with Moshi supplying the adapter for each. When reading, keys may come in any order,
 * unknown ones are skipped, and a repeated key overwrites the earlier value. A bitmask of the keys
 * found is passed with the values to a constructor called by reflection, resolved once and cached,
 * so missing keys keep their defaults.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class SezioneEntiPrevidenzialiJsonAdapter(moshi: Moshi) : JsonAdapter<SezioneEntiPrevidenziali>() {
    /**
     * Index 0 is "codice" and index 1 is "righe", matching the branches of the when in fromJson.
     */
    private val options = JsonReader.Options.of("codice", "righe")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "codice")

    private val nullableListOfRigaSezioneEntiPrevidenzialiAdapter: JsonAdapter<List<RigaSezioneEntiPrevidenziali>?> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(
            List::class.java,
            RigaSezioneEntiPrevidenziali::class.java
        ), emptySet(), "righe"
    )

    /**
     * This field is shared across calls and threads; volatile publishes the resolved constructor,
     * and a concurrent first call merely resolves it again.
     */
    @Volatile
    private var constructorRef: Constructor<SezioneEntiPrevidenziali>? = null
    override fun fromJson(reader: JsonReader): SezioneEntiPrevidenziali {
        var codice: String? = null
        var righe: List<RigaSezioneEntiPrevidenziali>? = null
        // A cleared bit marks a property read from the JSON; the others take their default values
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    codice = nullableStringAdapter.fromJson(reader)
                    // Reading "codice" clears bit 0: from -1 the mask becomes -2, leaving bit 1
                    // set until "righe" is seen.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    righe = nullableListOfRigaSezioneEntiPrevidenzialiAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        var localConstructor: Constructor<SezioneEntiPrevidenziali>? = constructorRef
        if (localConstructor == null) {
            localConstructor = SezioneEntiPrevidenziali::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        return localConstructor.newInstance(codice, righe, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: SezioneEntiPrevidenziali?) {
        // A null argument throws; wrapping this adapter with nullSafe() is the way to write JSON
        // null.
        value_ ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("codice")
        nullableStringAdapter.toJson(writer, value_.codice)
        writer.name("righe")
        nullableListOfRigaSezioneEntiPrevidenzialiAdapter.toJson(writer, value_.righe)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SezioneEntiPrevidenziali)"
    }
}
