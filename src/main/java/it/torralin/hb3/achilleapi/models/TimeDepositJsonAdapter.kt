/*
 * Converts between JSON objects and TimeDeposit instances with Moshi. fromJson matches each key
 * against the options table by index and decodes its value with the delegate adapter for that
 * type. It records in two bit masks which of the 31 optional properties were present. It then
 * calls the defaults constructor of TimeDeposit, which is looked up once by reflection and cached,
 * passing it the values plus the masks. toJson writes all 34 properties back under the same key
 * names. The options order, the when branch numbers, the mask bit positions, the newInstance
 * argument order and the getDeclaredConstructor parameter types must stay in step with one
 * another.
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
import java.util.Objects

/**
 * Moshi adapter for TimeDeposit. contoValrenex, importo and dataDecorrenza must be present and
 * non-null. Every other property may be missing or null; when its key is missing, the constructor
 * default is used.
 */
class TimeDepositJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TimeDeposit>() {
    /**
     * Key names in the positions the when in fromJson expects: selectName returns the index of the
     * matched name, so index 0 is contoValrenex and index 33 is statoApertura, and that index also
     * picks the mask bit to clear. Adding or reordering a name means renumbering the branches and
     * their masks. A name not in the table comes back as -1.
     */
    private val options = JsonReader.Options.of(
        "contoValrenex", "importo", "dataDecorrenza", "id", "statoDisposizione",
        "listino", "durata", "dataScadenza", "tassoOperazione", "interessi", "tipoInteressi",
        "penale", "tipoPenale", "commissione", "tipoCommissioni", "ritenutaFiscale", "tassoPenale",
        "esecuzione", "descrizioneTasso", "descrizioneProdotto", "descrizioneInteressi",
        "importoMinimo", "importoMassimo", "importoMultiplo", "importoScadenza", "statoOperazione",
        "isRevocabile", "dataEstenzione", "condivisione", "bozza", "inviato",
        "idBozzaCollegata", "numeroOperazione", "statoApertura"
    )

