/*
 * Converts OrdineTrading objects to and from JSON objects whose 46 keys map one-to-one onto the
 * constructor's parameters. Reading walks the object once and decodes each recognised key with a
 * delegate adapter that every property of the same value type shares. It also records in two bit
 * masks which keys appeared. The values and masks then go to OrdineTrading's default-arguments
 * constructor, which is found by reflection once and cached, so absent keys take the class's
 * declared defaults instead of null. Writing emits every property under the same key, in the same
 * order, so the key list, when branches, reflected parameter types and newInstance arguments must
 * all stay aligned.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import java.util.Objects

/**
 * Holds only delegates fixed at construction plus a lazily filled constructor cache, so one
 * instance is reused across any number of reads and writes.
 */
class OrdineTradingJsonAdapter(moshi: Moshi) : JsonAdapter<OrdineTrading>() {

    /**
     * A key's position here is the index selectName returns, so idOrdine is 0 and
     * obbligatorioVisionePopupSpese is 45. Inserting or reordering a key shifts every later when
     * branch, mask bit and constructor argument, which would then no longer line up.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "idOrdine", "codiceRapporto", "titolo", "indicativoTitolo", "codiceIsin",
        "segnoOrdine", "mercatoOrdine", "quantitaRichiesta", "faseOrdine", "executionOnly",
        "ordineLimitato", "prezzoLimite", "dataFinale", "parametroQuantita", "parametroPrezzo",
        "parametroTempo", "oraLimite", "ordineProssimaGiornata", "condizioneStop", "prezzoStop",
        "prezzoStart", "rapportoCC", "controvalorePresunto", "saldoContoCorrente", "numeroOrdine",
        "dataOrdine", "dataIniziale", "quantitaMinima", "profiloRischio", "classificazioneMifid",
        "adeguatoAppropriato", "conflittoInteressi", "pattiChiari", "divisa", "flagMercatoChiuso",
        "adeguatoAppropriatoStringa", "conflittoInteressiStringa", "productGovernance",
        "derogataAdeguatezzaAppropriatezza", "kidKiid", "raccomandazione", "negoziazioneContoTerzi",
        "collocamento", "negoziazioneContoProprio", "visualizzaSpeseVerificaOrdine",
        "obbligatorioVisionePopupSpese"
    )

    /**
     * Each delegate is looked up once, here in the constructor, and reused for every property of
     * its type. This one serves idOrdine, codiceRapporto, titolo and numeroOrdine, although it is
     * requested under the first name only. The javaObjectType classes make the delegates work with
     * nullable boxed values.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "idOrdine")
    /**
     * indicativoTitolo is the only Int property.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "indicativoTitolo")
    /**
     * Shared by all 15 String properties, from codiceIsin through kidKiid.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "codiceIsin")
    /**
     * Shared by the 7 Double properties, including prices, amounts and both quantities.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "quantitaRichiesta")
    /**
     * Shared by the 9 Boolean properties, including the two flags at indexes 44 and 45.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "executionOnly")
    /**
     * Shared by the 4 OffsetDateTime properties: dataFinale, oraLimite, dataOrdine and
     * dataIniziale.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataFinale")
    /**
     * Each nested model type from here down has its own delegate, used for exactly one property.
     */
    private val rapportoCCAdapter: JsonAdapter<RapportoContoCorrente?> = moshi.adapter(RapportoContoCorrente::class.java, emptySet(), "rapportoCC")
    private val productGovernanceAdapter: JsonAdapter<ProductGovernance?> = moshi.adapter(ProductGovernance::class.java, emptySet(), "productGovernance")
    private val raccomandazioneAdapter: JsonAdapter<Raccomandazione?> = moshi.adapter(Raccomandazione::class.java, emptySet(), "raccomandazione")
    private val negoziazioneContoTerziAdapter: JsonAdapter<NegoziazioneContoTerzi?> = moshi.adapter(NegoziazioneContoTerzi::class.java, emptySet(), "negoziazioneContoTerzi")
    private val collocamentoAdapter: JsonAdapter<Collocamento?> = moshi.adapter(Collocamento::class.java, emptySet(), "collocamento")
    private val negoziazioneContoProprioAdapter: JsonAdapter<NegoziazioneContoProprio?> = moshi.adapter(NegoziazioneContoProprio::class.java, emptySet(), "negoziazioneContoProprio")

