/*
 * Converts between JSON objects and BollettinoPostale instances using Moshi. fromJson reads each
 * known name through the per-type adapters held as fields and keeps the values in locals. It
 * records in two bit masks which optional names appeared, then builds the object through a
 * reflectively looked-up constructor that supplies the missing values. toJson writes the 39 names
 * back in a fixed order through the same adapters. The names list, the when branches, the
 * constructor's parameter type list, the newInstance arguments and the toJson sequence all depend
 * on the same field order, so adding or moving a field means changing all five together.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * Every delegate adapter is resolved once here from the given Moshi instance and then reused for
 * every read and write, so a failure to find one shows up when this adapter is built, not on the
 * first parse.
 */
class BollettinoPostaleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BollettinoPostale>() {
    /**
     * selectName returns the position of a matched name in this list, so position n here must be
     * the same field as branch n in fromJson. For example, "statoDisposizione" sits at 32, which
     * is why its branch clears bit 0 of mask1 rather than a bit of mask0. A name that is not in
     * the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tipologia",
            "idUtenza",
            "id",
            "contoValrenex",
            "dataInserimento",
            "dataPagamento",
            "contoBeneficiario",
            "esecutore",
            "causale",
            "importo",
            "indirizzo",
            "cap",
            "citta",
            "provincia",
            "statoDisposizioneSP",
            "revocabile",
            "numeroBollettino",
            "tipoDocumento",
            "canale",
            "bozza",
            "inviato",
            "tipo",
            "datiEsecuzioneBollettino",
            "intestatario",
            "scadenziereUnico",
            "idTransazione",
            "quietanza",
            "codiceSiaAzienda",
            "tipoStrumento",
            "idStrumento",
            "abiCliente",
            "condivisione",
            "statoDisposizione",
            "idBozzaCollegata",
            "idOneClickCollegata",
            "aggiungiRubrica",
            "aggiungi1click",
            "alias1Click",
            "nativeId")

    /**
     * Used only for the required tipologia field; fromJson turns a null result into an
     * unexpectedNull error instead of storing it.
     */
    private val tipologiaAdapter: JsonAdapter<BollettinoPostale.Tipologia> =
            moshi.adapter(BollettinoPostale.Tipologia::class.java, emptySet(), "tipologia")

