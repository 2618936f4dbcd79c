/*
 * Converts SgrIsin to and from a JSON object whose keys match the SgrIsin property names. fromJson
 * walks the object key by key and matches each key against options to get an index. The when
 * branch for that index decodes the value into a local with one of three shared adapters (String,
 * Int or Double). After the closing brace, the locals become the constructor arguments. toJson
 * writes all seventeen keys in a fixed order with the same adapters, which are resolved once in
 * the constructor, so the Moshi passed in must already be able to supply them.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Adapter JSON per [SgrIsin].
 *
 * @see SgrIsin
 */
class SgrIsinJsonAdapter(moshi: Moshi) : JsonAdapter<SgrIsin>() {

    /** Mappa le chiavi JSON alle posizioni interne usate durante la deserializzazione. */
    private val options = JsonReader.Options.of(
        "codiceSGR",
        "codiceFondo",
        "codiceTitolo",
        "indEmis",
        "codiceTitoloNom",
        "indEmisNom",
        "codiceTitoloPor",
        "indEmisPor",
        "codDivisa",
        "impMinSott",
        "impMinUlt",
        "impMinSottDiv",
        "impMinUltDiv",
        "divImpMinSot",
        "divImpMinUlt",
        "valoreQuota",
        "cambioValoreQuota",
    )

