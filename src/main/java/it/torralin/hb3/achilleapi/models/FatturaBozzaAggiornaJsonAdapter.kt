/*
 * Converts FatturaBozzaAggiorna to and from JSON objects with Moshi. Construction looks up one
 * delegate adapter per value type from the given Moshi, so that instance must be able to supply
 * adapters for OffsetDateTime and Condivisione lists. toJson writes all twelve keys in a fixed
 * order. fromJson accepts keys in any order, matching them by index against the options table and
 * collecting values in local variables, and builds the object only after the whole JSON object is
 * consumed. A required property that is null or absent raises an exception, while an optional one
 * becomes null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.time.OffsetDateTime

/**
 * moshi is used only by the property initializers to resolve delegates and is not kept as a field.
 */
class FatturaBozzaAggiornaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FatturaBozzaAggiorna>() {

    /**
     * Each name's position here is the index selectName returns, and fromJson's when branches
     * depend on it. For example, "id" is 0 and "idContattoBeneficiario" is 11, so inserting or
     * reordering names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "codiceBiller", "contoValrenex",
        "descrizioneBiller", "numeroFattura", "importo", "data scadenza fattura",
        "codice fiscale", "condivisione", "facilitatore", "idOneClickCollegata", "idContattoBeneficiario")

    /**
     * Shared by id and contoValrenex.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "id")

    /**
     * Shared by the three required strings, and a null result from it for any of them throws
     * unexpectedNull. The trailing argument of each lookup is the property name Moshi uses in
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "codiceBiller")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
            emptySet(), "importo")

    /**
     * Declared non-null yet fed to a nullable property. fromJson stores whatever it returns, null
     * included, without a check.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java,
            emptySet(), "dataScadenzaFattura")

    /**
     * Shared by codiceFiscale and facilitatore; unlike stringAdapter, its null result is kept.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "codiceFiscale")

    /**
     * Built from a parameterized MutableList<Condivisione> type, so Moshi reads a JSON array and
     * hands each element to its adapter for Condivisione.
     */
    private val listAdapter: JsonAdapter<List<Condivisione>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(MutableList::class.java, Condivisione::class.java),
            emptySet(), "condivisione")

    /**
     * Uses the boxed Long type rather than the primitive one, since idOneClickCollegata and
     * idContattoBeneficiario may be null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "idOneClickCollegata")

    override fun toString(): String = "GeneratedJsonAdapter(FatturaBozzaAggiorna)"

    /**
     * Writes all twelve names in this fixed order whatever the values hold; null optionals are
     * passed to their adapters rather than skipped here.
     */
    override fun toJson(writer: JsonWriter, value: FatturaBozzaAggiorna?) {
        // Rejecting a null root keeps every later value access non-null. Callers that need null
        // output wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Output uses the JSON names, not the property names. For example, dataScadenzaFattura is
        // written under "data scadenza fattura".
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("codiceBiller")
        stringAdapter.toJson(writer, value.codiceBiller)
        writer.name("contoValrenex")
        longAdapter.toJson(writer, value.contoValrenex)
        writer.name("descrizioneBiller")
        stringAdapter.toJson(writer, value.descrizioneBiller)
        writer.name("numeroFattura")
        stringAdapter.toJson(writer, value.numeroFattura)
        writer.name("importo")
        doubleAdapter.toJson(writer, value.importo)
        writer.name("data scadenza fattura")
        offsetDateTimeAdapter.toJson(writer, value.dataScadenzaFattura)
        writer.name("codice fiscale")
        nullableStringAdapter.toJson(writer, value.codiceFiscale)
        writer.name("condivisione")
        listAdapter.toJson(writer, value.condivisione)
        writer.name("facilitatore")
        nullableStringAdapter.toJson(writer, value.facilitatore)
        writer.name("idOneClickCollegata")
        nullableLongAdapter.toJson(writer, value.idOneClickCollegata)
        writer.name("idContattoBeneficiario")
        nullableLongAdapter.toJson(writer, value.idContattoBeneficiario)
        writer.endObject()
    }

    /**
     * Expects the reader to be positioned at a JSON object; any other token fails at beginObject.
     */
    override fun fromJson(reader: JsonReader): FatturaBozzaAggiorna {
        reader.beginObject()

        // Every local starts null so that a key never seen can be detected after the loop. A key
        // that appears twice keeps its last value.
        var id: Long? = null
        var codiceBiller: String? = null
        var contoValrenex: Long? = null
        var descrizioneBiller: String? = null
        var numeroFattura: String? = null
        var importo: Double? = null
        var dataScadenzaFattura: OffsetDateTime? = null
        var codiceFiscale: String? = null
        var condivisione: List<Condivisione>? = null
        var facilitatore: String? = null
        var idOneClickCollegata: Long? = null
        var idContattoBeneficiario: Long? = null

        // Example: given {"importo": 12.5, "codiceFiscale": "X"}, "importo" selects 5 and sets
        // importo to 12.5. "codiceFiscale" matches no option, so the -1 branch skips it and
        // codiceFiscale stays null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its whole value, nested objects or arrays
                    // included, are consumed so the reader lands on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                // A required value that comes back null throws at once, carrying the reader's
                // path, instead of waiting for the missing-property check.
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id",
                    "id", reader)
                1 -> codiceBiller = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("codiceBiller",
                        "codiceBiller", reader)
                2 -> contoValrenex = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contoValrenex",
                        "contoValrenex", reader)
                3 -> descrizioneBiller = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("descrizioneBiller",
                        "descrizioneBiller", reader)
                4 -> numeroFattura = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("numeroFattura",
                        "numeroFattura", reader)
                5 -> importo = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("importo",
                        "importo", reader)
                // Optional branches assign the adapter result directly, so an explicit JSON null
                // and an absent key both end as null.
                6 -> dataScadenzaFattura = offsetDateTimeAdapter.fromJson(reader)
                7 -> codiceFiscale = nullableStringAdapter.fromJson(reader)
                8 -> condivisione = listAdapter.fromJson(reader)
                9 -> facilitatore = nullableStringAdapter.fromJson(reader)
                10 -> idOneClickCollegata = nullableLongAdapter.fromJson(reader)
                11 -> idContattoBeneficiario = nullableLongAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace before validation, so missing-property errors are thrown only
        // after the object is fully read.
        reader.endObject()

        // A required local that is still null here means its key never appeared, and
        // missingProperty names it. For example, an object lacking "numeroFattura" passes the loop
        // but throws at this point.
        return FatturaBozzaAggiorna(
                id = id
                        ?: throw Util.missingProperty("id",
                        "id", reader),
                codiceBiller = codiceBiller
                        ?: throw Util.missingProperty("codiceBiller",
                        "codiceBiller", reader),
                contoValrenex = contoValrenex
                        ?: throw Util.missingProperty("contoValrenex",
                        "contoValrenex", reader),
                descrizioneBiller = descrizioneBiller
                        ?: throw Util.missingProperty("descrizioneBiller",
                        "descrizioneBiller", reader),
                numeroFattura = numeroFattura
                        ?: throw Util.missingProperty("numeroFattura",
                        "numeroFattura", reader),
                importo = importo
                        ?: throw Util.missingProperty("importo",
                        "importo", reader),
                dataScadenzaFattura = dataScadenzaFattura,
                codiceFiscale = codiceFiscale,
                condivisione = condivisione,
                facilitatore = facilitatore,
                idOneClickCollegata = idOneClickCollegata,
                idContattoBeneficiario = idContattoBeneficiario
        )
    }
}
