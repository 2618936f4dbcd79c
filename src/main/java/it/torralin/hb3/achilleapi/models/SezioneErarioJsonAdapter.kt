/*
 * Converts SezioneErario to and from a JSON object with the keys codiceUfficio, codiceAtto and
 * righe. Each value is handed to a delegate adapter that is obtained from the Moshi instance when
 * the adapter is built. Reading collects the three values plus a bit mask recording which keys
 * appeared. It then builds the object through a constructor found by reflection that takes that
 * mask, and caches the constructor in constructorRef after the first read. Writing emits the three
 * keys in a fixed order.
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
internal class SezioneErarioJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SezioneErario>() {
    /**
     * Every key is written on each call, whatever the field holds; a null field is still passed to
     * its delegate, so the writer's own null handling decides what ends up in the output.
     */
    override fun toJson(
        writer: JsonWriter,
        value: SezioneErario?,
    ) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("codiceUfficio")
        nullableStringAdapter.toJson(writer, value.codiceUfficio)

        writer.name("codiceAtto")
        nullableLongAdapter.toJson(writer, value.codiceAtto)

        writer.name("righe")
        nullableListOfMapAdapter.toJson(writer, value.righe)

        writer.endObject()
    }

    /**
     * Stays null until the first fromJson looks up the constructor. Concurrent first reads may
     * each do the lookup and store the result, which only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<SezioneErario>? = null

    /**
     * selectName returns a key's index in this list, so this order must match the branches 0, 1
     * and 2 in fromJson.
     */
    private val options: Options =
        Options.of("codiceUfficio", "codiceAtto", "righe")
    /**
     * The third argument is the field name Moshi uses when it describes this field in errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "codiceUfficio",
        )
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "codiceAtto",
        )
    /**
     * Types.newParameterizedType keeps the element type RigaSezioneErario, which List::class.java
     * alone would lose to erasure.
     */
    private val nullableListOfMapAdapter: JsonAdapter<List<RigaSezioneErario>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RigaSezioneErario::class.java,
            ),
            emptySet(),
            "righe",
        )

    override fun fromJson(reader: JsonReader): SezioneErario {
        reader.beginObject()
        var codiceUfficio: String? = null
        var codiceAtto: Long? = null
        var righe: List<RigaSezioneErario>? = null
        // ogni bit azzerato indica un campo letto dal json, gli altri prendono il valore di default
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a key it cannot match, so both the name and its
                    // value must be skipped before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    codiceUfficio = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // reaches the constructor instead of the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    codiceAtto = nullableLongAdapter.fromJson(reader)
                    // Example: with only codiceAtto present, the mask ends as -1 and 0xfffffffd,
                    // which is -3. Bits 0 and 2 stay set, so codiceUfficio and righe take their
                    // defaults.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    righe = nullableListOfMapAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                else -> {}
            }
        }
        reader.endObject()

        // Fetches the constructor Kotlin generates for default arguments: the declared parameters,
        // then an Int mask whose set bits select defaults, then a marker. The lookup runs only
        // while constructorRef is null.
        val localConstructor: Constructor<SezioneErario> =
            this.constructorRef ?: SezioneErario::class.java.getDeclaredConstructor(
                String::class.java,
                Long::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The arguments follow the declared parameter order; the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            codiceUfficio,
            codiceAtto,
            righe,
            mask0,
            null,
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(SezioneErario)"
}
