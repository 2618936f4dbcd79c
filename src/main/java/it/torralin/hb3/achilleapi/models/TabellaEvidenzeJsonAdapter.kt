/*
 * Converts TabellaEvidenze objects to and from JSON with Moshi, delegating each field's value to
 * one of four adapters taken from the Moshi instance at construction. fromJson accepts names in
 * any order and records which of the twelve fields appeared in a bit mask. It then builds the
 * object through a reflectively found constructor that takes that mask, so absent fields get their
 * defaults. toJson writes all twelve names in a fixed order, and the constructor lookup is cached
 * in a field shared by every call.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import java.util.Objects

/**
 * Adapter Moshi per [TabellaEvidenze].
 */
class TabellaEvidenzeJsonAdapter(moshi: Moshi) : JsonAdapter<TabellaEvidenze>() {
    /**
     * The position of each name here is both the index handled in fromJson and the mask bit
     * cleared for it, so reordering this list means renumbering the branches and the mask
     * constants too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("numero", "tipo", "descrizioneEvidenza",
        "importo", "causale", "descrizioneCausale", "provenienza",
        "descrizioneProvenienza", "dataAccensione", "dataScadenza",
        "oraScadenzaPartitaIndisponibile", "motivazione")

    /**
     * The boxed Integer type lets JSON null reach the nullable fields, and this one adapter serves
     * both numero and tipo.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "numero")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "descrizioneEvidenza")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "importo")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(),
        "dataAccensione")


    /**
     * Looked up on the first fromJson call and reused afterwards; if two calls race, both perform
     * the lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TabellaEvidenze>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TabellaEvidenze)"

    override fun fromJson(reader: JsonReader): TabellaEvidenze {
        reader.beginObject()

        var numero: Int? = null
        var tipo: Int? = null
        var descrizioneEvidenza: String? = null
        var importo: Double? = null
        var causale: String? = null
        var descrizioneCausale: String? = null
        var provenienza: String? = null
        var descrizioneProvenienza: String? = null
        var dataAccensione: OffsetDateTime? = null
        var dataScadenza: OffsetDateTime? = null
        var oraScadenzaPartitaIndisponibile: String? = null
        var motivazione: String? = null
        // All bits start set, and a set bit tells the constructor to use that parameter's default,
        // so a field counts as given only once its bit is cleared; for {"tipo": 3} only bit 1 is
        // cleared, giving 0xfffffffd.
        var mask = -0x1

        while (reader.hasNext()) {
            val index = reader.selectName(options)

            when (index) {
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }

                0 -> {
                    numero = intAdapter.fromJson(reader)
                    // Branch n clears bit n, so an explicit JSON null still counts as given; with
                    // the null defaults of TabellaEvidenze, both cases yield null.
                    mask = mask and 0xfffffffe.toInt()

                }

                1 -> {
                    tipo = intAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()

                }

                2 -> {
                    descrizioneEvidenza = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()

                }

                3 -> {
                    importo = doubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()

                }

                4 -> {
                    causale = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()

                }

                5 -> {
                    descrizioneCausale = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()

                }

                6 -> {
                    provenienza = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()

                }

                7 -> {
                    descrizioneProvenienza = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()

                }

                8 -> {
                    dataAccensione = offsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()

                }

                9 -> {
                    dataScadenza = offsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()

                }

                10 -> {
                    oraScadenzaPartitaIndisponibile = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()

                }

                11 -> {
                    motivazione = stringAdapter.fromJson(reader)
                    // Bit 11 is the last one used; the higher bits stay set and match no
                    // parameter.
                    mask = mask and 0xfffff7ff.toInt()

                }
            }
        }

        reader.endObject()

        var localConstructorRef: Constructor<TabellaEvidenze>? = constructorRef
        if (localConstructorRef == null) {
            // Twelve field types, then an int for the mask and the marker type of Kotlin's
            // constructor with default arguments; the order must match the data class parameters
            // exactly.
            localConstructorRef = TabellaEvidenze::class.java.getDeclaredConstructor(Int::class.javaObjectType,Int::class.javaObjectType,String::class.java,Double::class.javaObjectType,String::class.java,String::class.java,String::class.java,String::class.java,OffsetDateTime::class.java,OffsetDateTime::class.java,String::class.java,String::class.java,Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructorRef
        }

        // If a name repeats in the input, the later value has already overwritten the earlier one.
        return localConstructorRef.newInstance(numero, tipo, descrizioneEvidenza, importo, causale, descrizioneCausale, provenienza, descrizioneProvenienza, dataAccensione, dataScadenza, oraScadenzaPartitaIndisponibile, motivazione, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: TabellaEvidenze?) {
        // Null is rejected with a NullPointerException rather than written, so callers needing
        // null output must wrap the adapter as the message says.
        val value = Objects.requireNonNull<TabellaEvidenze>(value_, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every name is written even when its value is null, in the same order as options.
        writer.name("numero")
        intAdapter.toJson(writer, value.numero)
        writer.name("tipo")
        intAdapter.toJson(writer, value.tipo)
        writer.name("descrizioneEvidenza")
        stringAdapter.toJson(writer, value.descrizioneEvidenza)
        writer.name("importo")
        doubleAdapter.toJson(writer, value.importo)
        writer.name("causale")
        stringAdapter.toJson(writer, value.causale)
        writer.name("descrizioneCausale")
        stringAdapter.toJson(writer, value.descrizioneCausale)
        writer.name("provenienza")
        stringAdapter.toJson(writer, value.provenienza)
        writer.name("descrizioneProvenienza")
        stringAdapter.toJson(writer, value.descrizioneProvenienza)
        writer.name("dataAccensione")
        offsetDateTimeAdapter.toJson(writer, value.dataAccensione)
        writer.name("dataScadenza")
        offsetDateTimeAdapter.toJson(writer, value.dataScadenza)
        writer.name("oraScadenzaPartitaIndisponibile")
        stringAdapter.toJson(writer, value.oraScadenzaPartitaIndisponibile)
        writer.name("motivazione")
        stringAdapter.toJson(writer, value.motivazione)
        writer.endObject()
    }
}
