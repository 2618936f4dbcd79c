/*
 * Reads and writes SaldiDossierRest as a JSON object for Moshi. The constructor fetches one
 * delegate adapter per value type, and each delegate serves every property of that type. fromJson
 * matches each key by its position in options, stores the value in a local and clears that
 * property's bit in mask0. It then calls the Kotlin default-argument constructor, so unmatched
 * properties take their defaults. toJson writes all sixteen keys in the same spelling, and the
 * options list, when branches, mask bits and constructor arguments must agree on one index per
 * property.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class SaldiDossierRestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SaldiDossierRest>() {
    /**
     * selectName returns the index within this list, so the order here fixes each key's when
     * branch and mask bit; matching is exact, so a lower-case "rapporto" falls to the unknown-name
     * branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "titolo",
            "indicativoTitolo",
            "descrizioneTitolo",
            "isin",
            "Rapporto",
            "divisaEmissione",
            "divisaTrattazione",
            "Quantita",
            "prezzoMedioCarico",
            "prezzo",
            "DataPrezzo",
            "differenzialePrezzoEuro",
            "andamento",
            "DietimoPercentuale",
            "minusPlus",
            "controvaloreEuro",
        )

    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "titolo",
        )

    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "indicativoTitolo",
        )

    /**
     * Serves all six String properties, as doubleAdapter serves all seven Double ones; the name
     * passed is that of the first such property.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "descrizioneTitolo",
        )

    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "quantita",
        )

    /**
     * Moshi has no built-in java.time support, so this lookup needs an OffsetDateTime adapter
     * registered on the given Moshi.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(
            OffsetDateTime::class.java,
            emptySet(),
            "dataPrezzo",
        )

    /**
     * Filled on the first fromJson call and reused afterwards; a race on first use only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SaldiDossierRest>? = null

    override fun fromJson(reader: JsonReader): SaldiDossierRest {
        var _reader: JsonReader = reader
        _reader.beginObject()
        // Bits still set mark parameters that take the constructor's default value.
        var mask0 = -1
        // Locals left null for missing keys don't matter, because the constructor replaces each
        // parameter whose bit is still set with its default.
        var titolo: Long? = null
        var indicativoTitolo: Int? = null
        var descrizioneTitolo: String? = null
        var isin: String? = null
        var Rapporto: String? = null
        var divisaEmissione: String? = null
        var divisaTrattazione: String? = null
        var Quantita: Double? = null
        var prezzoMedioCarico: Double? = null
        var prezzo: Double? = null
        var dataPrezzo: OffsetDateTime? = null
        var differenzialePrezzoEuro: Double? = null
        var andamento: String? = null
        var DietimoPercentuale: Double? = null
        var minusPlus: Double? = null
        var controvaloreEuro: Double? = null

        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    titolo = longAdapter.fromJson(_reader)
                    // The bit is cleared even for an explicit JSON null; since every default here
                    // is null, a null value and a missing key give the same result. A repeated key
                    // overwrites the local and clears the same bit again.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    indicativoTitolo = integerAdapter.fromJson(_reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    descrizioneTitolo = stringAdapter.fromJson(_reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    isin = stringAdapter.fromJson(_reader)
                    // Index 3 maps to bit 3 (value 8), and 0xfffffff7 is every bit but that one;
                    // with only titolo and isin in the input, mask0 ends as 0xfffffff6, that is
                    // -10.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    Rapporto = stringAdapter.fromJson(_reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    divisaEmissione = stringAdapter.fromJson(_reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    divisaTrattazione = stringAdapter.fromJson(_reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    Quantita = doubleAdapter.fromJson(_reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    prezzoMedioCarico = doubleAdapter.fromJson(_reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    prezzo = doubleAdapter.fromJson(_reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    dataPrezzo = offsetDateTimeAdapter.fromJson(_reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    differenzialePrezzoEuro = doubleAdapter.fromJson(_reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    andamento = stringAdapter.fromJson(_reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    DietimoPercentuale = doubleAdapter.fromJson(_reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    minusPlus = doubleAdapter.fromJson(_reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    controvaloreEuro = doubleAdapter.fromJson(_reader)
                    // Bit 15 is the highest one used, so all sixteen properties fit in the single
                    // Int mask the constructor takes.
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // Discards an unrecognised key along with its whole value, nested content
                    // included, so extra fields don't fail the parse unless the reader has
                    // failOnUnknown set.
                    _reader.skipValue()
                }
            }
        }
        // Consumes the closing brace of the object begun at the start, leaving the reader
        // positioned after it for any enclosing parse.
        _reader.endObject()
        // The signature is the sixteen boxed property types, then the Int mask, then the
        // DefaultConstructorMarker; changing the data class's parameters without matching changes
        // here makes getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor: Constructor<SaldiDossierRest> =
            this.constructorRef
                ?: SaldiDossierRest::class.java
                    .getDeclaredConstructor(
                        Long::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        OffsetDateTime::class.java,
                        Double::class.javaObjectType,
                        String::class.java,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // Arguments follow the data class's declaration order; the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            titolo,
            indicativoTitolo,
            descrizioneTitolo,
            isin,
            Rapporto,
            divisaEmissione,
            divisaTrattazione,
            Quantita,
            prezzoMedioCarico,
            prezzo,
            dataPrezzo,
            differenzialePrezzoEuro,
            andamento,
            DietimoPercentuale,
            minusPlus,
            controvaloreEuro,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SaldiDossierRest?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, null-valued ones included; whether a name with a null value
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("titolo")
        longAdapter.toJson(writer, value.titolo)
        writer.name("indicativoTitolo")
        integerAdapter.toJson(writer, value.indicativoTitolo)
        writer.name("descrizioneTitolo")
        stringAdapter.toJson(writer, value.descrizioneTitolo)
        writer.name("isin")
        stringAdapter.toJson(writer, value.isin)
        // Keys use the JSON spellings rather than the property names, so rapporto is written as
        // "Rapporto" and the output reads back through fromJson.
        writer.name("Rapporto")
        stringAdapter.toJson(writer, value.rapporto)
        writer.name("divisaEmissione")
        stringAdapter.toJson(writer, value.divisaEmissione)
        writer.name("divisaTrattazione")
        stringAdapter.toJson(writer, value.divisaTrattazione)
        writer.name("Quantita")
        doubleAdapter.toJson(writer, value.quantita)
        writer.name("prezzoMedioCarico")
        doubleAdapter.toJson(writer, value.prezzoMedioCarico)
        writer.name("prezzo")
        doubleAdapter.toJson(writer, value.prezzo)
        writer.name("DataPrezzo")
        offsetDateTimeAdapter.toJson(writer, value.dataPrezzo)
        writer.name("differenzialePrezzoEuro")
        doubleAdapter.toJson(writer, value.differenzialePrezzoEuro)
        writer.name("andamento")
        stringAdapter.toJson(writer, value.andamento)
        writer.name("DietimoPercentuale")
        doubleAdapter.toJson(writer, value.dietimoPercentuale)
        writer.name("minusPlus")
        doubleAdapter.toJson(writer, value.minusPlus)
        writer.name("controvaloreEuro")
        doubleAdapter.toJson(writer, value.controvaloreEuro)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SaldiDossierRest)"
}
