/*
 * Converts JSON objects to and from DatiPagamentoFreccia values through Moshi. fromJson matches
 * each name against a fixed option list and decodes its value with one of five delegate adapters.
 * It also clears that field's bit in an int mask. It then calls the class's synthetic Kotlin
 * default-argument constructor with the values, the mask and a null marker, so a key missing from
 * the JSON leaves that property at its declared default. The constructor is found by reflection
 * once and cached, and toJson writes all fourteen properties in a fixed order through the same
 * delegates.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DatiPagamentoFrecciaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DatiPagamentoFreccia>() {
    /**
     * The position of each name is the index selectName returns, and both the when branches and
     * the mask bit cleared per field depend on this order; inserting a name shifts every later
     * index and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("causale",
            "ente", "codiceServizio", "numeroAvviso", "importoQuietanza",
            "importoBollettino", "commissioni", "filialeOperazione", "dataQuietanza",
            "dataContabile", "dataValuta", "descrizioneCodiceSia", "numeroQuietanza",
            "chiaveQuietanza")

    /**
     * Shared by the five String properties; the delegates are resolved once, when the adapter is
     * built.
     */
    private val stringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java,
            emptySet(), "causale")

    /**
     * Boxed Integer type so it matches the nullable Int properties codiceServizio and
     * filialeOperazione.
     */
    private val integerAdapter: JsonAdapter<kotlin.Int?> = moshi.adapter(kotlin.Int::class.javaObjectType,
            emptySet(), "codiceServizio")

    private val doubleAdapter: JsonAdapter<kotlin.Double?> = moshi.adapter(kotlin.Double::class.javaObjectType,
            emptySet(), "importoQuietanza")

    /**
     * Moshi has no built-in java.time adapter, so the Moshi passed in needs one registered for
     * OffsetDateTime or this lookup fails while the adapter is being built.
     */
    private val dateTimeAdapter: JsonAdapter<java.time.OffsetDateTime?> =
            moshi.adapter(java.time.OffsetDateTime::class.java, emptySet(), "dataQuietanza")

    private val chiaveQuietanzaAdapter: JsonAdapter<ChiaveQuietanza?> =
            moshi.adapter(ChiaveQuietanza::class.java, emptySet(), "chiaveQuietanza")

    /**
     * Filled on the first fromJson call; volatile so a constructor stored by one thread is seen by
     * others, and if two threads race both find the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DatiPagamentoFreccia>? = null

    /**
     * Every local starts null; whether a parameter keeps that null or takes the class default is
     * decided by mask0, not by the local.
     */
    override fun fromJson(reader: JsonReader): DatiPagamentoFreccia {
        var causale: kotlin.String? = null
        var ente: kotlin.String? = null
        var codiceServizio: kotlin.Int? = null
        var numeroAvviso: kotlin.String? = null
        var importoQuietanza: kotlin.Double? = null
        var importoBollettino: kotlin.Double? = null
        var commissioni: kotlin.Double? = null
        var filialeOperazione: kotlin.Int? = null
        var dataQuietanza: java.time.OffsetDateTime? = null
        var dataContabile: java.time.OffsetDateTime? = null
        var dataValuta: java.time.OffsetDateTime? = null
        var descrizioneCodiceSia: kotlin.String? = null
        var numeroQuietanza: kotlin.String? = null
        var chiaveQuietanza: ChiaveQuietanza? = null
        // All bits start set, meaning use the default for every parameter, and reading field n
        // clears bit n. Example: a body with only ente and codiceServizio clears bits 1 and 2,
        // giving 0xfffffff9, which is -7.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The bit is cleared even for a JSON null, so an explicit null overrides the
                    // default while a missing key keeps it; a repeated key overwrites the earlier
                    // value.
                    causale = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    ente = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    codiceServizio = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    numeroAvviso = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    importoQuietanza = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    importoBollettino = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    commissioni = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    filialeOperazione = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    dataQuietanza = dateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    dataContabile = dateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    dataValuta = dateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    descrizioneCodiceSia = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    numeroQuietanza = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    chiaveQuietanza = chiaveQuietanzaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the value too leaves the reader at the next name; unknown keys
                    // never change mask0.
                    reader.skipValue()
                }
            }
        }
        // An empty object reaches here with mask0 still -1, so every property takes its default.
        reader.endObject()
        val localConstructor: Constructor<DatiPagamentoFreccia>? = constructorRef
        return if (localConstructor == null) {
            // The parameter list must match the synthetic constructor: fourteen properties with
            // boxed Int and Double, then a primitive int mask, then the marker class; any mismatch
            // throws NoSuchMethodException.
            val constructor = DatiPagamentoFreccia::class.java.getDeclaredConstructor(kotlin.String::class.java,
                    kotlin.String::class.java, kotlin.Int::class.javaObjectType,
                    kotlin.String::class.java, kotlin.Double::class.javaObjectType,
                    kotlin.Double::class.javaObjectType, kotlin.Double::class.javaObjectType,
                    kotlin.Int::class.javaObjectType, java.time.OffsetDateTime::class.java,
                    java.time.OffsetDateTime::class.java, java.time.OffsetDateTime::class.java,
                    kotlin.String::class.java, kotlin.String::class.java,
                    ChiaveQuietanza::class.java, kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = constructor
            constructor
        } else {
            // The marker slot gets null; an exception thrown by the constructor arrives wrapped in
            // InvocationTargetException.
            localConstructor
        }.newInstance(causale,
                ente,
                codiceServizio,
                numeroAvviso,
                importoQuietanza,
                importoBollettino,
                commissioni,
                filialeOperazione,
                dataQuietanza,
                dataContabile,
                dataValuta,
                descrizioneCodiceSia,
                numeroQuietanza,
                chiaveQuietanza,
                mask0,
                null)
    }

    /**
     * Nulls are handed to the writer, whose serializeNulls setting decides whether the name is
     * emitted.
     */
    override fun toJson(writer: JsonWriter, value: DatiPagamentoFreccia?) {
        if (value == null) {
            // Rejects a null root; a nullSafe() wrapper writes JSON null before reaching here.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("causale")
        stringAdapter.toJson(writer, value.causale)
        writer.name("ente")
        stringAdapter.toJson(writer, value.ente)
        writer.name("codiceServizio")
        integerAdapter.toJson(writer, value.codiceServizio)
        writer.name("numeroAvviso")
        stringAdapter.toJson(writer, value.numeroAvviso)
        writer.name("importoQuietanza")
        doubleAdapter.toJson(writer, value.importoQuietanza)
        writer.name("importoBollettino")
        doubleAdapter.toJson(writer, value.importoBollettino)
        writer.name("commissioni")
        doubleAdapter.toJson(writer, value.commissioni)
        writer.name("filialeOperazione")
        integerAdapter.toJson(writer, value.filialeOperazione)
        writer.name("dataQuietanza")
        dateTimeAdapter.toJson(writer, value.dataQuietanza)
        writer.name("dataContabile")
        dateTimeAdapter.toJson(writer, value.dataContabile)
        writer.name("dataValuta")
        dateTimeAdapter.toJson(writer, value.dataValuta)
        writer.name("descrizioneCodiceSia")
        stringAdapter.toJson(writer, value.descrizioneCodiceSia)
        writer.name("numeroQuietanza")
        stringAdapter.toJson(writer, value.numeroQuietanza)
        writer.name("chiaveQuietanza")
        chiaveQuietanzaAdapter.toJson(writer, value.chiaveQuietanza)
        writer.endObject()
    }

    /**
     * Builds GeneratedJsonAdapter(DatiPagamentoFreccia), 42 characters, within the 48 reserved.
     */
    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("DatiPagamentoFreccia").append(')')
        }
}
