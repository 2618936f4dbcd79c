/*
 * Reads and writes IxveBex as a JSON object using Moshi. fromJson makes one pass over the object's
 * keys, maps each key to its position in options, decodes the value with a delegate adapter chosen
 * by type, and clears a bit in mask0 or mask1 for each optional key it meets. After the object
 * closes, it checks the seven required values and passes everything, with both masks, to an
 * IxveBex constructor found by reflection and cached in constructorRef. toJson writes all forty
 * properties in the same order as options. Properties that share a Kotlin type also share one
 * delegate adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * Converts IxveBex to and from a JSON object. The first seven properties are required when
 * reading. The others are optional and fall back to the class's own defaults when absent.
 */
class IxveBexJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IxveBex>() {
    /**
     * Each name's position in this list is the index that selectName returns in fromJson. It must
     * also match the parameter's position in the IxveBex constructor. Inserting or reordering
     * a name shifts every later branch and mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contoValrenex",
        "naturaMovimento", "motivazionePagamento", "importo", "nomeBeneficiario",
        "ibanBeneficiario", "contoValrenexIban", "id", "causale", "condivisione", "bozza",
        "inviato", "datiPagamento", "datiEsecuzioneBonifico", "dataEsecuzione",
        "riferimentoOrdinante", "numeroOperazione", "idContattoBeneficiario", "indirizzo",
        "comune", "cap", "provincia", "paese", "datiFiscali", "statoDisposizione",
        "idBozzaCollegata", "raggruppamentoMovimenti", "abi", "cab", "stato", "dettOrdi",
        "perContoDi", "tipologiaMovimento", "idOneClickCollegata", "ordinanteIntestazione",
        "urlRedirect", "aggiungiRubrica", "aggiungi1click", "alias1Click", "aggiungiWhitelist")

    /**
     * Requested for the primitive long type, and used only for contoValrenex, the one required
     * numeric id.
     */
    private val contoValrenexAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "contoValrenex")

    /**
     * This one String adapter serves all five required string properties: naturaMovimento,
     * motivazionePagamento, nomeBeneficiario, ibanBeneficiario and contoValrenexIban. The
     * unexpectedNull checks in fromJson go with its non-null declared type.
     */
    private val naturaMovimentoAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "naturaMovimento")

    /**
     * Primitive double, used only for the required importo.
     */
    private val importoAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "importo")

    /**
     * Requested for the boxed Long, so a JSON null decodes to null instead of failing. It is
     * shared by id, numeroOperazione, idContattoBeneficiario, idBozzaCollegata and
     * idOneClickCollegata.
     */
    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * Same String type as naturaMovimentoAdapter but declared nullable. It is shared by all
     * fifteen optional string properties, from causale through alias1Click.
     */
    private val causaleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "causale")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi decodes each list entry as
     * Condivisione instead of a raw map.
     */
    private val condivisioneAdapter: JsonAdapter<List<Condivisione>> = moshi.adapter(Types.newParameterizedType(List::class.java, Condivisione::class.java), emptySet(), "condivisione")

    private val bozzaAdapter: JsonAdapter<Bozza?> = moshi.adapter(Bozza::class.java, emptySet(), "bozza")

    private val inviatoAdapter: JsonAdapter<Inviato?> = moshi.adapter(Inviato::class.java, emptySet(), "inviato")

    private val datiPagamentoAdapter: JsonAdapter<DatiPagamento?> = moshi.adapter(DatiPagamento::class.java, emptySet(), "datiPagamento")

    private val datiEsecuzioneBonificoAdapter: JsonAdapter<DatiEsecuzioneBonifico?> = moshi.adapter(DatiEsecuzioneBonifico::class.java, emptySet(), "datiEsecuzioneBonifico")

    private val dataEsecuzioneAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataEsecuzione")

    private val datiFiscaliAdapter: JsonAdapter<DatiFiscali?> = moshi.adapter(DatiFiscali::class.java, emptySet(), "datiFiscali")

    private val statoDisposizioneAdapter: JsonAdapter<IxveBex.StatoDisposizione?> = moshi.adapter(IxveBex.StatoDisposizione::class.java, emptySet(), "statoDisposizione")

    /**
     * Shared by dettOrdi and perContoDi, which have the same declared type.
     */
    private val dettOrdiAdapter: JsonAdapter<DatiDettOrdiPerContoDi?> = moshi.adapter(DatiDettOrdiPerContoDi::class.java, emptySet(), "dettOrdi")

    /**
     * Boxed Boolean, so null is allowed. It is shared by aggiungiRubrica, aggiungi1click and
     * aggiungiWhitelist.
     */
    private val aggiungiRubricaAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "aggiungiRubrica")

    @Volatile
    private var constructorRef: Constructor<IxveBex>? = null

    /**
     * Each local holds one constructor argument and starts null. For the seven required
     * properties, null at the end means the key never appeared. For optional ones, null alone
     * cannot tell an absent key from an explicit JSON null, so the masks record which keys were
     * present.
     */
    override fun fromJson(reader: JsonReader): IxveBex {
        var contoValrenex: Long? = null
        var naturaMovimento: String? = null
        var motivazionePagamento: String? = null
        var importo: Double? = null
        var nomeBeneficiario: String? = null
        var ibanBeneficiario: String? = null
        var contoValrenexIban: String? = null
        var id: Long? = null
        var causale: String? = null
        var condivisione: List<Condivisione>? = null
        var bozza: Bozza? = null
        var inviato: Inviato? = null
        var datiPagamento: DatiPagamento? = null
        var datiEsecuzioneBonifico: DatiEsecuzioneBonifico? = null
        var dataEsecuzione: OffsetDateTime? = null
        var riferimentoOrdinante: String? = null
        var numeroOperazione: Long? = null
        var idContattoBeneficiario: Long? = null
        var indirizzo: String? = null
        var comune: String? = null
        var cap: String? = null
        var provincia: String? = null
        var paese: String? = null
        var datiFiscali: DatiFiscali? = null
        var statoDisposizione: IxveBex.StatoDisposizione? = null
        var idBozzaCollegata: Long? = null
        var raggruppamentoMovimenti: String? = null
        var abi: String? = null
        var cab: String? = null
        var stato: String? = null
        var dettOrdi: DatiDettOrdiPerContoDi? = null
        var perContoDi: DatiDettOrdiPerContoDi? = null
        var tipologiaMovimento: String? = null
        var idOneClickCollegata: Long? = null
        var ordinanteIntestazione: String? = null
        var urlRedirect: String? = null
        var aggiungiRubrica: Boolean? = null
        var aggiungi1click: Boolean? = null
        var alias1Click: String? = null
        var aggiungiWhitelist: Boolean? = null
        // A cleared bit marks an optional parameter that was read, so the constructor keeps it instead of its default
        var mask0 = -1
        // mask0 bits 0 to 31 line up with option indexes 0 to 31, and mask1 bits 0 to 7 with
        // indexes 32 to 39. Bits 0 to 6 of mask0 belong to required properties and are never
        // cleared. Starting both masks at -1 sets every bit, so every optional parameter takes its
        // default unless its key is read.
        var mask1 = -1
        // Fails if the next token is not the start of an object, so a JSON array or scalar is
        // rejected before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched name's index in options, or -1 when the key is not in
            // the table.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input do not cause an error. If a known key appears twice, the later value
                    // overwrites the earlier one.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required property fails here at once with
                // unexpectedNull. An absent key is caught only after the loop, by missingProperty.
                0 -> contoValrenex = this.contoValrenexAdapter.fromJson(reader) ?: throw unexpectedNull("contoValrenex",
                    "contoValrenex", reader)
                1 -> naturaMovimento = this.naturaMovimentoAdapter.fromJson(reader) ?: throw unexpectedNull("naturaMovimento",
                    "naturaMovimento", reader)
                // Uses naturaMovimentoAdapter because it is the shared non-null String adapter,
                // not because the value is a naturaMovimento.
                2 -> motivazionePagamento = this.naturaMovimentoAdapter.fromJson(reader) ?: throw unexpectedNull("motivazionePagamento",
                    "motivazionePagamento", reader)
                3 -> importo = this.importoAdapter.fromJson(reader) ?: throw unexpectedNull("importo", "importo", reader)
                4 -> nomeBeneficiario = this.naturaMovimentoAdapter.fromJson(reader) ?: throw unexpectedNull("nomeBeneficiario",
                    "nomeBeneficiario", reader)
                5 -> ibanBeneficiario = this.naturaMovimentoAdapter.fromJson(reader) ?: throw unexpectedNull("ibanBeneficiario",
                    "ibanBeneficiario", reader)
                6 -> contoValrenexIban = this.naturaMovimentoAdapter.fromJson(reader) ?: throw unexpectedNull("contoValrenexIban",
                    "contoValrenexIban", reader)
                7 -> {
                    id = this.idAdapter.fromJson(reader)
                    // The cleared bit equals the option index: id is index 7, and 0xffffff7f
                    // clears bit 7 (0x80). The bit is cleared even when the value read is null, so
                    // an explicit null reaches the constructor as null instead of the default.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    causale = this.causaleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    condivisione = this.condivisioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    bozza = this.bozzaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    inviato = this.inviatoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    datiPagamento = this.datiPagamentoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    datiEsecuzioneBonifico = this.datiEsecuzioneBonificoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    dataEsecuzione = this.dataEsecuzioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    riferimentoOrdinante = this.causaleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    numeroOperazione = this.idAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    idContattoBeneficiario = this.idAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    indirizzo = this.causaleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    comune = this.causaleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    cap = this.causaleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    provincia = this.causaleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    paese = this.causaleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    datiFiscali = this.datiFiscaliAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    statoDisposizione = this.statoDisposizioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    idBozzaCollegata = this.idAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    raggruppamentoMovimenti = this.causaleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    abi = this.causaleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    cab = this.causaleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    stato = this.causaleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    dettOrdi = this.dettOrdiAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    perContoDi = this.dettOrdiAdapter.fromJson(reader)
                    // Index 31 is the sign bit. 0x7fffffff already fits in Int, so it needs no
                    // toInt(). Every other mask literal here is above Int.MAX_VALUE, which makes
                    // it a Long, so those need the conversion.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    tipologiaMovimento = this.causaleAdapter.fromJson(reader)
                    // From index 32 on, bits go into mask1 at (index − 32). For example,
                    // aggiungiWhitelist at index 39 clears bit 7 with 0xffffff7f.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    idOneClickCollegata = this.idAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    ordinanteIntestazione = this.causaleAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    urlRedirect = this.causaleAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                36 -> {
                    aggiungiRubrica = this.aggiungiRubricaAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                37 -> {
                    aggiungi1click = this.aggiungiRubricaAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                38 -> {
                    alias1Click = this.causaleAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                39 -> {
                    aggiungiWhitelist = this.aggiungiRubricaAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
            }
        }
        // Consumes the closing brace, so the reader is left after this object for any caller that
        // keeps reading.
        reader.endObject()
        // The parameter types must match IxveBex's defaults constructor exactly, in order: the
        // forty property types, then two Int masks, then the marker class. Primitive and boxed
        // forms count as different types, for example primitive long for contoValrenex and boxed
        // Long for id. If no constructor matches, getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor: Constructor<IxveBex> = this.constructorRef ?: IxveBex::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            String::class.java, String::class.java, Double::class.javaPrimitiveType, String::class.java,
            String::class.java, String::class.java, Long::class.javaObjectType, String::class.java,
            List::class.java, Bozza::class.java, Inviato::class.java, DatiPagamento::class.java,
            DatiEsecuzioneBonifico::class.java, OffsetDateTime::class.java, String::class.java,
            Long::class.javaObjectType, Long::class.javaObjectType, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, DatiFiscali::class.java,
            IxveBex.StatoDisposizione::class.java, Long::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, String::class.java, DatiDettOrdiPerContoDi::class.java,
            DatiDettOrdiPerContoDi::class.java, String::class.java, Long::class.javaObjectType, String::class.java,
            String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
            Boolean::class.javaObjectType, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Storing the found constructor lets later calls skip the reflective search.
                this.constructorRef = it
            }
        // Arguments are evaluated left to right, so when several required keys are missing, the
        // error names the first one in constructor order. The two masks tell the constructor which
        // optional arguments to replace with defaults, and the final null fills the marker
        // parameter. Any exception thrown inside IxveBex's initialisation comes out wrapped in
        // InvocationTargetException.
        return localConstructor.newInstance(contoValrenex ?: throw missingProperty("contoValrenex",
	    "contoValrenex", reader), naturaMovimento ?: throw missingProperty("naturaMovimento", "naturaMovimento",
	    reader), motivazionePagamento ?: throw missingProperty("motivazionePagamento", "motivazionePagamento",
	    reader), importo ?: throw missingProperty("importo", "importo", reader), nomeBeneficiario
	    ?: throw missingProperty("nomeBeneficiario", "nomeBeneficiario", reader), ibanBeneficiario
	    ?: throw missingProperty("ibanBeneficiario", "ibanBeneficiario", reader), contoValrenexIban
	    ?: throw missingProperty("contoValrenexIban", "contoValrenexIban", reader), id, causale,
	    condivisione, bozza, inviato, datiPagamento, datiEsecuzioneBonifico, dataEsecuzione,
	    riferimentoOrdinante, numeroOperazione, idContattoBeneficiario, indirizzo, comune, cap, provincia,
	    paese, datiFiscali, statoDisposizione, idBozzaCollegata, raggruppamentoMovimenti, abi, cab, stato,
	    dettOrdi, perContoDi, tipologiaMovimento, idOneClickCollegata, ordinanteIntestazione, urlRedirect,
	    aggiungiRubrica, aggiungi1click, alias1Click, aggiungiWhitelist, mask0, mask1, null)
    }

    /**
     * A null IxveBex is rejected here. Callers that need nullable values must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: IxveBex?) {
        // Runs before beginObject, so nothing is written for a null value.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every one of the forty names is written on every call, in options order, whether or not
        // the value is null. Whether a null then appears as null or drops its key depends on the
        // delegate adapter and the writer's own settings.
        writer.beginObject()
        writer.name("contoValrenex")
        this.contoValrenexAdapter.toJson(writer, value.contoValrenex)
        writer.name("naturaMovimento")
        // The five required strings go through the non-null adapter, matching how fromJson reads
        // them.
        this.naturaMovimentoAdapter.toJson(writer, value.naturaMovimento)
        writer.name("motivazionePagamento")
        this.naturaMovimentoAdapter.toJson(writer, value.motivazionePagamento)
        writer.name("importo")
        this.importoAdapter.toJson(writer, value.importo)
        writer.name("nomeBeneficiario")
        this.naturaMovimentoAdapter.toJson(writer, value.nomeBeneficiario)
        writer.name("ibanBeneficiario")
        this.naturaMovimentoAdapter.toJson(writer, value.ibanBeneficiario)
        writer.name("contoValrenexIban")
        this.naturaMovimentoAdapter.toJson(writer, value.contoValrenexIban)
        writer.name("id")
        // Optional values go through the nullable delegates, so a null id or causale is handed on
        // as null.
        this.idAdapter.toJson(writer, value.id)
        writer.name("causale")
        this.causaleAdapter.toJson(writer, value.causale)
        writer.name("condivisione")
        this.condivisioneAdapter.toJson(writer, value.condivisione)
        writer.name("bozza")
        this.bozzaAdapter.toJson(writer, value.bozza)
        writer.name("inviato")
        this.inviatoAdapter.toJson(writer, value.inviato)
        writer.name("datiPagamento")
        this.datiPagamentoAdapter.toJson(writer, value.datiPagamento)
        writer.name("datiEsecuzioneBonifico")
        this.datiEsecuzioneBonificoAdapter.toJson(writer, value.datiEsecuzioneBonifico)
        writer.name("dataEsecuzione")
        this.dataEsecuzioneAdapter.toJson(writer, value.dataEsecuzione)
        writer.name("riferimentoOrdinante")
        this.causaleAdapter.toJson(writer, value.riferimentoOrdinante)
        writer.name("numeroOperazione")
        this.idAdapter.toJson(writer, value.numeroOperazione)
        writer.name("idContattoBeneficiario")
        this.idAdapter.toJson(writer, value.idContattoBeneficiario)
        writer.name("indirizzo")
        this.causaleAdapter.toJson(writer, value.indirizzo)
        writer.name("comune")
        this.causaleAdapter.toJson(writer, value.comune)
        writer.name("cap")
        this.causaleAdapter.toJson(writer, value.cap)
        writer.name("provincia")
        this.causaleAdapter.toJson(writer, value.provincia)
        writer.name("paese")
        this.causaleAdapter.toJson(writer, value.paese)
        writer.name("datiFiscali")
        this.datiFiscaliAdapter.toJson(writer, value.datiFiscali)
        writer.name("statoDisposizione")
        this.statoDisposizioneAdapter.toJson(writer, value.statoDisposizione)
        writer.name("idBozzaCollegata")
        this.idAdapter.toJson(writer, value.idBozzaCollegata)
        writer.name("raggruppamentoMovimenti")
        this.causaleAdapter.toJson(writer, value.raggruppamentoMovimenti)
        writer.name("abi")
        this.causaleAdapter.toJson(writer, value.abi)
        writer.name("cab")
        this.causaleAdapter.toJson(writer, value.cab)
        writer.name("stato")
        this.causaleAdapter.toJson(writer, value.stato)
        writer.name("dettOrdi")
        this.dettOrdiAdapter.toJson(writer, value.dettOrdi)
        writer.name("perContoDi")
        this.dettOrdiAdapter.toJson(writer, value.perContoDi)
        writer.name("tipologiaMovimento")
        this.causaleAdapter.toJson(writer, value.tipologiaMovimento)
        writer.name("idOneClickCollegata")
        this.idAdapter.toJson(writer, value.idOneClickCollegata)
        writer.name("ordinanteIntestazione")
        this.causaleAdapter.toJson(writer, value.ordinanteIntestazione)
        writer.name("urlRedirect")
        this.causaleAdapter.toJson(writer, value.urlRedirect)
        writer.name("aggiungiRubrica")
        this.aggiungiRubricaAdapter.toJson(writer, value.aggiungiRubrica)
        writer.name("aggiungi1click")
        this.aggiungiRubricaAdapter.toJson(writer, value.aggiungi1click)
        writer.name("alias1Click")
        this.causaleAdapter.toJson(writer, value.alias1Click)
        writer.name("aggiungiWhitelist")
        this.aggiungiRubricaAdapter.toJson(writer, value.aggiungiWhitelist)
        writer.endObject()
    }

    /**
     * Returns a fixed label that names the target type but none of the adapter's state, for use in
     * debugging and error messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(IxveBex)"
}
