/*
 * Converts MiniBook values to and from JSON objects with Moshi. fromJson reads the object key by
 * key, matches each name against options, and decodes the value with one of four shared adapters
 * chosen by value type. While it reads, a bitmask records which keys appeared, and the result is
 * built through a reflectively looked-up constructor that takes that mask; the constructor is
 * cached after the first call. toJson writes all eleven properties in a fixed order with the same
 * adapters. The order of options must stay aligned with the when branches in fromJson and with the
 * constructor's parameter order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class MiniBookJsonAdapter(moshi: Moshi) : JsonAdapter<MiniBook>() {
    /**
     * selectName returns a key's position in this list, so index 0 is codiceMercato and 10 is
     * volumeMiglioreLettera; reordering it without renumbering the when branches would put values
     * into the wrong properties.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "codiceMercato",
        "codice",
        "codiceIsin",
        "varPerc",
        "ultimoPrezzo",
        "oraUltimoPrezzo",
        "volTrade",
        "miglioreDenaro",
        "miglioreLettera",
        "volumeMiglioreDenaro",
        "volumeMiglioreLettera",
    )

    /**
     * This one adapter serves codiceMercato, codice and codiceIsin; each adapter below is likewise
     * shared by every property of its type.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet<Annotation>(),
            "codiceMercato",
        )

    val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet<Annotation>(),
            "varPerc",
        )

    val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(
            OffsetDateTime::class.java,
            emptySet<Annotation>(),
            "oraUltimoPrezzo",
        )

    val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet<Annotation>(),
            "volTrade",
        )

    /**
     * Filled on the first fromJson call and reused afterwards; Volatile makes a value stored by
     * one thread visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<MiniBook>? = null

    override fun fromJson(reader: JsonReader): MiniBook {
        reader.beginObject()
        var codiceMercato: String? = null
        var codice: String? = null
        var codiceIsin: String? = null
        var varPerc: Double? = null
        var ultimoPrezzo: Double? = null
        var oraUltimoPrezzo: OffsetDateTime? = null
        var volTrade: Int? = null
        var miglioreDenaro: Double? = null
        var miglioreLettera: Double? = null
        var volumeMiglioreDenaro: Int? = null
        var volumeMiglioreLettera: Int? = null

        // Starts with all bits set, and reading option i clears bit i, so a low bit still set
        // after the loop marks an absent key. For example, an object with only codice and varPerc
        // clears bits 1 and 3, leaving 0xFFFFFFF5.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, of any shape, are discarded without touching
                    // the mask.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated key overwrites the earlier value and clears the same bit again;
                    // the bit is cleared even when the decoded value is null.
                    codiceMercato = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffeL.toInt()
                }

                1 -> {
                    codice = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffdL.toInt()
                }

                2 -> {
                    codiceIsin = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffbL.toInt()
                }

                3 -> {
                    varPerc = doubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7L.toInt()
                }

                4 -> {
                    ultimoPrezzo = doubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffefL.toInt()
                }

                5 -> {
                    oraUltimoPrezzo = offsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xffffffdfL.toInt()
                }

                6 -> {
                    volTrade = integerAdapter.fromJson(reader)
                    mask = mask and 0xffffffbfL.toInt()
                }

                7 -> {
                    miglioreDenaro = doubleAdapter.fromJson(reader)
                    mask = mask and 0xffffff7fL.toInt()
                }

                8 -> {
                    miglioreLettera = doubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffeffL.toInt()
                }

                9 -> {
                    volumeMiglioreDenaro = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffdffL.toInt()
                }

                10 -> {
                    volumeMiglioreLettera = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffbffL.toInt()
                }
            }
        }
        reader.endObject()
        // The volatile field is read once into a local, so the null check and the later use see
        // the same reference.
        val localConstructor = constructorRef
        return if (localConstructor == null) {
            // Looks up the constructor taking the eleven values, then an int mask and a marker;
            // for each set mask bit it applies the declared default, which is null for every
            // property here.
            val localConstructorValue = MiniBook::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                OffsetDateTime::class.java,
                Int::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructorValue
            // The trailing null fills the marker parameter.
            localConstructorValue.newInstance(
                codiceMercato,
                codice,
                codiceIsin,
                varPerc,
                ultimoPrezzo,
                oraUltimoPrezzo,
                volTrade,
                miglioreDenaro,
                miglioreLettera,
                volumeMiglioreDenaro,
                volumeMiglioreLettera,
                mask,
                null,
            )
        } else {
            localConstructor.newInstance(
                codiceMercato,
                codice,
                codiceIsin,
                varPerc,
                ultimoPrezzo,
                oraUltimoPrezzo,
                volTrade,
                miglioreDenaro,
                miglioreLettera,
                volumeMiglioreDenaro,
                volumeMiglioreLettera,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: MiniBook?
    ) {
        // A null value is rejected rather than written; callers needing JSON null must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each property name is written in declaration order even when its value is null; how a
        // null value comes out is up to the writer and the per-type adapter.
        writer.name("codiceMercato")
        stringAdapter.toJson(writer, value.codiceMercato)
        writer.name("codice")
        stringAdapter.toJson(writer, value.codice)
        writer.name("codiceIsin")
        stringAdapter.toJson(writer, value.codiceIsin)
        writer.name("varPerc")
        doubleAdapter.toJson(writer, value.varPerc)
        writer.name("ultimoPrezzo")
        doubleAdapter.toJson(writer, value.ultimoPrezzo)
        writer.name("oraUltimoPrezzo")
        offsetDateTimeAdapter.toJson(writer, value.oraUltimoPrezzo)
        writer.name("volTrade")
        integerAdapter.toJson(writer, value.volTrade)
        writer.name("miglioreDenaro")
        doubleAdapter.toJson(writer, value.miglioreDenaro)
        writer.name("miglioreLettera")
        doubleAdapter.toJson(writer, value.miglioreLettera)
        writer.name("volumeMiglioreDenaro")
        integerAdapter.toJson(writer, value.volumeMiglioreDenaro)
        writer.name("volumeMiglioreLettera")
        integerAdapter.toJson(writer, value.volumeMiglioreLettera)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MiniBook)"
}
