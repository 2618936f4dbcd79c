/*
 * Reads and writes SezioneIdentificativi as a JSON object with codiceUfficio, codiceAtto and
 * righe. Keys are matched against a prebuilt Options list, and each value is delegated to an
 * adapter fetched from Moshi at construction. fromJson tracks the keys it met in a mask and passes
 * that mask to the generated defaults constructor, so absent fields take the data class defaults,
 * which are all null. The constructor is resolved once and kept in constructorRef; toJson always
 * writes the same three keys in order.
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
internal class SezioneIdentificativiJsonAdapter(moshi: Moshi) : JsonAdapter<SezioneIdentificativi>() {
    /**
     * Cached constructor; it is filled lazily by fromJson and read without locking, and a repeated
     * lookup on a race yields the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SezioneIdentificativi>? = null

    /**
     * The position of each name is what selectName returns, and fromJson's when relies on
     * positions 0, 1 and 2 in this order.
     */
    private val options: Options = Options.of(
        "codiceUfficio",
        "codiceAtto",
        "righe",
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "codiceUfficio",
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "codiceAtto",
    )
    /**
     * The parameterized type carries RigaSezioneIdentificativi into the lookup, so the list
     * elements are read with their own adapter rather than as generic values.
     */
    private val nullableListOfRigaSezioneIdentificativiAdapter: JsonAdapter<List<RigaSezioneIdentificativi>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            RigaSezioneIdentificativi::class.java,
        ),
        emptySet(),
        "righe",
    )

    override fun fromJson(reader: JsonReader): SezioneIdentificativi {
        reader.beginObject()
        var codiceUfficio: String? = null
        var codiceAtto: Long? = null
        var righe: List<RigaSezioneIdentificativi>? = null
        // ogni bit azzerato indica un campo letto dal json, gli altri prendono il valore di default
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched key is left unread by selectName, so its name and its value are
                    // skipped explicitly; an unknown key is ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    codiceUfficio = nullableStringAdapter.fromJson(reader)
                    // A key present with a null value also clears its bit, but because every
                    // default here is null, missing and explicit null give the same field.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    codiceAtto = nullableLongAdapter.fromJson(reader)
                    // Example: the object {"codiceUfficio":"X","codiceAtto":5} clears bits 0 and
                    // 1, giving -4. Only bit 2 remains, so righe takes its default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    righe = nullableListOfRigaSezioneIdentificativiAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                else -> {}
            }
        }
        reader.endObject()

        // Signature of the Kotlin defaults constructor: the three declared types, then the Int
        // mask, then the marker class. It must list the parameters exactly as the data class
        // declares them.
        val localConstructor: Constructor<SezioneIdentificativi> =
            this.constructorRef ?: SezioneIdentificativi::class.java.getDeclaredConstructor(
                String::class.java,
                Long::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The mask tells the constructor which of the passed values to replace with defaults; the
        // final null is the marker argument.
        return localConstructor.newInstance(
            codiceUfficio,
            codiceAtto,
            righe,
            mask0,
            null,
        )
    }

    /**
     * A null SezioneIdentificativi throws at once; callers that need null must wrap the adapter
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: SezioneIdentificativi?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("codiceUfficio")
        nullableStringAdapter.toJson(writer, value.codiceUfficio)

        writer.name("codiceAtto")
        nullableLongAdapter.toJson(writer, value.codiceAtto)

        writer.name("righe")
        nullableListOfRigaSezioneIdentificativiAdapter.toJson(writer, value.righe)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SezioneIdentificativi)"
}
