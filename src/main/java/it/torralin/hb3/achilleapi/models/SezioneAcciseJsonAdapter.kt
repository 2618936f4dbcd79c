/*
 * Maps SezioneAccise to and from a JSON object with the keys "codiceUfficio", "codiceAtto" and
 * "righe", passing each value to its own Moshi-built adapter. fromJson loops over the keys until
 * the object ends, ignores unknown ones, and clears one mask bit for each known key it meets. The
 * mask and the values then go to a cached reflective constructor of SezioneAccise, which applies
 * defaults for the keys that were missing. toJson writes the three names in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class SezioneAcciseJsonAdapter(moshi: Moshi) : JsonAdapter<SezioneAccise>() {
    private val options = JsonReader.Options.of("codiceUfficio", "codiceAtto", "righe")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "codiceUfficio")

    /**
     * Using the boxed Long type gives an adapter that reads a JSON null as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "codiceAtto")

    private val nullableListOfRigaSezioneAcciseAdapter: JsonAdapter<List<RigaSezioneAccise>?> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(
            List::class.java,
            RigaSezioneAccise::class.java
        ), emptySet(), "righe"
    )

    @Volatile
    private var constructorRef: Constructor<SezioneAccise>? = null
    override fun fromJson(reader: JsonReader): SezioneAccise {
        var codiceUfficio: String? = null
        var codiceAtto: Long? = null
        var righe: List<RigaSezioneAccise>? = null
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
                    codiceUfficio = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    codiceAtto = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    righe = nullableListOfRigaSezioneAcciseAdapter.fromJson(reader)
                    // Bit 2 belongs to righe; if all three keys appear, mask0 ends as -1 with ~1,
                    // ~2 and ~4 applied, which is -8, so no defaults are used.
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        var localConstructor: Constructor<SezioneAccise>? = constructorRef
        if (localConstructor == null) {
            // Looked up only when the cache is empty; the int mask and marker parameters follow
            // the three property types.
            localConstructor = SezioneAccise::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        // The marker argument is passed as null, because only its type is needed to select this
        // constructor.
        return localConstructor.newInstance(codiceUfficio, codiceAtto, righe, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: SezioneAccise?) {
        value_ ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("codiceUfficio")
        nullableStringAdapter.toJson(writer, value_.codiceUfficio)
        writer.name("codiceAtto")
        nullableLongAdapter.toJson(writer, value_.codiceAtto)
        writer.name("righe")
        nullableListOfRigaSezioneAcciseAdapter.toJson(writer, value_.righe)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SezioneAccise)"
    }
}
