/*
 * Converts InfoNascita, a birth date with a place and a province, to and from a JSON object.
 * fromJson matches the three keys by option index, skips any others and builds the model once the
 * object is closed, with nulls for missing keys. toJson writes the three keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.OffsetDateTime

class InfoNascitaJsonAdapter(moshi: Moshi) : JsonAdapter<InfoNascita>() {
    /**
     * The order of the names fixes the indices used in fromJson: dataNascita 0, luogoNascita 1,
     * provinciaNascita 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("dataNascita", "luogoNascita", "provinciaNascita")

    /**
     * The date is read through whatever OffsetDateTime adapter the given Moshi supplies, such as
     * the OffsetDateTimeAdapter that Serializer registers.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataNascita")

    /**
     * This string adapter serves both luogoNascita and provinciaNascita; the label only names the
     * first one.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "luogoNascita")

    override fun toString(): String = "GeneratedJsonAdapter(InfoNascita)"

    override fun fromJson(reader: JsonReader): InfoNascita {
        var dataNascita: OffsetDateTime? = null
        var luogoNascita: String? = null
        var provinciaNascita: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value replaces the earlier one, because each
            // branch simply reassigns its local.
            when (reader.selectName(options)) {
                0 -> dataNascita = nullableOffsetDateTimeAdapter.fromJson(reader)
                1 -> luogoNascita = nullableStringAdapter.fromJson(reader)
                2 -> provinciaNascita = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every default is null, so an absent key and a JSON null give the same value.
        return InfoNascita(dataNascita, luogoNascita, provinciaNascita)
    }

    override fun toJson(writer: JsonWriter, value: InfoNascita?) {
        // A null top-level value is rejected here; null fields inside a value are written by their
        // delegates.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dataNascita")
        nullableOffsetDateTimeAdapter.toJson(writer, value.dataNascita)
        writer.name("luogoNascita")
        nullableStringAdapter.toJson(writer, value.luogoNascita)
        writer.name("provinciaNascita")
        nullableStringAdapter.toJson(writer, value.provinciaNascita)
        writer.endObject()
    }
}
