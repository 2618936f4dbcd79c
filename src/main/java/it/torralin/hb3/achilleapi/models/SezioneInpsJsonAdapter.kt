/*
 * Maps SezioneInps to a JSON object with the single key righe, reading and writing the list
 * through a delegate adapter for RigaSezioneInps. fromJson ignores unknown keys, records whether
 * righe was seen in a mask, and builds the result through the defaults constructor, which is
 * cached in constructorRef. toJson throws on a null value instead of writing JSON null.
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

internal class SezioneInpsJsonAdapter(moshi: Moshi) : JsonAdapter<SezioneInps>() {
    /**
     * Set lazily by fromJson; the volatile write makes the stored constructor visible to reads on
     * other threads.
     */
    @Volatile
    private var constructorRef: Constructor<SezioneInps>? = null

    private val options: Options = Options.of(
        "righe",
    )
    /**
     * Built once in the adapter's constructor and shared by fromJson and toJson.
     */
    private val nullableListOfMapAdapter: JsonAdapter<List<RigaSezioneInps>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            RigaSezioneInps::class.java,
        ),
        emptySet(),
        "righe",
    )

    override fun fromJson(reader: JsonReader): SezioneInps {
        reader.beginObject()
        var righe: List<RigaSezioneInps>? = null
        // ogni bit azzerato indica un campo letto dal json, gli altri prendono il valore di default
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, whether scalar, array or object, are skipped
                    // without error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    righe = nullableListOfMapAdapter.fromJson(reader)
                    // Clearing bit 0 gives a mask of -2, so the constructor keeps the parsed list
                    // even when it is null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                else -> {}
            }
        }
        reader.endObject()

        // The reflective lookup is needed only the first time; later calls reuse the cached
        // constructor.
        val localConstructor: Constructor<SezioneInps> =
            this.constructorRef ?: SezioneInps::class.java.getDeclaredConstructor(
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
     * nullSafe is the way to accept a null SezioneInps here.
     */
    override fun toJson(writer: JsonWriter, value: SezioneInps?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("righe")
        nullableListOfMapAdapter.toJson(writer, value.righe)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SezioneInps)"
}
