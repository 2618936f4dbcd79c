/*
 * Converts DettaglioDisposizioneTipizzata to and from JSON with Moshi's streaming reader and
 * writer. Each of the sixteen nullable fields is handed to a nested adapter that is obtained once
 * from the shared Moshi instance. Reading walks the object's names and records in a bit mask which
 * fields appeared. It then builds the result through the data class's default-arguments
 * constructor, which is found by reflection and cached after the first read. Writing emits every
 * field under its JSON name in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.util.Objects

/**
 * Apart from the cached constructor, instances keep no state between calls, so one adapter can
 * serve repeated reads and writes.
 */
class DettaglioDisposizioneTipizzataJsonAdapter(moshi: Moshi) : JsonAdapter<DettaglioDisposizioneTipizzata>() {
    /**
     * A name's index in this table is the when branch that handles it and the mask bit it clears.
     * Reordering, adding or removing a name means updating the branches, the bit values and the
     * constructor argument lists together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ixveBex", "f24", "talbeLor", "bollettinoPostale",
        "pagamentoFreccia", "mav", "rav",
        "ricaricaCellulare", "bolloAci", "pagamentoPaypal",
        "pagamentoCBill", "cartaRicaricabile", "ccard",
        "bonificoDomiciliato", "postepay", "cytenix"
    )
    /**
     * Each nested adapter is looked up once, when this adapter is built, with no qualifier
     * annotations; the last argument names the property for Moshi.
     */
    private val ixveBexAdapter: JsonAdapter<IxveBex?> =
        moshi.adapter<IxveBex?>(IxveBex::class.java, emptySet(), "ixveBex")
    private val f24Adapter: JsonAdapter<ModelloF24?> =
        moshi.adapter<ModelloF24?>(ModelloF24::class.java, emptySet(), "f24")
    private val talbeLorAdapter: JsonAdapter<TalbeLor?> =
        moshi.adapter<TalbeLor?>(TalbeLor::class.java, emptySet(), "talbeLor")
    private val bollettinoPostaleAdapter: JsonAdapter<BollettinoPostale?> =
        moshi.adapter<BollettinoPostale?>(BollettinoPostale::class.java, emptySet(), "bollettinoPostale")
    private val pagamentoFrecciaAdapter: JsonAdapter<Freccia?> =
        moshi.adapter<Freccia?>(Freccia::class.java, emptySet(), "pagamentoFreccia")
    private val mavAdapter: JsonAdapter<Mav?> = moshi.adapter<Mav?>(Mav::class.java, emptySet(), "mav")
    private val ravAdapter: JsonAdapter<Rav?> = moshi.adapter<Rav?>(Rav::class.java, emptySet(), "rav")
    private val ricaricaCellulareAdapter: JsonAdapter<RicaricaCellulare?> =
        moshi.adapter<RicaricaCellulare?>(RicaricaCellulare::class.java, emptySet(), "ricaricaCellulare")
    private val bolloAciAdapter: JsonAdapter<BolloACI?> =
        moshi.adapter<BolloACI?>(BolloACI::class.java, emptySet(), "bolloAci")
    private val pagamentoPaypalAdapter: JsonAdapter<PagamentoPaypal?> =
        moshi.adapter<PagamentoPaypal?>(PagamentoPaypal::class.java, emptySet(), "pagamentoPaypal")
    private val pagamentoCBillAdapter: JsonAdapter<Fattura?> =
        moshi.adapter<Fattura?>(Fattura::class.java, emptySet(), "pagamentoCBill")
    private val cartaRicaricabileAdapter: JsonAdapter<RicaricaCarte?> =
        moshi.adapter<RicaricaCarte?>(RicaricaCarte::class.java, emptySet(), "cartaRicaricabile")
    private val ccardAdapter: JsonAdapter<CCard?> = moshi.adapter<CCard?>(CCard::class.java, emptySet(), "ccard")
    private val bonificoDomiciliatoAdapter: JsonAdapter<BonificoDomiciliato?> =
        moshi.adapter<BonificoDomiciliato?>(BonificoDomiciliato::class.java, emptySet(), "bonificoDomiciliato")
    private val postepayAdapter: JsonAdapter<Postepay?> =
        moshi.adapter<Postepay?>(Postepay::class.java, emptySet(), "postepay")
    private val cytenixAdapter: JsonAdapter<Cytenix?> = moshi.adapter<Cytenix?>(Cytenix::class.java, emptySet(), "cytenix")
    /**
     * Filled lazily on the first read and volatile, so other threads see the published
     * constructor. If two threads race, both look up the same constructor, so either write gives
     * the same result.
     */
    @Volatile
    private var constructorRef: Constructor<DettaglioDisposizioneTipizzata>? = null

