/*
 * Turns a JSON object into a Ripetitivo and back, using Moshi's streaming reader and writer.
 * fromJson matches each incoming key against a fixed list of names and decodes its value with a
 * delegate adapter for that type. It keeps the value in a local variable and clears one bit in one
 * of two Int masks. It then calls, by reflection, the Ripetitivo constructor that also takes those
 * masks, so any property whose key never arrived gets its declared default. toJson walks the same
 * properties in the same order and writes each one through the same delegates, and the only
 * mutable state shared by all calls is the cached reflective constructor.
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
 * Apart from the constructor cache, it keeps no per-document state, so one instance can serve many
 * fromJson and toJson calls. Every delegate is requested from the given Moshi when this adapter is
 * constructed, so a type Moshi cannot adapt makes construction fail rather than the first read.
 */
internal class RipetitivoJsonAdapter(moshi: Moshi) : JsonAdapter<Ripetitivo>() {
    /**
     * Each name's position here is the index selectName returns, and that index picks both the
     * when branch and the mask bit. The name at index i maps to bit i of mask0 when i is below 32,
     * otherwise to bit i minus 32 of mask1. The order must therefore match Ripetitivo's
     * constructor parameters. Adding or moving a name means updating the branch, the bit, the
     * constructor type list and the newInstance arguments together. JsonReader.Options pre-encodes
     * the names so matching avoids building a String per key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "dataRiferimento",
        "dataInserimento",
        "canaleProvenienza",
        "chiaveSottosistema",
        "riferimentoOperazioneIHB",
        "dataRicenzioneOrdine",
        "forzaturaInserimento",
        "formaTecnicaValrenex",
        "descrizioneFormaTecnicaValrenex",
        "ordinante",
        "disposizione",
        "anagraficaOrdinanteOriginario",
        "indirizzoOrdinanteOriginario",
        "formaTecnicaAccredito",
        "descrizioneFormaTecnicaAccredito",
        "causaleAccredito",
        "beneficiario",
        "anagraficaBeneficiarioOriginario",
        "indirizzoBeneficiarioOriginario",
        "tipoMovimento",
        "tipoSupporto",
        "naturaMovimento",
        "motivazioneMovimento",
        "destinatario",
        "statoDisposizione",
        "condivisione",
        "bozza",
        "inviato",
        "idBozzaCollegata",
        "provenienza",
        "forzaturaVariazione",
        "dataInserimentoRevoca",
        "dataInserimentoSospensione",
        "dataInizioSospensione",
        "dataFineSospensione",
        "dataRiattivazione",
        "bloccoSelezioneRangePag",
        "tipoUltimoAggiornamento",
        "dataUltimoAggiornamento",
        "causaleAbi",
        "descrizioneCausale",
        "descrizioneMotivazioneOrdine",
        "descrizioneNaturaDisposizione",
        "tipoAprossimazione",
        "causaleValrenex",
        "dataValrenexPrecedente",
        "dataValrenexSuccessivo",
        "noteInterne",
        "semaforo",
        "aggiungiRubrica",
        "aggiungi1click",
        "alias1Click",
        "aggiungiWhitelist",
        "idContattoBeneficiario",
    )

    /**
     * Shared by the Long properties id, idBozzaCollegata and idContattoBeneficiario; the "id"
     * argument only names the field in Moshi's error messages and does not restrict which property
     * uses it. javaObjectType requests boxed java.lang.Long so a JSON null can be held.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "id"
    )

    /**
     * One delegate serves every OffsetDateTime property. Moshi has no built-in adapter for
     * java.time types, so the Moshi passed in needs one registered; this class does no date
     * parsing of its own.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(
        OffsetDateTime::class.java,
        emptySet(),
        "dataRiferimento"
    )

    /**
     * Enum delegates such as this one decide how an unrecognised enum string is handled; this
     * class only routes the value to them.
     */
    private val canaleProvenienzaAdapter: JsonAdapter<Ripetitivo.CanaleProvenienza> = moshi.adapter(
        Ripetitivo.CanaleProvenienza::class.java,
        emptySet(),
        "canaleProvenienza"
    )