    /**
     * Same role as tipologiaAdapter but for the required idUtenza; optional String fields go
     * through esecutoreAdapter instead.
     */
    private val idUtenzaAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "idUtenza")

    /**
     * javaObjectType gives boxed Long, so a JSON null reads as null. One instance serves id,
     * contoValrenex, contoBeneficiario, idTransazione and both idXxxCollegata fields.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "id")

    /**
     * Shared by dataInserimento and dataPagamento; Moshi has no built-in java.time adapter, so
     * parsing depends on whatever OffsetDateTime adapter the Moshi instance was given.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataInserimento")

    /**
     * Shared by every optional String field, not only esecutore: causale, indirizzo, cap, citta,
     * provincia, tipo, intestatario, alias1Click, nativeId and the rest all read and write through
     * this one instance.
     */
    private val esecutoreAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "esecutore")

    /**
     * Boxed Double for importo, so a JSON null reads as null rather than failing as a primitive
     * would.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "importo")

    /**
     * Boxed Boolean shared by revocabile, aggiungiRubrica and aggiungi1click.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "revocabile")

    /**
     * Boxed Int shared by tipoDocumento and abiCliente; a JSON number that does not fit an Int
     * makes the read fail.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "tipoDocumento")

    private val bozzaAdapter: JsonAdapter<Bozza?> = moshi.adapter(Bozza::class.java, emptySet(),
            "bozza")

    private val inviatoAdapter: JsonAdapter<Inviato?> = moshi.adapter(Inviato::class.java, emptySet(),
            "inviato")

    private val datiEsecuzioneBollettinoAdapter: JsonAdapter<DatiEsecuzioneBollettino?> =
            moshi.adapter(DatiEsecuzioneBollettino::class.java, emptySet(), "datiEsecuzioneBollettino")

    private val scadenziereUnicoAdapter: JsonAdapter<ScadenziereUnico?> =
            moshi.adapter(ScadenziereUnico::class.java, emptySet(), "scadenziereUnico")

    private val quietanzaAdapter: JsonAdapter<Quietanza?> = moshi.adapter(Quietanza::class.java,
            emptySet(), "quietanza")

    /**
     * Requested for the parameterized type List<Condivisione>, so each array element goes through
     * the Condivisione adapter; asking for a raw List would lose the element type.
     */
    private val condivisioneListAdapter: JsonAdapter<List<Condivisione>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Condivisione::class.java),
            emptySet(), "condivisione")

    private val statoDisposizioneAdapter: JsonAdapter<BollettinoPostale.StatoDisposizione?> =
            moshi.adapter(BollettinoPostale.StatoDisposizione::class.java, emptySet(),
            "statoDisposizione")

    @Volatile
    private var constructorRef: Constructor<BollettinoPostale>? = null

    /**
     * Reads one JSON object in a single pass. Required fields are checked in two places: an
     * explicit null throws inside the loop, while an absent name throws only after the loop, when
     * the object is built. If a name appears twice, the later value overwrites the earlier one.
     */
    public override fun fromJson(reader: JsonReader): BollettinoPostale {
        // A set bit makes the synthetic constructor use that parameter's default value.
        var mask0 = -1
        // Second mask for fields 32 onward, because one Int holds only 32 bits; bit n here stands
        // for field 32 + n. Both masks start at -1, so every optional field takes its default
        // until its name is seen.
        var mask1 = -1
        var tipologia: BollettinoPostale.Tipologia? = null
        var idUtenza: String? = null
        var id: Long? = null
        var contoValrenex: Long? = null
        var dataInserimento: OffsetDateTime? = null
        var dataPagamento: OffsetDateTime? = null
        var contoBeneficiario: Long? = null
        var esecutore: String? = null
        var causale: String? = null
        var importo: Double? = null
        var indirizzo: String? = null
        var cap: String? = null
        var citta: String? = null
        var provincia: String? = null
        var statoDisposizioneSP: String? = null
        var revocabile: Boolean? = null
        var numeroBollettino: String? = null
        var tipoDocumento: Int? = null
        var canale: String? = null
        var bozza: Bozza? = null
        var inviato: Inviato? = null
        var tipo: String? = null
        var datiEsecuzioneBollettino: DatiEsecuzioneBollettino? = null
        var intestatario: String? = null
        var scadenziereUnico: ScadenziereUnico? = null
        var idTransazione: Long? = null
        var quietanza: Quietanza? = null
        var codiceSiaAzienda: String? = null
        var tipoStrumento: String? = null
        var idStrumento: String? = null
        var abiCliente: Int? = null
        var condivisione: List<Condivisione>? = null
        var statoDisposizione: BollettinoPostale.StatoDisposizione? = null
        var idBozzaCollegata: Long? = null
        var idOneClickCollegata: Long? = null
        var aggiungiRubrica: Boolean? = null
        var aggiungi1click: Boolean? = null
        var alias1Click: String? = null
        var nativeId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required field: indexes 0 and 1 clear no mask bit, and a JSON null fails
                // immediately with the field's JSON path.
                0 -> tipologia = tipologiaAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("tipologia", "tipologia", reader)
                1 -> idUtenza = idUtenzaAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("idUtenza", "idUtenza", reader)
                2 -> {
                    id = longAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is JSON null, so an explicit
                    // null reaches the constructor as null instead of the default. Example: a body
                    // with only tipologia, idUtenza and id leaves mask0 = -1 and ~4 = -5 (every
                    // bit but bit 2 set) and mask1 = -1.
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    contoValrenex = longAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    dataInserimento = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    dataPagamento = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    contoBeneficiario = longAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    esecutore = esecutoreAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    // Field 8 reuses the shared String adapter; the branch index, not the adapter,
                    // decides which local receives the value.
                    causale = esecutoreAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    importo = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    indirizzo = esecutoreAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    cap = esecutoreAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    citta = esecutoreAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    provincia = esecutoreAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    statoDisposizioneSP = esecutoreAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    revocabile = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    numeroBollettino = esecutoreAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    tipoDocumento = integerAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    canale = esecutoreAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    bozza = bozzaAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    inviato = inviatoAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    tipo = esecutoreAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    datiEsecuzioneBollettino = datiEsecuzioneBollettinoAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    intestatario = esecutoreAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                24 -> {
                    scadenziereUnico = scadenziereUnicoAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    idTransazione = longAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 25).inv()
                }
                26 -> {
                    quietanza = quietanzaAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 26).inv()
                }
                27 -> {
                    codiceSiaAzienda = esecutoreAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 27).inv()
                }
                28 -> {
                    tipoStrumento = esecutoreAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 28).inv()
                }
                29 -> {
                    idStrumento = esecutoreAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 29).inv()
                }
                30 -> {
                    abiCliente = integerAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 30).inv()
                }
                31 -> {
                    condivisione = condivisioneListAdapter.fromJson(reader)
                    // Bit 31 is the sign bit: (1 shl 31).inv() equals Int.MAX_VALUE, so once
                    // condivisione is seen, mask0 becomes non-negative.
                    mask0 = mask0 and (1 shl 31).inv()
                }
                32 -> {
                    statoDisposizione = statoDisposizioneAdapter.fromJson(reader)
                    // First field past the 32-bit limit: index 32 maps to bit 0 of mask1, and
                    // indexes 33 to 38 map to bits 1 to 6.
                    mask1 = mask1 and (1 shl 0).inv()
                }
                33 -> {
                    idBozzaCollegata = longAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 1).inv()
                }
                34 -> {
                    idOneClickCollegata = longAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 2).inv()
                }
                35 -> {
                    aggiungiRubrica = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 3).inv()
                }
                36 -> {
                    aggiungi1click = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 4).inv()
                }
                37 -> {
                    alias1Click = esecutoreAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 5).inv()
                }
                38 -> {
                    nativeId = esecutoreAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 6).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The type list must match the constructor's declared parameters exactly: the 39 field
        // types, then one primitive Int per mask, then the marker type. Nullable primitives use
        // boxed javaObjectType, and List::class.java is the erased form of List<Condivisione>. Any
        // mismatch makes getDeclaredConstructor throw NoSuchMethodException on the first parse.
        val localConstructor: Constructor<BollettinoPostale> = this.constructorRef
                ?: BollettinoPostale::class.java.getDeclaredConstructor(
                    BollettinoPostale.Tipologia::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    OffsetDateTime::class.java,
                    OffsetDateTime::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Double::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Bozza::class.java,
                    Inviato::class.java,
                    String::class.java,
                    DatiEsecuzioneBollettino::class.java,
                    String::class.java,
                    ScadenziereUnico::class.java,
                    Long::class.javaObjectType,
                    Quietanza::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    List::class.java,
                    BollettinoPostale.StatoDisposizione::class.java,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow the same order as the type list above. tipologia and idUtenza are
        // checked here, so a body that lacks either name throws missingProperty. The final null
        // fills the marker slot.
        return localConstructor.newInstance(
            tipologia ?: throw Util.missingProperty("tipologia", "tipologia", reader),
            idUtenza ?: throw Util.missingProperty("idUtenza", "idUtenza", reader),
            id,
            contoValrenex,
            dataInserimento,
            dataPagamento,
            contoBeneficiario,
            esecutore,
            causale,
            importo,
            indirizzo,
            cap,
            citta,
            provincia,
            statoDisposizioneSP,
            revocabile,
            numeroBollettino,
            tipoDocumento,
            canale,
            bozza,
            inviato,
            tipo,
            datiEsecuzioneBollettino,
            intestatario,
            scadenziereUnico,
            idTransazione,
            quietanza,
            codiceSiaAzienda,
            tipoStrumento,
            idStrumento,
            abiCliente,
            condivisione,
            statoDisposizione,
            idBozzaCollegata,
            idOneClickCollegata,
            aggiungiRubrica,
            aggiungi1click,
            alias1Click,
            nativeId,
            mask0,
            mask1,
            null)
    }

    /**
     * A null value is rejected rather than written as JSON null; callers that need null support
     * wrap this adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value: BollettinoPostale?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written on each call, including null ones; whether a null name and
        // value actually appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("tipologia")
        // The order of calls here fixes the key order of the output and mirrors the options list,
        // though fromJson accepts keys in any order.
        tipologiaAdapter.toJson(writer, value.tipologia)
        writer.name("idUtenza")
        idUtenzaAdapter.toJson(writer, value.idUtenza)
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("contoValrenex")
        longAdapter.toJson(writer, value.contoValrenex)
        writer.name("dataInserimento")
        offsetDateTimeAdapter.toJson(writer, value.dataInserimento)
        writer.name("dataPagamento")
        offsetDateTimeAdapter.toJson(writer, value.dataPagamento)
        writer.name("contoBeneficiario")
        longAdapter.toJson(writer, value.contoBeneficiario)
        writer.name("esecutore")
        esecutoreAdapter.toJson(writer, value.esecutore)
        writer.name("causale")
        esecutoreAdapter.toJson(writer, value.causale)
        writer.name("importo")
        doubleAdapter.toJson(writer, value.importo)
        writer.name("indirizzo")
        esecutoreAdapter.toJson(writer, value.indirizzo)
        writer.name("cap")
        esecutoreAdapter.toJson(writer, value.cap)
        writer.name("citta")
        esecutoreAdapter.toJson(writer, value.citta)
        writer.name("provincia")
        esecutoreAdapter.toJson(writer, value.provincia)
        writer.name("statoDisposizioneSP")
        esecutoreAdapter.toJson(writer, value.statoDisposizioneSP)
        writer.name("revocabile")
        booleanAdapter.toJson(writer, value.revocabile)
        writer.name("numeroBollettino")
        esecutoreAdapter.toJson(writer, value.numeroBollettino)
        writer.name("tipoDocumento")
        integerAdapter.toJson(writer, value.tipoDocumento)
        writer.name("canale")
        esecutoreAdapter.toJson(writer, value.canale)
        writer.name("bozza")
        bozzaAdapter.toJson(writer, value.bozza)
        writer.name("inviato")
        inviatoAdapter.toJson(writer, value.inviato)
        writer.name("tipo")
        esecutoreAdapter.toJson(writer, value.tipo)
        writer.name("datiEsecuzioneBollettino")
        datiEsecuzioneBollettinoAdapter.toJson(writer, value.datiEsecuzioneBollettino)
        writer.name("intestatario")
        esecutoreAdapter.toJson(writer, value.intestatario)
        writer.name("scadenziereUnico")
        scadenziereUnicoAdapter.toJson(writer, value.scadenziereUnico)
        writer.name("idTransazione")
        longAdapter.toJson(writer, value.idTransazione)
        writer.name("quietanza")
        quietanzaAdapter.toJson(writer, value.quietanza)
        writer.name("codiceSiaAzienda")
        esecutoreAdapter.toJson(writer, value.codiceSiaAzienda)
        writer.name("tipoStrumento")
        esecutoreAdapter.toJson(writer, value.tipoStrumento)
        writer.name("idStrumento")
        esecutoreAdapter.toJson(writer, value.idStrumento)
        writer.name("abiCliente")
        integerAdapter.toJson(writer, value.abiCliente)
        writer.name("condivisione")
        condivisioneListAdapter.toJson(writer, value.condivisione)
        writer.name("statoDisposizione")
        statoDisposizioneAdapter.toJson(writer, value.statoDisposizione)
        writer.name("idBozzaCollegata")
        longAdapter.toJson(writer, value.idBozzaCollegata)
        writer.name("idOneClickCollegata")
        longAdapter.toJson(writer, value.idOneClickCollegata)
        writer.name("aggiungiRubrica")
        booleanAdapter.toJson(writer, value.aggiungiRubrica)
        writer.name("aggiungi1click")
        booleanAdapter.toJson(writer, value.aggiungi1click)
        writer.name("alias1Click")
        esecutoreAdapter.toJson(writer, value.alias1Click)
        writer.name("nativeId")
        esecutoreAdapter.toJson(writer, value.nativeId)
        writer.endObject()
    }

    /**
     * 39 is the capacity hint and equals the length of the result: 21 characters for the prefix,
     * 17 for the class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("BollettinoPostale").append(')')
        }
}