    /**
     * Keys may arrive in any order. A missing key leaves its field null, and a repeated key keeps
     * the last value read.
     */
    override fun fromJson(reader: JsonReader): DettaglioDisposizioneTipizzata? {
        // Starts with all bits set; a set bit tells the default-arguments constructor to use the
        // declared default for that parameter. Reading the key at index n in options clears bit n.
        var mask0 = -1
        var ixveBex: IxveBex? = null
        var f24: ModelloF24? = null
        var talbeLor: TalbeLor? = null
        var bollettinoPostale: BollettinoPostale? = null
        var pagamentoFreccia: Freccia? = null
        var mav: Mav? = null
        var rav: Rav? = null
        var ricaricaCellulare: RicaricaCellulare? = null
        var bolloAci: BolloACI? = null
        var pagamentoPaypal: PagamentoPaypal? = null
        var pagamentoCBill: Fattura? = null
        var cartaRicaricabile: RicaricaCarte? = null
        var ccard: CCard? = null
        var bonificoDomiciliato: BonificoDomiciliato? = null
        var postepay: Postepay? = null
        var cytenix: Cytenix? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    ixveBex = this.ixveBexAdapter.fromJson(reader)
                    // -2 is ~1, which clears bit 0, and each later branch clears bit n with ~(1
                    // shl n). For a body holding only f24 and mav, mask0 ends as -1 and -3 and -33
                    // = -35, so parameters 1 and 5 take the read values and the rest take their
                    // defaults.
                    mask0 = mask0 and -2
                }

                1 -> {
                    f24 = this.f24Adapter.fromJson(reader)
                    mask0 = mask0 and -3
                }

                2 -> {
                    talbeLor = this.talbeLorAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }

                3 -> {
                    bollettinoPostale = this.bollettinoPostaleAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }

                4 -> {
                    pagamentoFreccia = this.pagamentoFrecciaAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }

                5 -> {
                    mav = this.mavAdapter.fromJson(reader)
                    mask0 = mask0 and -33
                }

                6 -> {
                    rav = this.ravAdapter.fromJson(reader)
                    mask0 = mask0 and -65
                }

                7 -> {
                    ricaricaCellulare = this.ricaricaCellulareAdapter.fromJson(reader)
                    mask0 = mask0 and -129
                }

                8 -> {
                    bolloAci = this.bolloAciAdapter.fromJson(reader)
                    mask0 = mask0 and -257
                }

                9 -> {
                    pagamentoPaypal = this.pagamentoPaypalAdapter.fromJson(reader)
                    mask0 = mask0 and -513
                }

                10 -> {
                    pagamentoCBill = this.pagamentoCBillAdapter.fromJson(reader)
                    mask0 = mask0 and -1025
                }

                11 -> {
                    cartaRicaricabile = this.cartaRicaricabileAdapter.fromJson(reader)
                    mask0 = mask0 and -2049
                }

                12 -> {
                    ccard = this.ccardAdapter.fromJson(reader)
                    mask0 = mask0 and -4097
                }

                13 -> {
                    bonificoDomiciliato = this.bonificoDomiciliatoAdapter.fromJson(reader)
                    mask0 = mask0 and -8193
                }

                14 -> {
                    postepay = this.postepayAdapter.fromJson(reader)
                    mask0 = mask0 and -16385
                }