    /**
     * Required properties use primitive-type adapters, this one and importoAdapter, since the
     * constructor takes them as long and double; fromJson still guards a null result with
     * unexpectedNull.
     */
    private val contoValrenexAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(), "contoValrenex"
    )
    /**
     * Primitive double adapter for the required importo; the boxed Double? properties share
     * tassoOperazioneAdapter instead.
     */
    private val importoAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!,
        emptySet(), "importo"
    )
    /**
     * Adapter for the required dataDecorrenza; the other three OffsetDateTime properties
     * (dataScadenza, esecuzione, dataEstenzione) all share dataScadenzaAdapter.
     */
    private val dataDecorrenzaAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(
        OffsetDateTime::class.java,
        emptySet(), "dataDecorrenza"
    )
    /**
     * Shared by every optional Long property: id, idBozzaCollegata and numeroOperazione.
     */
    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "id"
    )
    private val statoDisposizioneAdapter: JsonAdapter<TimeDeposit.StatoDisposizione?> = moshi.adapter(
        TimeDeposit.StatoDisposizione::class.java,
        emptySet(), "statoDisposizione"
    )
    /**
     * Shared by all eight String properties: listino, tipoInteressi, tipoPenale, tipoCommissioni,
     * descrizioneTasso, descrizioneProdotto, descrizioneInteressi and statoOperazione.
     */
    private val listinoAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "listino"
    )
    private val durataAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "durata"
    )
    private val dataScadenzaAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(
        OffsetDateTime::class.java,
        emptySet(), "dataScadenza"
    )
    /**
     * Shared by all ten nullable Double properties, from tassoOperazione through importoScadenza,
     * for both reading and writing.
     */
    private val tassoOperazioneAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(), "tassoOperazione"
    )
    private val isRevocabileAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "isRevocabile"
    )
    /**
     * Built from a parameterized List<Condivisione> type so that Moshi decodes each element as a
     * Condivisione; the constructor lookup below can only name the erased List class.
     */
    private val condivisioneAdapter: JsonAdapter<List<Condivisione>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Condivisione::class.java),
        emptySet(), "condivisione"
    )
    private val bozzaAdapter: JsonAdapter<Bozza?> = moshi.adapter(
        Bozza::class.java,
        emptySet(), "bozza"
    )
    private val inviatoAdapter: JsonAdapter<Inviato?> = moshi.adapter(
        Inviato::class.java,
        emptySet(), "inviato"
    )
    private val statoAperturaAdapter: JsonAdapter<TimeDeposit.StatoApertura?> = moshi.adapter(
        TimeDeposit.StatoApertura::class.java,
        emptySet(), "statoApertura"
    )

    @Volatile
    private var constructorRef: Constructor<TimeDeposit>? = null

    /**
     * Reads one JSON object into a TimeDeposit. Each local starts as null and is overwritten when
     * its key is read, so if a key appears twice the last value wins. A missing or null required
     * key throws, and unknown keys are skipped. The method returns a new instance or throws; it
     * never returns null.
     */
    override fun fromJson(reader: JsonReader): TimeDeposit? {
        reader.beginObject()
        // A cleared bit marks a property read from JSON; set bits make the constructor use its default
        var mask0 = -1
        // Second mask for properties beyond the 32 bits of mask0: bit 0 is numeroOperazione and
        // bit 1 is statoApertura; its other bits stay set.
        var mask1 = -1
        // Locals are boxed and nullable even for required properties, so null can mean the key has
        // not been seen yet.
        var contoValrenex: Long? = null
        var importo: Double? = null
        var dataDecorrenza: OffsetDateTime? = null
        var id: Long? = null
        var statoDisposizione: TimeDeposit.StatoDisposizione? = null
        var listino: String? = null
        var durata: Int? = null
        var dataScadenza: OffsetDateTime? = null
        var tassoOperazione: Double? = null
        var interessi: Double? = null
        var tipoInteressi: String? = null
        var penale: Double? = null
        var tipoPenale: String? = null
        var commissione: Double? = null
        var tipoCommissioni: String? = null
        var ritenutaFiscale: Double? = null
        var tassoPenale: Double? = null
        var esecuzione: OffsetDateTime? = null
        var descrizioneTasso: String? = null
        var descrizioneProdotto: String? = null
        var descrizioneInteressi: String? = null
        var importoMinimo: Double? = null
        var importoMassimo: Double? = null
        var importoMultiplo: Double? = null
        var importoScadenza: Double? = null
        var statoOperazione: String? = null
        var isRevocabile: Boolean? = null
        var dataEstenzione: OffsetDateTime? = null
        var condivisione: List<Condivisione>? = null
        var bozza: Bozza? = null
        var inviato: Inviato? = null
        var idBozzaCollegata: Long? = null
        var numeroOperazione: Long? = null
        var statoApertura: TimeDeposit.StatoApertura? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required keys clear no mask bit because they have no default. A null result is
                // rejected at once with unexpectedNull naming the property.
                0 -> contoValrenex = contoValrenexAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "contoValrenex", "contoValrenex", reader
                )
                1 -> importo = importoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "importo", "importo", reader
                )
                2 -> dataDecorrenza = dataDecorrenzaAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dataDecorrenza", "dataDecorrenza", reader
                )
                3 -> {
                    id = idAdapter.fromJson(reader)
                    // Option index i clears bit i of mask0. id is index 3, so the mask is ANDed
                    // with ~(1 shl 3), and -1 becomes 0xfffffff7, which is -9. A JSON null still
                    // clears the bit, so an explicit null reaches the constructor as null instead
                    // of the default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    statoDisposizione = statoDisposizioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    listino = listinoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    durata = durataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    dataScadenza = dataScadenzaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    tassoOperazione = tassoOperazioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    // Same Double? adapter as tassoOperazione; only the target local and the mask
                    // bit differ.
                    interessi = tassoOperazioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    tipoInteressi = listinoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    penale = tassoOperazioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    tipoPenale = listinoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    commissione = tassoOperazioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    tipoCommissioni = listinoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    ritenutaFiscale = tassoOperazioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    tassoPenale = tassoOperazioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    esecuzione = dataScadenzaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    descrizioneTasso = listinoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    descrizioneProdotto = listinoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    descrizioneInteressi = listinoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    importoMinimo = tassoOperazioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    importoMassimo = tassoOperazioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    importoMultiplo = tassoOperazioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    importoScadenza = tassoOperazioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    statoOperazione = listinoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    isRevocabile = isRevocabileAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    dataEstenzione = dataScadenzaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    condivisione = condivisioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    bozza = bozzaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    inviato = inviatoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    idBozzaCollegata = idAdapter.fromJson(reader)
                    // Bit 31 is the sign bit, so this mask is 0x7fffffff. That literal already
                    // fits in an Int and needs no toInt, whereas the larger literals above are
                    // Long and must be narrowed.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    numeroOperazione = idAdapter.fromJson(reader)
                    // Indexes 32 and 33 overflow into mask1 and start again from bit 0: 32 clears
                    // bit 0 and 33 clears bit 1.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    statoApertura = statoAperturaAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // For an unknown key, both the name and its whole value, nested or not, must
                    // be consumed before the loop can move on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the synthetic constructor exactly: the 34 property types
        // in argument order, with the required ones as primitives, then two Int mask slots and the
        // DEFAULT_CONSTRUCTOR_MARKER class, with List given erased. A mismatch throws
        // NoSuchMethodException on the first decode.
        val localConstructor: Constructor<TimeDeposit> = this.constructorRef
            ?: TimeDeposit::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                OffsetDateTime::class.java,
                Long::class.javaObjectType,
                TimeDeposit.StatoDisposizione::class.java,
                String::class.java,
                Int::class.javaObjectType,
                OffsetDateTime::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                Double::class.javaObjectType,
                String::class.java,
                Double::class.javaObjectType,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                OffsetDateTime::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                OffsetDateTime::class.java,
                List::class.java,
                Bozza::class.java,
                Inviato::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                TimeDeposit.StatoApertura::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Required values are checked here in argument order, so the first missing one among
        // contoValrenex, importo and dataDecorrenza is the one reported. The masks tell the
        // constructor which optional arguments to replace with defaults. For example, if only id
        // and statoApertura were read, mask0 is -9 and mask1 is -3, and every other optional
        // property takes its default. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            contoValrenex ?: throw Util.missingProperty("contoValrenex", "contoValrenex", reader),
            importo ?: throw Util.missingProperty("importo", "importo", reader),
            dataDecorrenza ?: throw Util.missingProperty("dataDecorrenza", "dataDecorrenza", reader),
            id,
            statoDisposizione,
            listino,
            durata,
            dataScadenza,
            tassoOperazione,
            interessi,
            tipoInteressi,
            penale,
            tipoPenale,
            commissione,
            tipoCommissioni,
            ritenutaFiscale,
            tassoPenale,
            esecuzione,
            descrizioneTasso,
            descrizioneProdotto,
            descrizioneInteressi,
            importoMinimo,
            importoMassimo,
            importoMultiplo,
            importoScadenza,
            statoOperazione,
            isRevocabile,
            dataEstenzione,
            condivisione,
            bozza,
            inviato,
            idBozzaCollegata,
            numeroOperazione,
            statoApertura,
            mask0,
            mask1,
            null
        )
    }

    /**
     * Writes every property under its fixed key, in options order, including optional ones. Each
     * value goes through the same delegate adapter used for reading. A null TimeDeposit throws
     * NullPointerException instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: TimeDeposit?) {
        val value = Objects.requireNonNull<TimeDeposit>(
            value_,
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        // Each name call below must be followed by exactly one value write, which the delegate
        // adapter performs.
        writer.beginObject()
        writer.name("contoValrenex")
        contoValrenexAdapter.toJson(writer, value.contoValrenex)
        writer.name("importo")
        importoAdapter.toJson(writer, value.importo)
        writer.name("dataDecorrenza")
        dataDecorrenzaAdapter.toJson(writer, value.dataDecorrenza)
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("statoDisposizione")
        statoDisposizioneAdapter.toJson(writer, value.statoDisposizione)
        writer.name("listino")
        listinoAdapter.toJson(writer, value.listino)
        writer.name("durata")
        durataAdapter.toJson(writer, value.durata)
        writer.name("dataScadenza")
        dataScadenzaAdapter.toJson(writer, value.dataScadenza)
        writer.name("tassoOperazione")
        tassoOperazioneAdapter.toJson(writer, value.tassoOperazione)
        writer.name("interessi")
        tassoOperazioneAdapter.toJson(writer, value.interessi)
        writer.name("tipoInteressi")
        listinoAdapter.toJson(writer, value.tipoInteressi)
        writer.name("penale")
        tassoOperazioneAdapter.toJson(writer, value.penale)
        writer.name("tipoPenale")
        listinoAdapter.toJson(writer, value.tipoPenale)
        writer.name("commissione")
        tassoOperazioneAdapter.toJson(writer, value.commissione)
        writer.name("tipoCommissioni")
        listinoAdapter.toJson(writer, value.tipoCommissioni)
        writer.name("ritenutaFiscale")
        tassoOperazioneAdapter.toJson(writer, value.ritenutaFiscale)
        writer.name("tassoPenale")
        tassoOperazioneAdapter.toJson(writer, value.tassoPenale)
        writer.name("esecuzione")
        dataScadenzaAdapter.toJson(writer, value.esecuzione)
        writer.name("descrizioneTasso")
        listinoAdapter.toJson(writer, value.descrizioneTasso)
        writer.name("descrizioneProdotto")
        listinoAdapter.toJson(writer, value.descrizioneProdotto)
        writer.name("descrizioneInteressi")
        listinoAdapter.toJson(writer, value.descrizioneInteressi)
        writer.name("importoMinimo")
        tassoOperazioneAdapter.toJson(writer, value.importoMinimo)
        writer.name("importoMassimo")
        tassoOperazioneAdapter.toJson(writer, value.importoMassimo)
        writer.name("importoMultiplo")
        tassoOperazioneAdapter.toJson(writer, value.importoMultiplo)
        writer.name("importoScadenza")
        tassoOperazioneAdapter.toJson(writer, value.importoScadenza)
        writer.name("statoOperazione")
        listinoAdapter.toJson(writer, value.statoOperazione)
        writer.name("isRevocabile")
        isRevocabileAdapter.toJson(writer, value.isRevocabile)
        writer.name("dataEstenzione")
        dataScadenzaAdapter.toJson(writer, value.dataEstenzione)
        writer.name("condivisione")
        condivisioneAdapter.toJson(writer, value.condivisione)
        writer.name("bozza")
        bozzaAdapter.toJson(writer, value.bozza)
        writer.name("inviato")
        inviatoAdapter.toJson(writer, value.inviato)
        writer.name("idBozzaCollegata")
        idAdapter.toJson(writer, value.idBozzaCollegata)
        writer.name("numeroOperazione")
        idAdapter.toJson(writer, value.numeroOperazione)
        writer.name("statoApertura")
        statoAperturaAdapter.toJson(writer, value.statoApertura)
        writer.endObject()
    }

    /**
     * Fixed label that identifies this adapter when it is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(TimeDeposit)"
}
