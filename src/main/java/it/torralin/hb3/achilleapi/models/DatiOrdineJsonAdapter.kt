/*
 * Converts DatiOrdine to and from a JSON object with exactly six keys: segno, mercato, fase,
 * stato, dataOraOrdine and dataScadenza. fromJson matches each key to its index in options and
 * hands the value to a String or an OffsetDateTime adapter, both fetched from the Moshi instance
 * at construction. It builds DatiOrdine only when all six values are present and non-null, and
 * skips unknown keys. toJson writes the same six keys in a fixed order and rejects a null value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import java.time.OffsetDateTime

class DatiOrdineJsonAdapter(moshi: Moshi) : JsonAdapter<DatiOrdine>() {
    /**
     * selectName returns the index of a name in this list, and the when branches in fromJson rely
     * on 0 = segno through 5 = dataScadenza, so reordering these names means renumbering the
     * branches.
     */
    val options: JsonReader.Options = JsonReader.Options.of("segno", "mercato", "fase", "stato", "dataOraOrdine", "dataScadenza")

    /**
     * One String adapter is shared by segno, mercato, fase and stato; the "segno" argument only
     * labels the lookup.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "segno")

    /**
     * Construction fails if the given Moshi cannot supply an OffsetDateTime adapter.
     */
    val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataOraOrdine")

    override fun toString(): String {
        return "GeneratedJsonAdapter(DatiOrdine)"
    }

    override fun fromJson(reader: JsonReader): DatiOrdine {
        reader.beginObject()
        // Each local starts as null so that a key missing from the input can be detected after the
        // loop; if a key repeats, the later value overwrites the earlier one.
        var segno: String? = null
        var mercato: String? = null
        var fase: String? = null
        var stato: String? = null
        var dataOraOrdine: OffsetDateTime? = null
        var dataScadenza: OffsetDateTime? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here fails at once through unexpectedNull, which is a different
                    // error from an absent key, reported after the loop.
                    segno = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segno", "segno", reader)
                }
                1 -> {
                    mercato = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mercato", "mercato", reader)
                }
                2 -> {
                    fase = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fase", "fase", reader)
                }
                3 -> {
                    stato = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stato", "stato", reader)
                }
                4 -> {
                    dataOraOrdine = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataOraOrdine", "dataOraOrdine", reader)
                }
                5 -> {
                    dataScadenza = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataScadenza", "dataScadenza", reader)
                }
            }
        }
        reader.endObject()
        // Absent keys are checked in argument order, so input holding only segno and mercato fails
        // on fase.
        return DatiOrdine(
            segno = segno ?: throw Util.missingProperty("segno", "segno", reader),
            mercato = mercato ?: throw Util.missingProperty("mercato", "mercato", reader),
            fase = fase ?: throw Util.missingProperty("fase", "fase", reader),
            stato = stato ?: throw Util.missingProperty("stato", "stato", reader),
            dataOraOrdine = dataOraOrdine ?: throw Util.missingProperty("dataOraOrdine", "dataOraOrdine", reader),
            dataScadenza = dataScadenza ?: throw Util.missingProperty("dataScadenza", "dataScadenza", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DatiOrdine?) {
        // The adapter accepts only non-null values; callers that need null go through nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this fixed order regardless of the order in which they were read.
        writer.beginObject()
        writer.name("segno")
        stringAdapter.toJson(writer, value.segno)
        writer.name("mercato")
        stringAdapter.toJson(writer, value.mercato)
        writer.name("fase")
        stringAdapter.toJson(writer, value.fase)
        writer.name("stato")
        stringAdapter.toJson(writer, value.stato)
        writer.name("dataOraOrdine")
        offsetDateTimeAdapter.toJson(writer, value.dataOraOrdine)
        writer.name("dataScadenza")
        offsetDateTimeAdapter.toJson(writer, value.dataScadenza)
        writer.endObject()
    }
}