                15 -> {
                    cytenix = this.cytenixAdapter.fromJson(reader)
                    // Bit 15 (-32769 is ~32768) is the last one used; the bits above it match no
                    // parameter.
                    mask0 = mask0 and -32769
                }

                -1 -> {
                    // selectName returns -1 for an unknown name, so the name and its whole value,
                    // nested content included, are discarded and reading continues at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local copy means the volatile field is read only once per call.
        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            // Kotlin's synthetic constructor for default arguments takes every declared parameter
            // in order, then an Int mask, then a DefaultConstructorMarker. The types here must
            // match the data class declaration exactly, or the lookup throws
            // NoSuchMethodException.
            localConstructor = DettaglioDisposizioneTipizzata::class.java.getDeclaredConstructor(
                IxveBex::class.java, ModelloF24::class.java, TalbeLor::class.java,
                BollettinoPostale::class.java, Freccia::class.java, Mav::class.java, Rav::class.java,
                RicaricaCellulare::class.java, BolloACI::class.java, PagamentoPaypal::class.java,
                Fattura::class.java, RicaricaCarte::class.java, CCard::class.java,
                BonificoDomiciliato::class.java, Postepay::class.java, Cytenix::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructor
        }
        // The trailing null fills the marker slot, and any exception the constructor throws
        // arrives wrapped in InvocationTargetException.
        return localConstructor!!.newInstance(
            ixveBex, f24, talbeLor, bollettinoPostale, pagamentoFreccia, mav, rav,
            ricaricaCellulare, bolloAci, pagamentoPaypal, pagamentoCBill, cartaRicaricabile, ccard,
            bonificoDomiciliato, postepay, cytenix, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: DettaglioDisposizioneTipizzata?) {
        // A null value fails here with a NullPointerException carrying this message instead of
        // being written as JSON null; callers that need nulls wrap the adapter with nullSafe().
        Objects.requireNonNull<DettaglioDisposizioneTipizzata?>(
            value,
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        value!!
        // Every field is written in the same order as options, null ones included, with a null
        // value passed on to the nested adapter.
        writer.beginObject()
        writer.name("ixveBex")
        this.ixveBexAdapter.toJson(writer, value.ixveBex)
        writer.name("f24")
        this.f24Adapter.toJson(writer, value.f24)
        writer.name("talbeLor")
        this.talbeLorAdapter.toJson(writer, value.talbeLor)
        writer.name("bollettinoPostale")
        this.bollettinoPostaleAdapter.toJson(writer, value.bollettinoPostale)
        writer.name("pagamentoFreccia")
        this.pagamentoFrecciaAdapter.toJson(writer, value.pagamentoFreccia)
        writer.name("mav")
        this.mavAdapter.toJson(writer, value.mav)
        writer.name("rav")
        this.ravAdapter.toJson(writer, value.rav)
        writer.name("ricaricaCellulare")
        this.ricaricaCellulareAdapter.toJson(writer, value.ricaricaCellulare)
        writer.name("bolloAci")
        this.bolloAciAdapter.toJson(writer, value.bolloAci)
        writer.name("pagamentoPaypal")
        this.pagamentoPaypalAdapter.toJson(writer, value.pagamentoPaypal)
        writer.name("pagamentoCBill")
        this.pagamentoCBillAdapter.toJson(writer, value.pagamentoCBill)
        writer.name("cartaRicaricabile")
        this.cartaRicaricabileAdapter.toJson(writer, value.cartaRicaricabile)
        writer.name("ccard")
        this.ccardAdapter.toJson(writer, value.ccard)
        writer.name("bonificoDomiciliato")
        this.bonificoDomiciliatoAdapter.toJson(writer, value.bonificoDomiciliato)
        writer.name("postepay")
        this.postepayAdapter.toJson(writer, value.postepay)
        writer.name("cytenix")
        this.cytenixAdapter.toJson(writer, value.cytenix)
        writer.endObject()
    }

    /**
     * This label appears wherever the adapter is printed, such as in logs or error messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(DettaglioDisposizioneTipizzata)"
}