    /**
     * Shared by every String property; the name passed only labels Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "chiaveSottosistema"
    )

    /**
     * Boxed Boolean so a JSON null can be held as null rather than false; it serves every Boolean
     * property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "forzaturaInserimento"
    )

    private val formaTecnicaValrenexAdapter: JsonAdapter<Ripetitivo.FormaTecnicaValrenex> = moshi.adapter(
        Ripetitivo.FormaTecnicaValrenex::class.java,
        emptySet(),
        "formaTecnicaValrenex"
    )

    /**
     * Nested objects such as Ordinante are decoded entirely by their own delegate, which consumes
     * the whole sub-object before control returns to the loop.
     */
    private val ordinanteAdapter: JsonAdapter<Ordinante> = moshi.adapter(
        Ordinante::class.java,
        emptySet(),
        "ordinante"
    )
    private val disposizioneAdapter: JsonAdapter<Disposizione> = moshi.adapter(
        Disposizione::class.java,
        emptySet(),
        "disposizione"
    )

    /**
     * Serves both indirizzoOrdinanteOriginario and indirizzoBeneficiarioOriginario, which share
     * the IndirizzoBelveRa type.
     */
    private val indirizzoBelveRaAdapter: JsonAdapter<IndirizzoBelveRa> =
        moshi.adapter(
            IndirizzoBelveRa::class.java,
            emptySet(),
            "indirizzoOrdinanteOriginario"
        )

    private val formaTecnicaAccreditoAdapter: JsonAdapter<Ripetitivo.FormaTecnicaAccredito> =
        moshi.adapter(
            Ripetitivo.FormaTecnicaAccredito::class.java,
            emptySet(),
            "formaTecnicaAccredito"
        )

    private val beneficiarioAdapter: JsonAdapter<Beneficiario> = moshi.adapter(
        Beneficiario::class.java,
        emptySet(),
        "beneficiario"
    )

    private val tipoMovimentoAdapter: JsonAdapter<Ripetitivo.TipoMovimento> = moshi.adapter(
        Ripetitivo.TipoMovimento::class.java,
        emptySet(),
        "tipoMovimento"
    )

    private val tipoSupportoAdapter: JsonAdapter<Ripetitivo.TipoSupporto> = moshi.adapter(
        Ripetitivo.TipoSupporto::class.java,
        emptySet(),
        "tipoSupporto"
    )

    private val naturaMovimentoAdapter: JsonAdapter<Ripetitivo.NaturaMovimento> =
        moshi.adapter(
            Ripetitivo.NaturaMovimento::class.java,
            emptySet(),
            "naturaMovimento"
        )

    private val destinatarioAdapter: JsonAdapter<Destinatario> = moshi.adapter(
        Destinatario::class.java,
        emptySet(),
        "destinatario"
    )

    private val statoDisposizioneAdapter: JsonAdapter<Ripetitivo.StatoDisposizione> =
        moshi.adapter(
            Ripetitivo.StatoDisposizione::class.java,
            emptySet(),
            "statoDisposizione"
        )