    /**
     * Although it is created with the name codiceSGR, this single adapter reads and writes all
     * eight String fields; the Int adapter below likewise serves codDivisa, divImpMinSot and
     * divImpMinUlt.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "codiceSGR");
   private val integerAdapter                      = moshi.adapter<Int?>(Int::class.javaObjectType,    emptySet(), "codDivisa");
    /**
     * javaObjectType asks for the boxed Double, matching the nullable Double? locals; this one
     * adapter handles all six Double fields.
     */
    private val doubleAdapter                       = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "impMinSott");



    /**
     * Deserializza un [JsonReader] in un'istanza [SgrIsin].
     *
     * I campi JSON non riconosciuti vengono saltati ([JsonReader.skipName]).
     */
    override fun fromJson(reader: JsonReader): SgrIsin {
        // Fails if the next token is not the start of an object; the matching endObject is reached
        // only after hasNext reports no more names.
        reader.beginObject()

        // Valori letti dal JSON, null se assenti
        var sgrCode:                        String?  = null
        var fundCode:                       String?  = null
        var securityCode:                   String?  = null
        var issuerCode:                     String?  = null
        var nominalSecurityCode:            String?  = null
        var nominalIssuerCode:              String?  = null
        var porSecurityCode:                String?  = null
        var porIssuerCode:                  String?  = null
        var currencyCode:                   Int?     = null
        var minSubscriptionAmount:          Double?  = null
        var minRedemptionAmount:            Double?  = null
        var minSubscriptionDivisionAmount:  Double?  = null
        var minRedemptionDivisionAmount:    Double?  = null
        var minSubscriptionDivisor:         Int?     = null
        var minRedemptionDivisor:           Int?     = null
        var unitValue:                      Double?  = null
        var unitValueChange:                Double?  = null

        while (reader.hasNext()) {
            // selectName returns the key's position in options, so each branch index must stay in
            // step with that list: codDivisa is entry 8, so branch 8 reads it with integerAdapter.
            // A key that appears twice overwrites the earlier value.
            when (reader.selectName(options)) {
                0  -> sgrCode                       = stringAdapter.fromJson(reader)
                1  -> fundCode                      = stringAdapter.fromJson(reader)
                2  -> securityCode                  = stringAdapter.fromJson(reader)
                3  -> issuerCode                    = stringAdapter.fromJson(reader)
                4  -> nominalSecurityCode           = stringAdapter.fromJson(reader)
                5  -> nominalIssuerCode             = stringAdapter.fromJson(reader)
                6  -> porSecurityCode               = stringAdapter.fromJson(reader)
                7  -> porIssuerCode                 = stringAdapter.fromJson(reader)
                8  -> currencyCode                  = integerAdapter.fromJson(reader)
                9  -> minSubscriptionAmount         = doubleAdapter.fromJson(reader)
                10 -> minRedemptionAmount           = doubleAdapter.fromJson(reader)
                11 -> minSubscriptionDivisionAmount = doubleAdapter.fromJson(reader)
                12 -> minRedemptionDivisionAmount   = doubleAdapter.fromJson(reader)
                // divImpMinSot and divImpMinUlt are read as Int, while impMinSottDiv and
                // impMinUltDiv at 11 and 12 are Double, so a JSON 2.5 fails here but is accepted
                // at 11.
                13 -> minSubscriptionDivisor        = integerAdapter.fromJson(reader)
                14 -> minRedemptionDivisor          = integerAdapter.fromJson(reader)
                15 -> unitValue                     = doubleAdapter.fromJson(reader)
                16 -> unitValueChange               = doubleAdapter.fromJson(reader)
                // Campo JSON non riconosciuto → saltato senza errore
                -1 -> {
                    // On -1 selectName has not consumed the name, so the name is skipped first and
                    // then its value; this keeps the reader lined up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace, leaving the reader after this object for any enclosing array
        // or object.
        reader.endObject()

        // Arguments are passed by name, so their order need not match options; each local goes to
        // the property whose JSON key it was read from.
        return SgrIsin(
            codiceSGR                      = sgrCode,
            codiceFondo                     = fundCode,
            codiceTitolo                 = securityCode,
            indEmis                   = issuerCode,
            codiceTitoloNom          = nominalSecurityCode,
            indEmisNom            = nominalIssuerCode,
            codiceTitoloPor              = porSecurityCode,
            indEmisPor                = porIssuerCode,
            codDivisa                 = currencyCode,
            impMinSott        = minSubscriptionAmount,
            impMinUlt          = minRedemptionAmount,
            impMinSottDiv= minSubscriptionDivisionAmount,
            impMinUltDiv  = minRedemptionDivisionAmount,
            divImpMinSot       = minSubscriptionDivisor,
            divImpMinUlt         = minRedemptionDivisor,
            valoreQuota                    = unitValue,
            cambioValoreQuota              = unitValueChange,
        )
    }

    /**
     * Serializza un'istanza [SgrIsin] in un [JsonWriter].
     */
    override fun toJson(writer: JsonWriter, value: SgrIsin?) {
        // The signature allows a null value, but this adapter refuses it outright instead of
        // writing a JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options, and every property is written even when
        // null; whether a null then appears in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("codiceSGR");        stringAdapter.toJson(writer, value.codiceSGR)
        writer.name("codiceFondo");      stringAdapter.toJson(writer, value.codiceFondo)
        writer.name("codiceTitolo");     stringAdapter.toJson(writer, value.codiceTitolo)
        writer.name("indEmis");          stringAdapter.toJson(writer, value.indEmis)
        writer.name("codiceTitoloNom");  stringAdapter.toJson(writer, value.codiceTitoloNom)
        writer.name("indEmisNom");       stringAdapter.toJson(writer, value.indEmisNom)
        writer.name("codiceTitoloPor"); stringAdapter.toJson(writer, value.codiceTitoloPor)
        writer.name("indEmisPor");      stringAdapter.toJson(writer, value.indEmisPor)
        writer.name("codDivisa");        integerAdapter.toJson(writer, value.codDivisa)
        writer.name("impMinSott");       doubleAdapter.toJson(writer, value.impMinSott)
        writer.name("impMinUlt");        doubleAdapter.toJson(writer, value.impMinUlt)
        writer.name("impMinSottDiv");   doubleAdapter.toJson(writer, value.impMinSottDiv)
        writer.name("impMinUltDiv");    doubleAdapter.toJson(writer, value.impMinUltDiv)
        writer.name("divImpMinSot");    integerAdapter.toJson(writer, value.divImpMinSot)
        writer.name("divImpMinUlt");    integerAdapter.toJson(writer, value.divImpMinUlt)
        writer.name("valoreQuota");      doubleAdapter.toJson(writer, value.valoreQuota)
        writer.name("cambioValoreQuota"); doubleAdapter.toJson(writer, value.cambioValoreQuota)
        writer.endObject()
    }

    /**
     * Fixed label naming the model, returned when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(SgrIsin)"
}
