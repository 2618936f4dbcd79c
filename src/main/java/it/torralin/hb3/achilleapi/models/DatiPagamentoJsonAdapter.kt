/*
 * Reads and writes DatiPagamento as JSON objects with Moshi, holding seventeen properties: the
 * Freccia set plus divisa, dataScadenza and dataPrenotazione. fromJson decodes each recognised
 * name through a shared delegate adapter by value type and records which keys appeared as cleared
 * bits in mask0. It hands the values and the mask to Kotlin's synthetic default-argument
 * constructor, so absent keys take the class defaults. That constructor is found by reflection on
 * the first call and reused afterwards. toJson emits every property in one fixed order, regardless
 * of input order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DatiPagamentoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DatiPagamento>() {
    /**
     * selectName returns the index of the matched name, so this list, the when branches and the
     * bit each branch clears must stay in the same order; divisa at index 0 shifts every later
     * field one position compared with the Freccia adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("divisa",
            "causale", "ente", "codiceServizio", "numeroAvviso", "importoQuietanza",
            "importoBollettino", "commissioni", "filialeOperazione", "dataQuietanza",
            "dataContabile", "dataValuta", "dataScadenza", "dataPrenotazione",
            "descrizioneCodiceSia", "numeroQuietanza", "chiaveQuietanza")

    /**
     * Used for the six String properties, divisa through numeroQuietanza.
     */
    private val stringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java,
            emptySet(), "divisa")

    /**
     * The boxed Integer type pairs with the nullable Int parameters and with the boxed classes
     * given to getDeclaredConstructor.
     */
    private val integerAdapter: JsonAdapter<kotlin.Int?> = moshi.adapter(kotlin.Int::class.javaObjectType,
            emptySet(), "codiceServizio")

    private val doubleAdapter: JsonAdapter<kotlin.Double?> = moshi.adapter(kotlin.Double::class.javaObjectType,
            emptySet(), "importoQuietanza")

    /**
     * Shared by the five OffsetDateTime fields; the Moshi passed in must have an adapter for that
     * type registered, since Moshi has none built in for java.time.
     */
    private val dateTimeAdapter: JsonAdapter<java.time.OffsetDateTime?> =
            moshi.adapter(java.time.OffsetDateTime::class.java, emptySet(), "dataQuietanza")

    /**
     * Nested objects are decoded by whatever adapter Moshi resolves for ChiaveQuietanza.
     */
    private val chiaveQuietanzaAdapter: JsonAdapter<ChiaveQuietanza?> =
            moshi.adapter(ChiaveQuietanza::class.java, emptySet(), "chiaveQuietanza")

    /**
     * Cached after the first lookup; the volatile write publishes the found constructor to other
     * threads, and concurrent first calls only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DatiPagamento>? = null

    /**
     * Parses one object; a local still null after the loop becomes the class default only if its
     * mask bit is still set.
     */
    override fun fromJson(reader: JsonReader): DatiPagamento {
        var divisa: kotlin.String? = null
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
        var dataScadenza: java.time.OffsetDateTime? = null
        var dataPrenotazione: java.time.OffsetDateTime? = null
        var descrizioneCodiceSia: kotlin.String? = null
        var numeroQuietanza: kotlin.String? = null
        var chiaveQuietanza: ChiaveQuietanza? = null
        // Seventeen fields use bits 0 to 16; the higher bits stay set and are not read by the
        // constructor. Example: a body with divisa and chiaveQuietanza clears bits 0 and 16,
        // leaving 0xfffefffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Clearing the bit after any read, including a JSON null, makes an explicit
                    // null win over the default; a key seen twice keeps its last value.
                    divisa = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    causale = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    ente = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    codiceServizio = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    numeroAvviso = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    importoQuietanza = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    importoBollettino = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    commissioni = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    filialeOperazione = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    dataQuietanza = dateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    dataContabile = dateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    dataValuta = dateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    // Bit 12, value 0x1000, belongs to dataScadenza here, whereas in the Freccia
                    // adapter bit 12 is numeroQuietanza.
                    dataScadenza = dateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    dataPrenotazione = dateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    descrizioneCodiceSia = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    numeroQuietanza = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    chiaveQuietanza = chiaveQuietanzaAdapter.fromJson(reader)
                    // The last field clears bit 16, the first bit above the low 16-bit half.
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Name and value are both skipped so the next hasNext sees the following
                    // member; the mask is unaffected.
                    reader.skipValue()
                }
            }
        }
        // If no known key appeared, mask0 is still -1 and every parameter uses its default.
        reader.endObject()
        val localConstructor: Constructor<DatiPagamento>? = constructorRef
        return if (localConstructor == null) {
            // The signature is the seventeen property types, boxed where nullable, then the
            // primitive int mask, then the marker class; it must match the synthetic constructor
            // or NoSuchMethodException is thrown.
            val constructor = DatiPagamento::class.java.getDeclaredConstructor(kotlin.String::class.java,
                    kotlin.String::class.java, kotlin.String::class.java,
                    kotlin.Int::class.javaObjectType, kotlin.String::class.java,
                    kotlin.Double::class.javaObjectType, kotlin.Double::class.javaObjectType,
                    kotlin.Double::class.javaObjectType, kotlin.Int::class.javaObjectType,
                    java.time.OffsetDateTime::class.java, java.time.OffsetDateTime::class.java,
                    java.time.OffsetDateTime::class.java, java.time.OffsetDateTime::class.java,
                    java.time.OffsetDateTime::class.java, kotlin.String::class.java,
                    kotlin.String::class.java, ChiaveQuietanza::class.java,
                    kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = constructor
            constructor
        } else {
            // newInstance gets null for the marker; a failure inside the constructor reaches the
            // caller as InvocationTargetException.
            localConstructor
        }.newInstance(divisa,
                causale,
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
                dataScadenza,
                dataPrenotazione,
                descrizioneCodiceSia,
                numeroQuietanza,
                chiaveQuietanza,
                mask0,
                null)
    }

    /**
     * Writes every property, nulls included, through the writer, whose serializeNulls setting
     * decides whether null members appear in the output.
     */
    override fun toJson(writer: JsonWriter, value: DatiPagamento?) {
        if (value == null) {
            // A null argument is refused here; callers needing JSON null use nullSafe(), which
            // handles it before this method runs.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("divisa")
        stringAdapter.toJson(writer, value.divisa)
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
        writer.name("dataScadenza")
        dateTimeAdapter.toJson(writer, value.dataScadenza)
        writer.name("dataPrenotazione")
        dateTimeAdapter.toJson(writer, value.dataPrenotazione)
        writer.name("descrizioneCodiceSia")
        stringAdapter.toJson(writer, value.descrizioneCodiceSia)
        writer.name("numeroQuietanza")
        stringAdapter.toJson(writer, value.numeroQuietanza)
        writer.name("chiaveQuietanza")
        chiaveQuietanzaAdapter.toJson(writer, value.chiaveQuietanza)
        writer.endObject()
    }

    /**
     * Produces GeneratedJsonAdapter(DatiPagamento), 35 characters, within the 40 reserved.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("DatiPagamento").append(')')
        }
}