    /**
     * Built from the parameterized type List<Condivisione> so each array item is decoded with the
     * Condivisione adapter; a raw List would lose the element type.
     */
    private val condivisioneListAdapter: JsonAdapter<List<Condivisione>> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(
            List::class.java,
            Condivisione::class.java
        ),
        emptySet(),
        "condivisione"
    )

    private val bozzaAdapter: JsonAdapter<Bozza> = moshi.adapter(
        Bozza::class.java,
        emptySet(),
        "bozza"
    )

    private val inviatoAdapter: JsonAdapter<Inviato> = moshi.adapter(
        Inviato::class.java,
        emptySet(),
        "inviato"
    )

    @Volatile
    private var cachedConstructor: Constructor<Ripetitivo>? = null

    /**
     * Reads exactly one JSON object; beginObject throws if the next token is anything else,
     * including null, so callers that need nullable reads must wrap this adapter with nullSafe.
     * Keys not listed in options are skipped, and a key that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Ripetitivo {
        // A cleared bit marks a parameter read from JSON; set bits make the constructor use the default value
        var mask0 = -1
        // Covers the properties at options indices 32 to 54, which use bits 0 to 22; bits 23 and
        // above are never cleared.
        var mask1 = -1

        // Must come before the loop so hasNext and selectName work on the object's members.
        reader.beginObject()

        // Every local starts as null; a null here is only a placeholder, since the mask, not the
        // value, tells the constructor whether the key was present.
        var id: Long? = null
        var dataRiferimento: OffsetDateTime? = null
        var dataInserimento: OffsetDateTime? = null
        var canaleProvenienza: Ripetitivo.CanaleProvenienza? = null
        var chiaveSottosistema: String? = null
        var riferimentoOperazioneIHB: String? = null
        var dataRicenzioneOrdine: OffsetDateTime? = null
        var forzaturaInserimento: Boolean? = null
        var formaTecnicaValrenex: Ripetitivo.FormaTecnicaValrenex? = null
        var descrizioneFormaTecnicaValrenex: String? = null
        var ordinante: Ordinante? = null
        var disposizione: Disposizione? = null
        var anagraficaOrdinanteOriginario: String? = null
        var indirizzoOrdinanteOriginario: IndirizzoBelveRa? = null
        var formaTecnicaAccredito: Ripetitivo.FormaTecnicaAccredito? = null
        var descrizioneFormaTecnicaAccredito: String? = null
        var causaleAccredito: String? = null
        var beneficiario: Beneficiario? = null
        var anagraficaBeneficiarioOriginario: String? = null
        var indirizzoBeneficiarioOriginario: IndirizzoBelveRa? = null
        var tipoMovimento: Ripetitivo.TipoMovimento? = null
        var tipoSupporto: Ripetitivo.TipoSupporto? = null
        var naturaMovimento: Ripetitivo.NaturaMovimento? = null
        var motivazioneMovimento: String? = null
        var destinatario: Destinatario? = null
        var statoDisposizione: Ripetitivo.StatoDisposizione? = null
        var condivisione: List<Condivisione>? = null
        var bozza: Bozza? = null
        var inviato: Inviato? = null
        var idBozzaCollegata: Long? = null
        var provenienza: String? = null
        var forzaturaVariazione: Boolean? = null
        var dataInserimentoRevoca: OffsetDateTime? = null
        var dataInserimentoSospensione: OffsetDateTime? = null
        var dataInizioSospensione: OffsetDateTime? = null
        var dataFineSospensione: OffsetDateTime? = null
        var dataRiattivazione: OffsetDateTime? = null
        var bloccoSelezioneRangePag: Boolean? = null
        var tipoUltimoAggiornamento: String? = null
        var dataUltimoAggiornamento: OffsetDateTime? = null
        var causaleAbi: String? = null
        var descrizioneCausale: String? = null
        var descrizioneMotivazioneOrdine: String? = null
        var descrizioneNaturaDisposizione: String? = null
        var tipoAprossimazione: String? = null
        var causaleValrenex: String? = null
        var dataValrenexPrecedente: OffsetDateTime? = null
        var dataValrenexSuccessivo: OffsetDateTime? = null
        var noteInterne: String? = null
        var semaforo: Boolean? = null
        var aggiungiRubrica: Boolean? = null
        var aggiungi1click: Boolean? = null
        var alias1Click: String? = null
        var aggiungiWhitelist: Boolean? = null
        var idContattoBeneficiario: Long? = null

        // Loops until the closing brace; each pass consumes exactly one name and its value so the
        // reader stays aligned.
        while (reader.hasNext()) {
            // selectName consumes the name and returns its index in options when it matches, or
            // returns -1 without consuming it.
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name has to be skipped here because selectName left it in
                    // place. skipValue then drops the value, including a whole nested object or
                    // array, so unknown keys never reach the result.
                    reader.skipName()
                    reader.skipValue()
                }

                // Each branch follows the same pattern: decode with the delegate for that type,
                // then clear the one bit for that index. If the delegate yields null for a JSON
                // null, the bit is still cleared, so the constructor receives null instead of the
                // property's default.
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // 0xfffffffe is every bit except bit 0. Kotlin treats hex literals above
                    // Int.MAX_VALUE as Long, so toInt keeps the low 32 bits, here giving -2.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    dataRiferimento = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    dataInserimento = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    canaleProvenienza = canaleProvenienzaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    chiaveSottosistema = stringAdapter.fromJson(reader)
                    // Example: index 4 clears bit 4, and 1 shl 4 is 0x10, so the mask is
                    // 0xffffffef. Starting from -1 with only this key read, mask0 ends as -17.
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    riferimentoOperazioneIHB = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    dataRicenzioneOrdine = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    forzaturaInserimento = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    formaTecnicaValrenex = formaTecnicaValrenexAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    descrizioneFormaTecnicaValrenex = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    ordinante = ordinanteAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    disposizione = disposizioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    anagraficaOrdinanteOriginario = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    indirizzoOrdinanteOriginario =
                        indirizzoBelveRaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    formaTecnicaAccredito = formaTecnicaAccreditoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    descrizioneFormaTecnicaAccredito = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    causaleAccredito = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    beneficiario = beneficiarioAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    anagraficaBeneficiarioOriginario = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    indirizzoBeneficiarioOriginario =
                        indirizzoBelveRaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    tipoMovimento = tipoMovimentoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    tipoSupporto = tipoSupportoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                22 -> {
                    naturaMovimento = naturaMovimentoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    motivazioneMovimento = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    destinatario = destinatarioAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    statoDisposizione = statoDisposizioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                26 -> {
                    // A JSON array here is decoded element by element; if the key repeats, the
                    // later list replaces the earlier one.
                    condivisione = condivisioneListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    bozza = bozzaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                28 -> {
                    inviato = inviatoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }

                29 -> {
                    // Reuses longAdapter, the same delegate as id; only the mask bit, bit 29 of
                    // mask0, tells the two apart.
                    idBozzaCollegata = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }

                30 -> {
                    provenienza = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }

                31 -> {
                    forzaturaVariazione = booleanAdapter.fromJson(reader)
                    // Index 31 uses the top bit. 0x7fffffff already fits in an Int, so no toInt is
                    // needed, and clearing it turns the sign bit of mask0 off.
                    mask0 = mask0 and 0x7fffffff
                }

                32 -> {
                    dataInserimentoRevoca = offsetDateTimeAdapter.fromJson(reader)
                    // From index 32 onward the bit position restarts at 0 in mask1, so this is bit
                    // 0 of mask1, not a 33rd bit of mask0.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }

                33 -> {
                    dataInserimentoSospensione = offsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }

                34 -> {
                    dataInizioSospensione = offsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }

                35 -> {
                    dataFineSospensione = offsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }

                36 -> {
                    dataRiattivazione = offsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }

                37 -> {
                    bloccoSelezioneRangePag = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }

                38 -> {
                    tipoUltimoAggiornamento = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }

                39 -> {
                    dataUltimoAggiornamento = offsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }

                40 -> {
                    causaleAbi = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }

                41 -> {
                    descrizioneCausale = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffdff.toInt()
                }

                42 -> {
                    descrizioneMotivazioneOrdine = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }

                43 -> {
                    descrizioneNaturaDisposizione = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }

                44 -> {
                    tipoAprossimazione = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }

                45 -> {
                    causaleValrenex = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }

                46 -> {
                    dataValrenexPrecedente = offsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffbfff.toInt()
                }

                47 -> {
                    dataValrenexSuccessivo = offsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffff7fff.toInt()
                }

                48 -> {
                    noteInterne = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffeffff.toInt()
                }

                49 -> {
                    semaforo = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffdffff.toInt()
                }

                50 -> {
                    aggiungiRubrica = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffbffff.toInt()
                }

                51 -> {
                    aggiungi1click = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfff7ffff.toInt()
                }

                52 -> {
                    alias1Click = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffefffff.toInt()
                }

                53 -> {
                    aggiungiWhitelist = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffdfffff.toInt()
                }

                54 -> {
                    idContattoBeneficiario = longAdapter.fromJson(reader)
                    // The last index, 54, maps to bit 54 minus 32, which is 22, of mask1. 1 shl 22
                    // is 0x400000, whose complement is 0xffbfffff.
                    mask1 = mask1 and 0xffbfffff.toInt()
                }
            }
        }
        // Consumes the closing brace; without it an enclosing reader would stay positioned inside
        // this object.
        reader.endObject()
        // Read into a local once so the null check and the call below use the same reference even
        // if another thread writes the field meanwhile.
        var localConstructor: Constructor<Ripetitivo>? = this.cachedConstructor
        // Null only until the first successful lookup on this instance; after that this block is
        // skipped.
        if (localConstructor == null) {
            // The parameter types must match Ripetitivo's constructor one for one and in order.
            // They are followed by two Int masks and Moshi's handle to Kotlin's
            // default-constructor marker type, which selects the constructor Kotlin provides for
            // default arguments. A mismatch after changing Ripetitivo makes this lookup throw
            // NoSuchMethodException on the first read. List is given raw because generic type
            // arguments are erased at runtime.
            localConstructor = Ripetitivo::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,  //id
                OffsetDateTime::class.java,  //dataRiferimento
                OffsetDateTime::class.java,  //dataInserimento
                Ripetitivo.CanaleProvenienza::class.java,  //canaleProvenienza
                String::class.java,  //chiaveSottosistema
                String::class.java,  //riferimentoOperazioneIHB
                OffsetDateTime::class.java,  //dataRicenzioneOrdine
                Boolean::class.javaObjectType,  //forzaturaInserimento
                Ripetitivo.FormaTecnicaValrenex::class.java,  //formaTecnicaValrenex
                String::class.java,  //descrizioneFormaTecnicaValrenex
                Ordinante::class.java,  //ordinante
                Disposizione::class.java,  //disposizione
                String::class.java,  //anagraficaOrdinanteOriginario
                IndirizzoBelveRa::class.java,  //indirizzoOrdinanteOriginario
                Ripetitivo.FormaTecnicaAccredito::class.java,  //formaTecnicaAccredito
                String::class.java,  //descrizioneFormaTecnicaAccredito
                String::class.java,  //causaleAccredito
                Beneficiario::class.java,  //beneficiario
                String::class.java,  //anagraficaBeneficiarioOriginario
                IndirizzoBelveRa::class.java,  //indirizzoBeneficiarioOriginario
                Ripetitivo.TipoMovimento::class.java,  //tipoMovimento
                Ripetitivo.TipoSupporto::class.java,  //tipoSupporto
                Ripetitivo.NaturaMovimento::class.java,  //naturaMovimento
                String::class.java,  //motivazioneMovimento
                Destinatario::class.java,  //destinatario
                Ripetitivo.StatoDisposizione::class.java,  //statoDisposizione
                List::class.java,  //condivisione
                Bozza::class.java,  //bozza
                Inviato::class.java,  //inviato
                Long::class.javaObjectType,  //idBozzaCollegata
                String::class.java,  //provenienza
                Boolean::class.javaObjectType,  //forzaturaVariazione
                OffsetDateTime::class.java,  //dataInserimentoRevoca
                OffsetDateTime::class.java,  //dataInserimentoSospensione
                OffsetDateTime::class.java,  //dataInizioSospensione
                OffsetDateTime::class.java,  //dataFineSospensione
                OffsetDateTime::class.java,  //dataRiattivazione
                Boolean::class.javaObjectType,  //bloccoSelezioneRangePag
                String::class.java,  //tipoUltimoAggiornamento
                OffsetDateTime::class.java,  //dataUltimoAggiornamento
                String::class.java,  //causaleAbi
                String::class.java,  //descrizioneCausale
                String::class.java,  //descrizioneMotivazioneOrdine
                String::class.java,  //descrizioneNaturaDisposizione
                String::class.java,  //tipoAprossimazione
                String::class.java,  //causaleValrenex
                OffsetDateTime::class.java,  //dataValrenexPrecedente
                OffsetDateTime::class.java,  //dataValrenexSuccessivo
                String::class.java,  //noteInterne
                Boolean::class.javaObjectType,  //semaforo
                Boolean::class.javaObjectType,  //aggiungiRubrica
                Boolean::class.javaObjectType,  //aggiungi1click
                String::class.java,  //alias1Click
                Boolean::class.javaObjectType,  //aggiungiWhitelist
                Long::class.javaObjectType,  //idContattoBeneficiario
                Integer.TYPE,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).apply {
                // apply stores the found constructor in the cache and still yields it as
                // localConstructor, so the lookup runs only while the cache is empty.
                cachedConstructor = this
            }
        }

        // Arguments follow the type order above: the 55 values, then mask0 and mask1, then null
        // for the marker parameter, which only distinguishes this signature. Example: if the JSON
        // held only id and dataInserimento, mask0 is -1 with bits 0 and 2 cleared, i.e. -6, mask1
        // stays -1, and every other property takes its default. An exception thrown inside the
        // constructor comes back wrapped in InvocationTargetException.
        return localConstructor.newInstance(
            id,
            dataRiferimento,
            dataInserimento,
            canaleProvenienza,
            chiaveSottosistema,
            riferimentoOperazioneIHB,
            dataRicenzioneOrdine,
            forzaturaInserimento,
            formaTecnicaValrenex,
            descrizioneFormaTecnicaValrenex,
            ordinante,
            disposizione,
            anagraficaOrdinanteOriginario,
            indirizzoOrdinanteOriginario,
            formaTecnicaAccredito,
            descrizioneFormaTecnicaAccredito,
            causaleAccredito,
            beneficiario,
            anagraficaBeneficiarioOriginario,
            indirizzoBeneficiarioOriginario,
            tipoMovimento,
            tipoSupporto,
            naturaMovimento,
            motivazioneMovimento,
            destinatario,
            statoDisposizione,
            condivisione,
            bozza,
            inviato,
            idBozzaCollegata,
            provenienza,
            forzaturaVariazione,
            dataInserimentoRevoca,
            dataInserimentoSospensione,
            dataInizioSospensione,
            dataFineSospensione,
            dataRiattivazione,
            bloccoSelezioneRangePag,
            tipoUltimoAggiornamento,
            dataUltimoAggiornamento,
            causaleAbi,
            descrizioneCausale,
            descrizioneMotivazioneOrdine,
            descrizioneNaturaDisposizione,
            tipoAprossimazione,
            causaleValrenex,
            dataValrenexPrecedente,
            dataValrenexSuccessivo,
            noteInterne,
            semaforo,
            aggiungiRubrica,
            aggiungi1click,
            alias1Click,
            aggiungiWhitelist,
            idContattoBeneficiario,
            mask0,
            mask1,
            null
        )
    }

    /**
     * Writes every property on every call, in options order, using the same delegates and key
     * names as fromJson so the output reads back through this adapter.
     */
    override fun toJson(writer: JsonWriter, value: Ripetitivo?) {
        // A null Ripetitivo is refused with this message; wrapping with nullSafe writes a JSON
        // null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each name call is followed by exactly one value written by a delegate, which keeps the
        // writer's name and value pairs in step.
        writer.beginObject()
        writer.name("id")
        // A null property goes through the delegate as a JSON null; whether the key then appears
        // in the output depends on the writer's serializeNulls setting.
        longAdapter.toJson(writer, value.id)
        writer.name("dataRiferimento")
        offsetDateTimeAdapter.toJson(writer, value.dataRiferimento)
        writer.name("dataInserimento")
        offsetDateTimeAdapter.toJson(writer, value.dataInserimento)
        writer.name("canaleProvenienza")
        canaleProvenienzaAdapter.toJson(writer, value.canaleProvenienza)
        writer.name("chiaveSottosistema")
        stringAdapter.toJson(writer, value.chiaveSottosistema)
        writer.name("riferimentoOperazioneIHB")
        stringAdapter.toJson(writer, value.riferimentoOperazioneIHB)
        writer.name("dataRicenzioneOrdine")
        offsetDateTimeAdapter.toJson(writer, value.dataRicenzioneOrdine)
        writer.name("forzaturaInserimento")
        booleanAdapter.toJson(writer, value.forzaturaInserimento)
        writer.name("formaTecnicaValrenex")
        formaTecnicaValrenexAdapter.toJson(writer, value.formaTecnicaValrenex)
        writer.name("descrizioneFormaTecnicaValrenex")
        stringAdapter.toJson(writer, value.descrizioneFormaTecnicaValrenex)
        writer.name("ordinante")
        ordinanteAdapter.toJson(writer, value.ordinante)
        writer.name("disposizione")
        disposizioneAdapter.toJson(writer, value.disposizione)
        writer.name("anagraficaOrdinanteOriginario")
        stringAdapter.toJson(writer, value.anagraficaOrdinanteOriginario)
        writer.name("indirizzoOrdinanteOriginario")
        indirizzoBelveRaAdapter.toJson(writer, value.indirizzoOrdinanteOriginario)
        writer.name("formaTecnicaAccredito")
        formaTecnicaAccreditoAdapter.toJson(writer, value.formaTecnicaAccredito)
        writer.name("descrizioneFormaTecnicaAccredito")
        stringAdapter.toJson(writer, value.descrizioneFormaTecnicaAccredito)
        writer.name("causaleAccredito")
        stringAdapter.toJson(writer, value.causaleAccredito)
        writer.name("beneficiario")
        beneficiarioAdapter.toJson(writer, value.beneficiario)
        writer.name("anagraficaBeneficiarioOriginario")
        stringAdapter.toJson(writer, value.anagraficaBeneficiarioOriginario)
        writer.name("indirizzoBeneficiarioOriginario")
        indirizzoBelveRaAdapter.toJson(writer, value.indirizzoBeneficiarioOriginario)
        writer.name("tipoMovimento")
        tipoMovimentoAdapter.toJson(writer, value.tipoMovimento)
        writer.name("tipoSupporto")
        tipoSupportoAdapter.toJson(writer, value.tipoSupporto)
        writer.name("naturaMovimento")
        naturaMovimentoAdapter.toJson(writer, value.naturaMovimento)
        writer.name("motivazioneMovimento")
        stringAdapter.toJson(writer, value.motivazioneMovimento)
        writer.name("destinatario")
        destinatarioAdapter.toJson(writer, value.destinatario)
        writer.name("statoDisposizione")
        statoDisposizioneAdapter.toJson(writer, value.statoDisposizione)
        writer.name("condivisione")
        // The list delegate writes a JSON array, encoding each element with the Condivisione
        // adapter.
        condivisioneListAdapter.toJson(writer, value.condivisione)
        writer.name("bozza")
        bozzaAdapter.toJson(writer, value.bozza)
        writer.name("inviato")
        inviatoAdapter.toJson(writer, value.inviato)
        writer.name("idBozzaCollegata")
        longAdapter.toJson(writer, value.idBozzaCollegata)
        writer.name("provenienza")
        stringAdapter.toJson(writer, value.provenienza)
        writer.name("forzaturaVariazione")
        booleanAdapter.toJson(writer, value.forzaturaVariazione)
        writer.name("dataInserimentoRevoca")
        offsetDateTimeAdapter.toJson(writer, value.dataInserimentoRevoca)
        writer.name("dataInserimentoSospensione")
        offsetDateTimeAdapter.toJson(writer, value.dataInserimentoSospensione)
        writer.name("dataInizioSospensione")
        offsetDateTimeAdapter.toJson(writer, value.dataInizioSospensione)
        writer.name("dataFineSospensione")
        offsetDateTimeAdapter.toJson(writer, value.dataFineSospensione)
        writer.name("dataRiattivazione")
        offsetDateTimeAdapter.toJson(writer, value.dataRiattivazione)
        writer.name("bloccoSelezioneRangePag")
        booleanAdapter.toJson(writer, value.bloccoSelezioneRangePag)
        writer.name("tipoUltimoAggiornamento")
        stringAdapter.toJson(writer, value.tipoUltimoAggiornamento)
        writer.name("dataUltimoAggiornamento")
        offsetDateTimeAdapter.toJson(writer, value.dataUltimoAggiornamento)
        writer.name("causaleAbi")
        stringAdapter.toJson(writer, value.causaleAbi)
        writer.name("descrizioneCausale")
        stringAdapter.toJson(writer, value.descrizioneCausale)
        writer.name("descrizioneMotivazioneOrdine")
        stringAdapter.toJson(writer, value.descrizioneMotivazioneOrdine)
        writer.name("descrizioneNaturaDisposizione")
        stringAdapter.toJson(writer, value.descrizioneNaturaDisposizione)
        writer.name("tipoAprossimazione")
        stringAdapter.toJson(writer, value.tipoAprossimazione)
        writer.name("causaleValrenex")
        stringAdapter.toJson(writer, value.causaleValrenex)
        writer.name("dataValrenexPrecedente")
        offsetDateTimeAdapter.toJson(writer, value.dataValrenexPrecedente)
        writer.name("dataValrenexSuccessivo")
        offsetDateTimeAdapter.toJson(writer, value.dataValrenexSuccessivo)
        writer.name("noteInterne")
        stringAdapter.toJson(writer, value.noteInterne)
        writer.name("semaforo")
        booleanAdapter.toJson(writer, value.semaforo)
        writer.name("aggiungiRubrica")
        booleanAdapter.toJson(writer, value.aggiungiRubrica)
        writer.name("aggiungi1click")
        booleanAdapter.toJson(writer, value.aggiungi1click)
        writer.name("alias1Click")
        stringAdapter.toJson(writer, value.alias1Click)
        writer.name("aggiungiWhitelist")
        booleanAdapter.toJson(writer, value.aggiungiWhitelist)
        writer.name("idContattoBeneficiario")
        longAdapter.toJson(writer, value.idContattoBeneficiario)
        // Closes the object opened by beginObject; the two calls must pair up for the written JSON
        // to be complete.
        writer.endObject()
    }

    /**
     * The returned text is only a label for logging and debugging; nothing in this class reads it.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Ripetitivo)"
}
