/*
 * Serializes SezioneRegioni as a JSON object holding only righe, and deserializes it back. The
 * list of RigaSezioneRegioni goes through an adapter taken from Moshi at construction. On reading,
 * a mask bit marks whether righe appeared, so that the defaults constructor, cached after its
 * first lookup, applies the default of null when the key is absent.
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

internal class SezioneRegioniJsonAdapter(moshi: Moshi) : JsonAdapter<SezioneRegioni>() {
    /**
     * Shared across calls so that reflection runs only on the first read.
     */
    @Volatile
    private var constructorRef: Constructor<SezioneRegioni>? = null

    /**
     * Keys other than righe give -1 from selectName.
     */
    private val options: Options = Options.of(
        "righe",
    )
    /**
     * The element type is kept in the parameterized type so that each row is decoded as
     * RigaSezioneRegioni.
     */
    private val nullableListOfMapAdapter: JsonAdapter<List<RigaSezioneRegioni>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            RigaSezioneRegioni::class.java,
        ),
        emptySet(),
        "righe",
    )

    override fun fromJson(reader: JsonReader): SezioneRegioni {
        reader.beginObject()
        var righe: List<RigaSezioneRegioni>? = null
        // ogni bit azzerato indica un campo letto dal json, gli altri prendono il valore di default
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both parts keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    righe = nullableListOfMapAdapter.fromJson(reader)
                    // If righe appears more than once, the last value wins; the bit is already
                    // clear after the first.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                else -> {}
            }
        }
        reader.endObject()

        // Looks up the constructor with parameters List, Int mask and marker, which exists because
        // the data class declares a default for righe.
        val localConstructor: Constructor<SezioneRegioni> =
            this.constructorRef ?: SezioneRegioni::class.java.getDeclaredConstructor(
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
     * The output always contains the righe key, even for an instance built without it.
     */
    override fun toJson(writer: JsonWriter, value: SezioneRegioni?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("righe")
        nullableListOfMapAdapter.toJson(writer, value.righe)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SezioneRegioni)"
}