    /**
     * Filled on the first fromJson call. Volatile makes a stored reference visible to other
     * threads. Two threads racing on the first call may each do the lookup, and each uses the
     * constructor it found.
     */
    @Volatile
    private var constructorRef: Constructor<OrdineTrading>? = null

    /**
     * Every property starts null and every mask bit starts set. A recognised key replaces its
     * variable and clears its bit, so after the loop a set bit means the key never appeared. A
     * repeated key overwrites the earlier value and leaves its bit cleared. An empty object leaves
     * both masks at -1, so every parameter takes its default.
     */
    override fun fromJson(reader: JsonReader): OrdineTrading? {
        var idOrdine: Long? = null
        var codiceRapporto: Long? = null
        var titolo: Long? = null
        var indicativoTitolo: Int? = null
        var codiceIsin: String? = null
        var segnoOrdine: String? = null
        var mercatoOrdine: String? = null
        var quantitaRichiesta: Double? = null
        var faseOrdine: String? = null
        var executionOnly: Boolean? = null
        var ordineLimitato: Boolean? = null
        var prezzoLimite: Double? = null
        var dataFinale: OffsetDateTime? = null
        var parametroQuantita: String? = null
        var parametroPrezzo: String? = null
        var parametroTempo: String? = null
        var oraLimite: OffsetDateTime? = null
        var ordineProssimaGiornata: Boolean? = null
        var condizioneStop: String? = null
        var prezzoStop: Double? = null
        var prezzoStart: Double? = null
        var rapportoCC: RapportoContoCorrente? = null
        var controvalorePresunto: Double? = null
        var saldoContoCorrente: Double? = null
        var numeroOrdine: Long? = null
        var dataOrdine: OffsetDateTime? = null
        var dataIniziale: OffsetDateTime? = null
        var quantitaMinima: Double? = null
        var profiloRischio: String? = null
        var classificazioneMifid: String? = null
        var adeguatoAppropriato: Boolean? = null
        var conflittoInteressi: Boolean? = null
        var pattiChiari: Boolean? = null
        var divisa: String? = null
        var flagMercatoChiuso: Boolean? = null
        var adeguatoAppropriatoStringa: String? = null
        var conflittoInteressiStringa: String? = null
        var productGovernance: ProductGovernance? = null
        var derogataAdeguatezzaAppropriatezza: String? = null
        var kidKiid: String? = null
        var raccomandazione: Raccomandazione? = null
        var negoziazioneContoTerzi: NegoziazioneContoTerzi? = null
        var collocamento: Collocamento? = null
        var negoziazioneContoProprio: NegoziazioneContoProprio? = null
        var visualizzaSpese: Boolean? = null
        var obbligatorioPopup: Boolean? = null
        // mask0 covers indexes 0 to 31, using bit i for index i, and mask1 covers indexes 32 to
        // 45, using bit i - 32. Starting at -1 means all 32 bits are set.
        var mask0 = -1
        var mask1 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key (-1) has both its name and its value skipped, so extra fields are
            // ignored and the read does not fail.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Each hex literal is all ones except the bit for this index, so the and clears
                // exactly that bit; index 7, for example, uses 0xFFFFFF7F. Literals above
                // Int.MAX_VALUE are Long in Kotlin, hence toInt(), which keeps the low 32 bits.
                // The bit is cleared whenever the key is present, whatever value was decoded, so a
                // value present in the JSON overrides the default.
                0 -> { idOrdine = longAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFFE.toInt() }
                1 -> { codiceRapporto = longAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFFD.toInt() }
                2 -> { titolo = longAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFFB.toInt() }
                3 -> { indicativoTitolo = intAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFF7.toInt() }
                4 -> { codiceIsin = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFEF.toInt() }
                5 -> { segnoOrdine = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFDF.toInt() }
                6 -> { mercatoOrdine = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFBF.toInt() }
                7 -> { quantitaRichiesta = doubleAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFF7F.toInt() }
                8 -> { faseOrdine = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFEFF.toInt() }
                9 -> { executionOnly = booleanAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFDFF.toInt() }
                10 -> { ordineLimitato = booleanAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFBFF.toInt() }
                11 -> { prezzoLimite = doubleAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFF7FF.toInt() }
                12 -> { dataFinale = offsetDateTimeAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFEFFF.toInt() }
                13 -> { parametroQuantita = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFDFFF.toInt() }
                14 -> { parametroPrezzo = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFBFFF.toInt() }
                15 -> { parametroTempo = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFF7FFF.toInt() }
                16 -> { oraLimite = offsetDateTimeAdapter.fromJson(reader); mask0 = mask0 and 0xFFFEFFFF.toInt() }
                17 -> { ordineProssimaGiornata = booleanAdapter.fromJson(reader); mask0 = mask0 and 0xFFFDFFFF.toInt() }
                18 -> { condizioneStop = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFBFFFF.toInt() }
                19 -> { prezzoStop = doubleAdapter.fromJson(reader); mask0 = mask0 and 0xFFF7FFFF.toInt() }
                20 -> { prezzoStart = doubleAdapter.fromJson(reader); mask0 = mask0 and 0xFFEFFFFF.toInt() }
                21 -> { rapportoCC = rapportoCCAdapter.fromJson(reader); mask0 = mask0 and 0xFFDFFFFF.toInt() }
                22 -> { controvalorePresunto = doubleAdapter.fromJson(reader); mask0 = mask0 and 0xFFBFFFFF.toInt() }
                23 -> { saldoContoCorrente = doubleAdapter.fromJson(reader); mask0 = mask0 and 0xFF7FFFFF.toInt() }
                24 -> { numeroOrdine = longAdapter.fromJson(reader); mask0 = mask0 and 0xFEFFFFFF.toInt() }
                25 -> { dataOrdine = offsetDateTimeAdapter.fromJson(reader); mask0 = mask0 and 0xFDFFFFFF.toInt() }
                26 -> { dataIniziale = offsetDateTimeAdapter.fromJson(reader); mask0 = mask0 and 0xFBFFFFFF.toInt() }
                27 -> { quantitaMinima = doubleAdapter.fromJson(reader); mask0 = mask0 and 0xF7FFFFFF.toInt() }
                28 -> { profiloRischio = stringAdapter.fromJson(reader); mask0 = mask0 and 0xEFFFFFFF.toInt() }
                29 -> { classificazioneMifid = stringAdapter.fromJson(reader); mask0 = mask0 and 0xDFFFFFFF.toInt() }
                30 -> { adeguatoAppropriato = booleanAdapter.fromJson(reader); mask0 = mask0 and 0xBFFFFFFF.toInt() }
                // Index 31 clears the top bit, which makes mask0 non-negative. It is the last
                // index that mask0 can hold.
                31 -> { conflittoInteressi = booleanAdapter.fromJson(reader); mask0 = mask0 and 0x7FFFFFFF.toInt() }
                // From index 32 on, counting restarts at bit 0 of mask1, so pattiChiari uses the
                // same literal that idOrdine uses on mask0. For example,
                // {"idOrdine":5,"divisa":"EUR"} leaves mask0 = 0xFFFFFFFE and mask1 = 0xFFFFFFFD,
                // so only those two parameters receive the values read.
                32 -> { pattiChiari = booleanAdapter.fromJson(reader); mask1 = mask1 and 0xFFFFFFFE.toInt() }
                33 -> { divisa = stringAdapter.fromJson(reader); mask1 = mask1 and 0xFFFFFFFD.toInt() }
                34 -> { flagMercatoChiuso = booleanAdapter.fromJson(reader); mask1 = mask1 and 0xFFFFFFFB.toInt() }
                35 -> { adeguatoAppropriatoStringa = stringAdapter.fromJson(reader); mask1 = mask1 and 0xFFFFFFF7.toInt() }
                36 -> { conflittoInteressiStringa = stringAdapter.fromJson(reader); mask1 = mask1 and 0xFFFFFFEF.toInt() }
                37 -> { productGovernance = productGovernanceAdapter.fromJson(reader); mask1 = mask1 and 0xFFFFFFDF.toInt() }
                38 -> { derogataAdeguatezzaAppropriatezza = stringAdapter.fromJson(reader); mask1 = mask1 and 0xFFFFFFBF.toInt() }
                39 -> { kidKiid = stringAdapter.fromJson(reader); mask1 = mask1 and 0xFFFFFF7F.toInt() }
                40 -> { raccomandazione = raccomandazioneAdapter.fromJson(reader); mask1 = mask1 and 0xFFFFFEFF.toInt() }
                41 -> { negoziazioneContoTerzi = negoziazioneContoTerziAdapter.fromJson(reader); mask1 = mask1 and 0xFFFFFDFF.toInt() }
                42 -> { collocamento = collocamentoAdapter.fromJson(reader); mask1 = mask1 and 0xFFFFFBFF.toInt() }
                43 -> { negoziazioneContoProprio = negoziazioneContoProprioAdapter.fromJson(reader); mask1 = mask1 and 0xFFFFF7FF.toInt() }
                44 -> { visualizzaSpese = booleanAdapter.fromJson(reader); mask1 = mask1 and 0xFFFFEFFF.toInt() }
                // Index 45 clears bit 13 of mask1; bits 14 to 31 are never cleared. The JSON key
                // is obbligatorioVisionePopupSpese, although the local variable has a shorter
                // name.
                45 -> { obbligatorioPopup = booleanAdapter.fromJson(reader); mask1 = mask1 and 0xFFFFDFFF.toInt() }
            }
        }
        // Reached only once hasNext is false, so the reader is at the closing brace that endObject
        // consumes.
        reader.endObject()

        // The volatile field is read into a local once, so the null check and the later call use
        // the same reference.
        var constructor = constructorRef
        if (constructor == null) {
            // The parameter list is all 46 property types in declaration order, then two primitive
            // int masks and a DefaultConstructorMarker. That is the shape Kotlin gives a
            // constructor that has default arguments. If OrdineTrading's constructor gains, loses
            // or reorders a parameter, or changes a parameter's type, this lookup throws
            // NoSuchMethodException.
            constructor = OrdineTrading::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,   // idOrdine
                Long::class.javaObjectType,   // codiceRapporto
                Long::class.javaObjectType,   // titolo
                Int::class.javaObjectType,    // indicativoTitolo
                String::class.java,           // codiceIsin
                String::class.java,           // segnoOrdine
                String::class.java,           // mercatoOrdine
                Double::class.javaObjectType, // quantitaRichiesta
                String::class.java,           // faseOrdine
                Boolean::class.javaObjectType,// executionOnly
                Boolean::class.javaObjectType,// ordineLimitato
                Double::class.javaObjectType, // prezzoLimite
                OffsetDateTime::class.java,   // dataFinale
                String::class.java,           // parametroQuantita
                String::class.java,           // parametroPrezzo
                String::class.java,           // parametroTempo
                OffsetDateTime::class.java,   // oraLimite
                Boolean::class.javaObjectType,// ordineProssimaGiornata
                String::class.java,           // condizioneStop
                Double::class.javaObjectType, // prezzoStop
                Double::class.javaObjectType, // prezzoStart
                RapportoContoCorrente::class.java, // rapportoCC
                Double::class.javaObjectType, // controvalorePresunto
                Double::class.javaObjectType, // saldoContoCorrente
                Long::class.javaObjectType,   // numeroOrdine
                OffsetDateTime::class.java,   // dataOrdine
                OffsetDateTime::class.java,   // dataIniziale
                Double::class.javaObjectType, // quantitaMinima
                String::class.java,           // profiloRischio
                String::class.java,           // classificazioneMifid
                Boolean::class.javaObjectType,// adeguatoAppropriato
                Boolean::class.javaObjectType,// conflittoInteressi
                Boolean::class.javaObjectType,// pattiChiari
                String::class.java,           // divisa
                Boolean::class.javaObjectType,// flagMercatoChiuso
                String::class.java,           // adeguatoAppropriatoStringa
                String::class.java,           // conflittoInteressiStringa
                ProductGovernance::class.java, // productGovernance
                String::class.java,           // derogataAdeguatezzaAppropriatezza
                String::class.java,           // kidKiid
                Raccomandazione::class.java,  // raccomandazione
                NegoziazioneContoTerzi::class.java, // negoziazioneContoTerzi
                Collocamento::class.java,     // collocamento
                NegoziazioneContoProprio::class.java, // negoziazioneContoProprio
                Boolean::class.javaObjectType,// visualizzaSpeseVerificaOrdine
                Boolean::class.javaObjectType,// obbligatorioVisionePopupSpese
                Int::class.javaPrimitiveType, // mask0
                Int::class.javaPrimitiveType, // mask1
                DefaultConstructorMarker::class.java
            )
            // Stored only after a successful lookup. A failed lookup throws before this point and
            // leaves the cache empty, so the next call tries again.
            constructorRef = constructor
        }

        // The arguments follow the reflected parameter order. For each parameter whose mask bit is
        // still set, the constructor ignores the null passed and uses the declared default. The
        // final null fills the DefaultConstructorMarker slot. Reflection wraps any exception
        // thrown inside the constructor in InvocationTargetException.
        return constructor.newInstance(
            idOrdine, codiceRapporto, titolo, indicativoTitolo, codiceIsin,
            segnoOrdine, mercatoOrdine, quantitaRichiesta, faseOrdine, executionOnly,
            ordineLimitato, prezzoLimite, dataFinale, parametroQuantita, parametroPrezzo,
            parametroTempo, oraLimite, ordineProssimaGiornata, condizioneStop, prezzoStop,
            prezzoStart, rapportoCC, controvalorePresunto, saldoContoCorrente, numeroOrdine,
            dataOrdine, dataIniziale, quantitaMinima, profiloRischio, classificazioneMifid,
            adeguatoAppropriato, conflittoInteressi, pattiChiari, divisa, flagMercatoChiuso,
            adeguatoAppropriatoStringa, conflittoInteressiStringa, productGovernance,
            derogataAdeguatezzaAppropriatezza, kidKiid, raccomandazione, negoziazioneContoTerzi,
            collocamento, negoziazioneContoProprio, visualizzaSpese, obbligatorioPopup,
            mask0, mask1, null
        )
    }

    /**
     * Writes every property, null or not, as a name followed by the delegate's output. Names and
     * order match options, so fromJson maps each written key back to the index it came from.
     */
    override fun toJson(writer: JsonWriter, value: OrdineTrading?) {
        // A null top-level value throws NullPointerException with this message instead of writing
        // JSON null. Wrapping the adapter with nullSafe() deals with null before this method runs.
        val v = Objects.requireNonNull<OrdineTrading>(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        // Each name call between here and endObject is followed by exactly one delegate call that
        // writes that name's value.
        writer.beginObject()
        writer.name("idOrdine"); longAdapter.toJson(writer, v.idOrdine)
        writer.name("codiceRapporto"); longAdapter.toJson(writer, v.codiceRapporto)
        writer.name("titolo"); longAdapter.toJson(writer, v.titolo)
        writer.name("indicativoTitolo"); intAdapter.toJson(writer, v.indicativoTitolo)
        writer.name("codiceIsin"); stringAdapter.toJson(writer, v.codiceIsin)
        writer.name("segnoOrdine"); stringAdapter.toJson(writer, v.segnoOrdine)
        writer.name("mercatoOrdine"); stringAdapter.toJson(writer, v.mercatoOrdine)
        writer.name("quantitaRichiesta"); doubleAdapter.toJson(writer, v.quantitaRichiesta)
        writer.name("faseOrdine"); stringAdapter.toJson(writer, v.faseOrdine)
        writer.name("executionOnly"); booleanAdapter.toJson(writer, v.executionOnly)
        writer.name("ordineLimitato"); booleanAdapter.toJson(writer, v.ordineLimitato)
        writer.name("prezzoLimite"); doubleAdapter.toJson(writer, v.prezzoLimite)
        writer.name("dataFinale"); offsetDateTimeAdapter.toJson(writer, v.dataFinale)
        writer.name("parametroQuantita"); stringAdapter.toJson(writer, v.parametroQuantita)
        writer.name("parametroPrezzo"); stringAdapter.toJson(writer, v.parametroPrezzo)
        writer.name("parametroTempo"); stringAdapter.toJson(writer, v.parametroTempo)
        writer.name("oraLimite"); offsetDateTimeAdapter.toJson(writer, v.oraLimite)
        writer.name("ordineProssimaGiornata"); booleanAdapter.toJson(writer, v.ordineProssimaGiornata)
        writer.name("condizioneStop"); stringAdapter.toJson(writer, v.condizioneStop)
        writer.name("prezzoStop"); doubleAdapter.toJson(writer, v.prezzoStop)
        writer.name("prezzoStart"); doubleAdapter.toJson(writer, v.prezzoStart)
        writer.name("rapportoCC"); rapportoCCAdapter.toJson(writer, v.rapportoCC)
        writer.name("controvalorePresunto"); doubleAdapter.toJson(writer, v.controvalorePresunto)
        writer.name("saldoContoCorrente"); doubleAdapter.toJson(writer, v.saldoContoCorrente)
        writer.name("numeroOrdine"); longAdapter.toJson(writer, v.numeroOrdine)
        writer.name("dataOrdine"); offsetDateTimeAdapter.toJson(writer, v.dataOrdine)
        writer.name("dataIniziale"); offsetDateTimeAdapter.toJson(writer, v.dataIniziale)
        writer.name("quantitaMinima"); doubleAdapter.toJson(writer, v.quantitaMinima)
        writer.name("profiloRischio"); stringAdapter.toJson(writer, v.profiloRischio)
        writer.name("classificazioneMifid"); stringAdapter.toJson(writer, v.classificazioneMifid)
        writer.name("adeguatoAppropriato"); booleanAdapter.toJson(writer, v.adeguatoAppropriato)
        writer.name("conflittoInteressi"); booleanAdapter.toJson(writer, v.conflittoInteressi)
        writer.name("pattiChiari"); booleanAdapter.toJson(writer, v.pattiChiari)
        writer.name("divisa"); stringAdapter.toJson(writer, v.divisa)
        writer.name("flagMercatoChiuso"); booleanAdapter.toJson(writer, v.flagMercatoChiuso)
        writer.name("adeguatoAppropriatoStringa"); stringAdapter.toJson(writer, v.adeguatoAppropriatoStringa)
        writer.name("conflittoInteressiStringa"); stringAdapter.toJson(writer, v.conflittoInteressiStringa)
        writer.name("productGovernance"); productGovernanceAdapter.toJson(writer, v.productGovernance)
        writer.name("derogataAdeguatezzaAppropriatezza"); stringAdapter.toJson(writer, v.derogataAdeguatezzaAppropriatezza)
        writer.name("kidKiid"); stringAdapter.toJson(writer, v.kidKiid)
        writer.name("raccomandazione"); raccomandazioneAdapter.toJson(writer, v.raccomandazione)
        writer.name("negoziazioneContoTerzi"); negoziazioneContoTerziAdapter.toJson(writer, v.negoziazioneContoTerzi)
        writer.name("collocamento"); collocamentoAdapter.toJson(writer, v.collocamento)
        writer.name("negoziazioneContoProprio"); negoziazioneContoProprioAdapter.toJson(writer, v.negoziazioneContoProprio)
        // The key written here is the full name visualizzaSpeseVerificaOrdine, so it matches index
        // 44 when read back.
        writer.name("visualizzaSpeseVerificaOrdine"); booleanAdapter.toJson(writer, v.visualizzaSpeseVerificaOrdine)
        writer.name("obbligatorioVisionePopupSpese"); booleanAdapter.toJson(writer, v.obbligatorioVisionePopupSpese)
        writer.endObject()
    }

    /**
     * Names the adapter and its target type when it is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(OrdineTrading)"
}
