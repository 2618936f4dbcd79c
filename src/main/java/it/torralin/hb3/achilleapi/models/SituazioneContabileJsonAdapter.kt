/*
 * Reads and writes SituazioneContabile as a JSON object with the same thirteen keys as its
 * properties. fromJson matches each incoming key to an index in options, decodes the value into a
 * local with the adapter for its type, and builds the object from the locals once the closing
 * brace is read. toJson writes the keys back in the same fixed order. Four adapters, one per
 * distinct property type, are obtained from the supplied Moshi at construction and reused on every
 * call.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.OffsetDateTime

/**
 * Adapter JSON per [SituazioneContabile].
 */
class SituazioneContabileJsonAdapter(moshi: Moshi) : JsonAdapter<SituazioneContabile>() {

    /**
     * A key's position in this list is the index that selectName returns, so entries must stay in
     * the same order as the when branches in fromJson: rate is entry 12.
     */
    private val options = JsonReader.Options.of(
        "numeroUltimaRata",
        "dataUltimaRata",
        "importoUltimaRata",
        "numeroProssimaRata",
        "dataProssimaRata",
        "importoProssimaRata",
        "numeroRateMancanti",
        "importoVersamento",
        "importoMora",
        "giorniMora",
        "importoRifinanziabile",
        "dataUltimaScadenza",
        "rate"
    )

    /**
     * Shared by the four Int fields: numeroUltimaRata, numeroProssimaRata, numeroRateMancanti and
     * giorniMora.
     */
    private val integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "numeroUltimaRata")
    /**
     * Moshi has no built-in adapter for OffsetDateTime, so the Moshi passed in must have one
     * registered or this constructor throws. The adapter serves all three date fields.
     */
    private val offsetDateTimeAdapter = moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java, emptySet(), "dataUltimaRata")
    /**
     * Shared by the five Double fields, from importoUltimaRata through importoRifinanziabile.
     */
    private val doubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "importoUltimaRata")
    /**
     * Built from a parameterized List<RataOCS> type, so each array element is decoded by the
     * adapter Moshi supplies for RataOCS; a missing rate key leaves the list null, not empty.
     */
    private val rateListAdapter: JsonAdapter<List<RataOCS>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RataOCS::class.java), emptySet(), "rate")

    override fun fromJson(reader: JsonReader): SituazioneContabile {
        // Throws if the current token does not start an object, before any local is set.
        reader.beginObject()

        var numeroUltimaRata: Int? = null
        var dataUltimaRata: OffsetDateTime? = null
        var importoUltimaRata: Double? = null
        var numeroProssimaRata: Int? = null
        var dataProssimaRata: OffsetDateTime? = null
        var importoProssimaRata: Double? = null
        var numeroRateMancanti: Int? = null
        var importoVersamento: Double? = null
        var importoMora: Double? = null
        var giorniMora: Int? = null
        var importoRifinanziabile: Double? = null
        var dataUltimaScadenza: OffsetDateTime? = null
        var rate: List<RataOCS>? = null

        // Loops until the object has no more names; a repeated key overwrites the earlier value,
        // and a key absent from the JSON leaves its local null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> numeroUltimaRata = integerAdapter.fromJson(reader)
                1 -> dataUltimaRata = offsetDateTimeAdapter.fromJson(reader)
                2 -> importoUltimaRata = doubleAdapter.fromJson(reader)
                3 -> numeroProssimaRata = integerAdapter.fromJson(reader)
                4 -> dataProssimaRata = offsetDateTimeAdapter.fromJson(reader)
                5 -> importoProssimaRata = doubleAdapter.fromJson(reader)
                6 -> numeroRateMancanti = integerAdapter.fromJson(reader)
                7 -> importoVersamento = doubleAdapter.fromJson(reader)
                8 -> importoMora = doubleAdapter.fromJson(reader)
                9 -> giorniMora = integerAdapter.fromJson(reader)
                10 -> importoRifinanziabile = doubleAdapter.fromJson(reader)
                11 -> dataUltimaScadenza = offsetDateTimeAdapter.fromJson(reader)
                12 -> rate = rateListAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name is
                    // skipped before its value; skipping only the value would leave the reader out
                    // of line.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace, leaving the reader positioned after this object.
        reader.endObject()

        // Arguments are passed by name, so each local reaches the property whose JSON key it was
        // read from.
        return SituazioneContabile(
            numeroUltimaRata = numeroUltimaRata,
            dataUltimaRata = dataUltimaRata,
            importoUltimaRata = importoUltimaRata,
            numeroProssimaRata = numeroProssimaRata,
            dataProssimaRata = dataProssimaRata,
            importoProssimaRata = importoProssimaRata,
            numeroRateMancanti = numeroRateMancanti,
            importoVersamento = importoVersamento,
            importoMora = importoMora,
            giorniMora = giorniMora,
            importoRifinanziabile = importoRifinanziabile,
            dataUltimaScadenza = dataUltimaScadenza,
            rate = rate
        )
    }

    override fun toJson(writer: JsonWriter, value: SituazioneContabile?) {
        // A null instance is rejected rather than written as a JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key in options order, including null properties, which the writer keeps or
        // drops according to its serializeNulls setting.
        writer.beginObject()
        writer.name("numeroUltimaRata"); integerAdapter.toJson(writer, value.numeroUltimaRata)
        writer.name("dataUltimaRata"); offsetDateTimeAdapter.toJson(writer, value.dataUltimaRata)
        writer.name("importoUltimaRata"); doubleAdapter.toJson(writer, value.importoUltimaRata)
        writer.name("numeroProssimaRata"); integerAdapter.toJson(writer, value.numeroProssimaRata)
        writer.name("dataProssimaRata"); offsetDateTimeAdapter.toJson(writer, value.dataProssimaRata)
        writer.name("importoProssimaRata"); doubleAdapter.toJson(writer, value.importoProssimaRata)
        writer.name("numeroRateMancanti"); integerAdapter.toJson(writer, value.numeroRateMancanti)
        writer.name("importoVersamento"); doubleAdapter.toJson(writer, value.importoVersamento)
        writer.name("importoMora"); doubleAdapter.toJson(writer, value.importoMora)
        writer.name("giorniMora"); integerAdapter.toJson(writer, value.giorniMora)
        writer.name("importoRifinanziabile"); doubleAdapter.toJson(writer, value.importoRifinanziabile)
        writer.name("dataUltimaScadenza"); offsetDateTimeAdapter.toJson(writer, value.dataUltimaScadenza)
        writer.name("rate"); rateListAdapter.toJson(writer, value.rate)
        writer.endObject()
    }

    /**
     * Fixed label naming the model, returned when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(SituazioneContabile)"
}
