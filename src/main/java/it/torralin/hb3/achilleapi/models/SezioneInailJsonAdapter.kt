/*
 * Converts SezioneInail to and from a JSON object whose only recognised key is righe, with the
 * list delegated to an adapter for RigaSezioneInail elements. Reading skips other keys and sets
 * one bit of a mask. That mask goes to the constructor Kotlin generates for defaults, which is
 * looked up once and cached.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter moshi che supporta la lettura di un json contenente i dati di una specifica sezione.
 */
internal class SezioneInailJsonAdapter(moshi: Moshi) : JsonAdapter<SezioneInail>() {
    /**
     * Written after the first successful lookup in fromJson and reused by all later reads.
     */
    @Volatile
    private var constructorRef: Constructor<SezioneInail>? = null

    /**
     * Only one name, so selectName yields 0 for righe and -1 for anything else.
     */
    private val options: Options = Options.of(
        "righe",
    )
    /**
     * Resolves the adapter for List<RigaSezioneInail> once, when this adapter is built.
     */
    private val nullableListOfMapAdapter: JsonAdapter<List<RigaSezioneInail>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            RigaSezioneInail::class.java,
        ),
        emptySet(),
        "righe",
    )

    override fun fromJson(reader: JsonReader): SezioneInail {
        reader.beginObject()
        var righe: List<RigaSezioneInail>? = null
        // ogni bit azzerato indica un campo letto dal json, gli altri prendono il valore di default
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name has to be consumed before its value can be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    righe = nullableListOfMapAdapter.fromJson(reader)
                    // Example: {} leaves mask0 at -1, so righe takes its default of null, while
                    // {"righe":[]} clears bit 0 (mask -2) and passes the empty list.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                else -> {}
            }
        }
        reader.endObject()

        // The constructor takes the list, the Int mask and the marker, in that order.
        val localConstructor: Constructor<SezioneInail> =
            this.constructorRef ?: SezioneInail::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            righe,
            mask0,
            null,
        )
    }

    /**
     * Always writes the righe key; a null list goes to the delegate as it is.
     */
    override fun toJson(writer: JsonWriter, value: SezioneInail?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("righe")
        nullableListOfMapAdapter.toJson(writer, value.righe)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SezioneInail)"
}
