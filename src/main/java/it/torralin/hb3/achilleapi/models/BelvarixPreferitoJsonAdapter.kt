/*
 * Converts BelvarixPreferito to and from a JSON object with seven named fields: five strings, one
 * Long and one Boolean. The Moshi instance given to the constructor supplies each per-type adapter
 * once, and both directions reuse those adapters along with the shared options table. Reading
 * collects the values into locals and records in a bitmask which fields appeared. It then builds
 * the object reflectively through the constructor that takes that mask, which is looked up on
 * first use and cached in constructorRef.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("NullableProblems", "FunctionName", "unused")
class BelvarixPreferitoJsonAdapter(moshi: Moshi) : JsonAdapter<BelvarixPreferito>() {

    /**
     * Option indexes 0 to 6 must stay in step with the when branches in fromJson and with the bits
     * 0x1 to 0x40, so reordering names here means changing both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "descrizioneTitolo",
            "codiceIsin",
            "mercatoOrdine",
            "mercatoEsterno",
            "prezzoCorrente",
            "titolo",
            "titoloTrattabile"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "descrizioneTitolo")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "titolo")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "titoloTrattabile")

    /**
     * Volatile so that a constructor cached by one thread is seen by the others; concurrent first
     * reads may each look it up, and the later write just replaces an equal value.
     */
    @Volatile
    private var constructorRef: Constructor<BelvarixPreferito>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BelvarixPreferito)"

    override fun toJson(writer: JsonWriter, value_: BelvarixPreferito?) {
        // A null value is rejected instead of being written as JSON null; callers that need null
        // wrap this adapter with nullSafe().
        value_ ?: throw NullPointerException(
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("descrizioneTitolo")
        stringAdapter.toJson(writer, value_.descrizioneTitolo)
        writer.name("codiceIsin")
        stringAdapter.toJson(writer, value_.codiceIsin)
        writer.name("mercatoOrdine")
        stringAdapter.toJson(writer, value_.mercatoOrdine)
        writer.name("mercatoEsterno")
        stringAdapter.toJson(writer, value_.mercatoEsterno)
        writer.name("prezzoCorrente")
        stringAdapter.toJson(writer, value_.prezzoCorrente)
        writer.name("titolo")
        longAdapter.toJson(writer, value_.titolo)
        writer.name("titoloTrattabile")
        booleanAdapter.toJson(writer, value_.titoloTrattabile)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BelvarixPreferito {
        reader.beginObject()
        var descrizioneTitolo: String? = null
        var codiceIsin: String? = null
        var mercatoOrdine: String? = null
        var mercatoEsterno: String? = null
        var prezzoCorrente: String? = null
        var titolo: Long? = null
        var titoloTrattabile: Boolean? = null
        // Starts with every bit set, and each field found clears its own bit; bits still set tell
        // the constructor to use that parameter's default. Example: a body with only codiceIsin
        // and titolo clears 0x2 and 0x20, which leaves 0x1, 0x4, 0x8, 0x10 and 0x40 set for
        // defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    descrizioneTitolo = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // replaces the default; a repeated key overwrites the earlier value.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    codiceIsin = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    mercatoOrdine = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    mercatoEsterno = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    prezzoCorrente = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    titolo = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    titoloTrattabile = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                -1 -> {
                    // A name that is not in options is consumed along with its whole value, so the
                    // loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature is the seven field types (with Long and Boolean boxed), then the int mask,
        // then the marker type, which matches the Kotlin constructor that fills defaults; it is
        // looked up only while nothing is cached.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?:
            BelvarixPreferito::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                java.lang.Long::class.java,
                java.lang.Boolean::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            )
                .also { constructorRef = it }
        // The trailing null fills the marker parameter, which only makes the signature distinct;
        // an exception thrown inside the constructor reaches the caller wrapped by newInstance.
        return localConstructor.newInstance(
            descrizioneTitolo,
            codiceIsin,
            mercatoOrdine,
            mercatoEsterno,
            prezzoCorrente,
            titolo,
            titoloTrattabile,
            mask0,
            null
        )
    }
}
