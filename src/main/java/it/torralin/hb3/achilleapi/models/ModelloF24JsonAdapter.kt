/*
 * Converts ModelloF24 objects to and from JSON objects through Moshi, with one child adapter per
 * value type. Child adapters of the same type are shared by several fields. fromJson maps each key
 * to its position in the options table and stores the value in a local. It records in two bit
 * masks which optional fields were present, then passes the values and masks to ModelloF24's
 * Kotlin default-arguments constructor, found by reflection and cached in constructorRef. toJson
 * writes all 34 properties back in the same order as the options table.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * All child adapters are resolved once, from the Moshi instance given here, so every type they
 * need must be resolvable when the adapter is built.
 */
class ModelloF24JsonAdapter(moshi: Moshi) : JsonAdapter<ModelloF24>() {

    /**
     * The position of each name is the index selectName returns, and it is the number each
     * when-branch in fromJson matches. It also sets the mask bit for positions 5 to 33, so
     * inserting or reordering names breaks the mapping unless the branches and bits move too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "codiceRapporto",
        "codiceAzienda",
        "codiceCAB",
        "tipologia",
        "contribuente",
        "id",
        "idBozzaCollegata",
        "bozza",
        "inviato",
        "dataInserimento",
        "dataOperazione",
        "dataPagamento",
        "stato",
        "revocabile",
        "saldoFinale",
        "idContattoBeneficiario",
        "idOneClickCollegata",
        "aggiungiRubrica",
        "aggiungi1click",
        "alias1Click",
        "aggiungiWhitelist",
        "erario",
        "inps",
        "regioni",
        "tributiLocali",
        "entiPrevidenziali",
        "inail",
        "semplificato",
        "identificativi",
        "accise",
        "iud",
        "campiF24DelegheRB",
        "campiF24SP",
        "titolarePagamentoDiverso"
    )

    /**
     * Uses the primitive long type because codiceRapporto is the first constructor parameter and
     * is declared as a non-null long.
     */
    private val codiceRapportoAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "codiceRapporto")
    /**
     * Shared by codiceAzienda, codiceCAB and tipologia, which are all required strings.
     */
    private val codiceAziendaAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "codiceAzienda")
    private val contribuenteAdapter: JsonAdapter<Contribuente> =
        moshi.adapter(Contribuente::class.java, emptySet(), "contribuente")
    /**
     * Boxed Long, shared by id, idBozzaCollegata, idContattoBeneficiario and idOneClickCollegata.
     */
    private val idAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val bozzaAdapter: JsonAdapter<Bozza?> =
        moshi.adapter(Bozza::class.java, emptySet(), "bozza")
    private val inviatoAdapter: JsonAdapter<Inviato?> =
        moshi.adapter(Inviato::class.java, emptySet(), "inviato")
    /**
     * Shared by dataInserimento, dataOperazione and dataPagamento.
     */
    private val dataInserimentoAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataInserimento")
    /**
     * Shared by stato, alias1Click and iud.
     */
    private val statoAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "stato")
    /**
     * Shared by revocabile, aggiungiRubrica, aggiungi1click, aggiungiWhitelist and
     * titolarePagamentoDiverso.
     */
    private val revocabileAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "revocabile")
    private val saldoFinaleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "saldoFinale")
    private val erarioAdapter: JsonAdapter<SezioneErario?> =
        moshi.adapter(SezioneErario::class.java, emptySet(), "erario")
    private val inpsAdapter: JsonAdapter<SezioneInps?> =
        moshi.adapter(SezioneInps::class.java, emptySet(), "inps")
    private val regioniAdapter: JsonAdapter<SezioneRegioni?> =
        moshi.adapter(SezioneRegioni::class.java, emptySet(), "regioni")
    private val tributiLocaliAdapter: JsonAdapter<SezioneTributiLocali?> =
        moshi.adapter(SezioneTributiLocali::class.java, emptySet(), "tributiLocali")
    private val entiPrevidenzialiAdapter: JsonAdapter<SezioneEntiPrevidenziali?> =
        moshi.adapter(SezioneEntiPrevidenziali::class.java, emptySet(), "entiPrevidenziali")
    private val inailAdapter: JsonAdapter<SezioneInail?> =
        moshi.adapter(SezioneInail::class.java, emptySet(), "inail")
    private val semplificatoAdapter: JsonAdapter<SezioneSemplificato?> =
        moshi.adapter(SezioneSemplificato::class.java, emptySet(), "semplificato")
    private val identificativiAdapter: JsonAdapter<SezioneIdentificativi?> =
        moshi.adapter(SezioneIdentificativi::class.java, emptySet(), "identificativi")
    private val acciseAdapter: JsonAdapter<SezioneAccise?> =
        moshi.adapter(SezioneAccise::class.java, emptySet(), "accise")
    private val campiF24DelegheRBAdapter: JsonAdapter<CampiF24DelegheRB?> =
        moshi.adapter(CampiF24DelegheRB::class.java, emptySet(), "campiF24DelegheRB")
    private val campiF24SPAdapter: JsonAdapter<CampiF24SP?> =
        moshi.adapter(CampiF24SP::class.java, emptySet(), "campiF24SP")

    /**
     * Caches the reflected constructor after the first fromJson call. Volatile makes one thread's
     * write visible to the others. If two threads race, each looks up the same constructor and
     * stores it, so the lookup may just run twice.
     */
    @Volatile
    private var constructorRef: Constructor<ModelloF24>? = null

    /**
     * Reads one JSON object, consuming it through its closing brace. It then builds the model,
     * throwing if a required field is missing or explicitly null.
     */
    override fun fromJson(reader: JsonReader): ModelloF24 {
        var _reader = reader
        _reader.beginObject()
        // A set bit tells the synthetic constructor to use the parameter's default value
        var mask0 = -1
        // Covers parameters 32 (campiF24SP, bit 0) and 33 (titolarePagamentoDiverso, bit 1), which
        // no longer fit in one 32-bit Int.
        var mask1 = -1
        // A null local means the key was not seen. For optional fields, only the mask tells an
        // absent key from an explicit JSON null.
        var _codiceRapporto: Long? = null
        var _codiceAzienda: String? = null
        var _codiceCAB: String? = null
        var _tipologia: String? = null
        var _contribuente: Contribuente? = null
        var _id: Long? = null
        var _idBozzaCollegata: Long? = null
        var _bozza: Bozza? = null
        var _inviato: Inviato? = null
        var _dataInserimento: OffsetDateTime? = null
        var _dataOperazione: OffsetDateTime? = null
        var _dataPagamento: OffsetDateTime? = null
        var _stato: String? = null
        var _revocabile: Boolean? = null
        var _saldoFinale: Double? = null
        var _idContattoBeneficiario: Long? = null
        var _idOneClickCollegata: Long? = null
        var _aggiungiRubrica: Boolean? = null
        var _aggiungi1click: Boolean? = null
        var _alias1Click: String? = null
        var _aggiungiWhitelist: Boolean? = null
        var _erario: SezioneErario? = null
        var _inps: SezioneInps? = null
        var _regioni: SezioneRegioni? = null
        var _tributiLocali: SezioneTributiLocali? = null
        var _entiPrevidenziali: SezioneEntiPrevidenziali? = null
        var _inail: SezioneInail? = null
        var _semplificato: SezioneSemplificato? = null
        var _identificativi: SezioneIdentificativi? = null
        var _accise: SezioneAccise? = null
        var _iud: String? = null
        var _campiF24DelegheRB: CampiF24DelegheRB? = null
        var _campiF24SP: CampiF24SP? = null
        var _titolarePagamentoDiverso: Boolean? = null
        // A repeated key is read again, and its later value overwrites the earlier one.
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // Required fields clear no mask bit because they have no default. An explicit JSON
                // null fails here at once, while a missing key fails only after the whole object
                // is read.
                0 -> _codiceRapporto = codiceRapportoAdapter.fromJson(_reader)
                    ?: throw Util.unexpectedNull(
                        "codiceRapporto",
                        "codiceRapporto",
                        _reader
                    )

                1 -> _codiceAzienda = codiceAziendaAdapter.fromJson(_reader)
                    ?: throw Util.unexpectedNull(
                        "codiceAzienda",
                        "codiceAzienda",
                        _reader
                    )

                2 -> _codiceCAB = codiceAziendaAdapter.fromJson(_reader) ?: throw Util.unexpectedNull(
                    "codiceCAB",
                    "codiceCAB",
                    _reader
                )

                3 -> _tipologia = codiceAziendaAdapter.fromJson(_reader) ?: throw Util.unexpectedNull(
                    "tipologia",
                    "tipologia",
                    _reader
                )

                4 -> _contribuente = contribuenteAdapter.fromJson(_reader)
                    ?: throw Util.unexpectedNull(
                        "contribuente",
                        "contribuente",
                        _reader
                    )

                // Example: for key "id", mask0 becomes -1 and ~(1 shl 5) = -1 and ~32 = -33, which
                // clears only bit 5. The constructor then uses _id as read, so a JSON null yields
                // null instead of the parameter's default.
                5 -> {
                    _id = idAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    _idBozzaCollegata = idAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    _bozza = bozzaAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    _inviato = inviatoAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    _dataInserimento = dataInserimentoAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    _dataOperazione = dataInserimentoAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    _dataPagamento = dataInserimentoAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    _stato = statoAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    _revocabile = revocabileAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    _saldoFinale = saldoFinaleAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    _idContattoBeneficiario = idAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    _idOneClickCollegata = idAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    _aggiungiRubrica = revocabileAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    _aggiungi1click = revocabileAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    _alias1Click = statoAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    _aggiungiWhitelist = revocabileAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    _erario = erarioAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    _inps = inpsAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    _regioni = regioniAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                24 -> {
                    _tributiLocali = tributiLocaliAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    _entiPrevidenziali = entiPrevidenzialiAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 25).inv()
                }
                26 -> {
                    _inail = inailAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 26).inv()
                }
                27 -> {
                    _semplificato = semplificatoAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 27).inv()
                }
                28 -> {
                    _identificativi = identificativiAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 28).inv()
                }
                29 -> {
                    _accise = acciseAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 29).inv()
                }
                30 -> {
                    _iud = statoAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 30).inv()
                }
                // 1 shl 31 is Int.MIN_VALUE, so its inverse 0x7FFFFFFF clears the sign bit. This
                // is the last bit mask0 can hold.
                31 -> {
                    _campiF24DelegheRB = campiF24DelegheRBAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 31).inv()
                }
                // Position 32 goes to bit 0 of the second mask, as the synthetic constructor
                // expects.
                32 -> {
                    _campiF24SP = campiF24SPAdapter.fromJson(_reader)
                    mask1 = mask1 and (1 shl 0).inv()
                }
                33 -> {
                    _titolarePagamentoDiverso = revocabileAdapter.fromJson(_reader)
                    mask1 = mask1 and (1 shl 1).inv()
                }
                -1 -> {
                    // Unknown keys are skipped, name then value, which keeps the reader on the
                    // next key.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        // Fails if the object is not properly closed, before any required field is checked.
        _reader.endObject()
        // The parameter list must match ModelloF24's synthetic defaults constructor exactly: the
        // 34 property types in declaration order, one Int mask per 32 parameters, and the marker.
        // If a property is added, removed or retyped without updating this list,
        // getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<ModelloF24> = this.constructorRef
            ?: ModelloF24::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Contribuente::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Bozza::class.java,
                Inviato::class.java,
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Double::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                SezioneErario::class.java,
                SezioneInps::class.java,
                SezioneRegioni::class.java,
                SezioneTributiLocali::class.java,
                SezioneEntiPrevidenziali::class.java,
                SezioneInail::class.java,
                SezioneSemplificato::class.java,
                SezioneIdentificativi::class.java,
                SezioneAccise::class.java,
                String::class.java,
                CampiF24DelegheRB::class.java,
                CampiF24SP::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments go in the same order as the looked-up signature. The required five are checked
        // here, and the trailing null fills the marker slot. If a bit is set, the constructor
        // ignores the passed value for that parameter.
        return localConstructor.newInstance(
            _codiceRapporto
                ?: throw Util.missingProperty(
                    "codiceRapporto",
                    "codiceRapporto",
                    _reader
                ),
            _codiceAzienda ?: throw Util.missingProperty(
                "codiceAzienda",
                "codiceAzienda",
                _reader
            ),
            _codiceCAB
                ?: throw Util.missingProperty("codiceCAB", "codiceCAB", _reader),
            _tipologia
                ?: throw Util.missingProperty("tipologia", "tipologia", _reader),
            _contribuente
                ?: throw Util.missingProperty("contribuente", "contribuente", _reader),
            _id,
            _idBozzaCollegata,
            _bozza,
            _inviato,
            _dataInserimento,
            _dataOperazione,
            _dataPagamento,
            _stato,
            _revocabile,
            _saldoFinale,
            _idContattoBeneficiario,
            _idOneClickCollegata,
            _aggiungiRubrica,
            _aggiungi1click,
            _alias1Click,
            _aggiungiWhitelist,
            _erario,
            _inps,
            _regioni,
            _tributiLocali,
            _entiPrevidenziali,
            _inail,
            _semplificato,
            _identificativi,
            _accise,
            _iud,
            _campiF24DelegheRB,
            _campiF24SP,
            _titolarePagamentoDiverso,
            mask0,
            mask1,
            null
        )
    }

    /**
     * Every property is written, including nulls. Whether a null property appears as "name": null
     * or is left out is decided by the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ModelloF24?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codiceRapporto")
        codiceRapportoAdapter.toJson(writer, value.codiceRapporto)
        writer.name("codiceAzienda")
        codiceAziendaAdapter.toJson(writer, value.codiceAzienda)
        writer.name("codiceCAB")
        codiceAziendaAdapter.toJson(writer, value.codiceCAB)
        writer.name("tipologia")
        codiceAziendaAdapter.toJson(writer, value.tipologia)
        writer.name("contribuente")
        contribuenteAdapter.toJson(writer, value.contribuente)
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("idBozzaCollegata")
        idAdapter.toJson(writer, value.idBozzaCollegata)
        writer.name("bozza")
        bozzaAdapter.toJson(writer, value.bozza)
        writer.name("inviato")
        inviatoAdapter.toJson(writer, value.inviato)
        writer.name("dataInserimento")
        dataInserimentoAdapter.toJson(writer, value.dataInserimento)
        writer.name("dataOperazione")
        dataInserimentoAdapter.toJson(writer, value.dataOperazione)
        writer.name("dataPagamento")
        dataInserimentoAdapter.toJson(writer, value.dataPagamento)
        writer.name("stato")
        statoAdapter.toJson(writer, value.stato)
        writer.name("revocabile")
        revocabileAdapter.toJson(writer, value.revocabile)
        writer.name("saldoFinale")
        saldoFinaleAdapter.toJson(writer, value.saldoFinale)
        writer.name("idContattoBeneficiario")
        idAdapter.toJson(writer, value.idContattoBeneficiario)
        writer.name("idOneClickCollegata")
        idAdapter.toJson(writer, value.idOneClickCollegata)
        writer.name("aggiungiRubrica")
        revocabileAdapter.toJson(writer, value.aggiungiRubrica)
        writer.name("aggiungi1click")
        revocabileAdapter.toJson(writer, value.aggiungi1click)
        writer.name("alias1Click")
        statoAdapter.toJson(writer, value.alias1Click)
        writer.name("aggiungiWhitelist")
        revocabileAdapter.toJson(writer, value.aggiungiWhitelist)
        writer.name("erario")
        erarioAdapter.toJson(writer, value.erario)
        writer.name("inps")
        inpsAdapter.toJson(writer, value.inps)
        writer.name("regioni")
        regioniAdapter.toJson(writer, value.regioni)
        writer.name("tributiLocali")
        tributiLocaliAdapter.toJson(writer, value.tributiLocali)
        writer.name("entiPrevidenziali")
        entiPrevidenzialiAdapter.toJson(writer, value.entiPrevidenziali)
        writer.name("inail")
        inailAdapter.toJson(writer, value.inail)
        writer.name("semplificato")
        semplificatoAdapter.toJson(writer, value.semplificato)
        writer.name("identificativi")
        identificativiAdapter.toJson(writer, value.identificativi)
        writer.name("accise")
        acciseAdapter.toJson(writer, value.accise)
        writer.name("iud")
        statoAdapter.toJson(writer, value.iud)
        writer.name("campiF24DelegheRB")
        campiF24DelegheRBAdapter.toJson(writer, value.campiF24DelegheRB)
        writer.name("campiF24SP")
        campiF24SPAdapter.toJson(writer, value.campiF24SP)
        writer.name("titolarePagamentoDiverso")
        revocabileAdapter.toJson(writer, value.titolarePagamentoDiverso)
        writer.endObject()
    }

    /**
     * Label shown when the adapter itself is printed, for example in Moshi error messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ModelloF24)"
}
