/*
 * Converts Ordini objects to and from JSON with Moshi, using one nested adapter per distinct field
 * type. fromJson reads an object key by key, stores each recognised value in a local and clears
 * that field's bit in an int mask. It then builds Ordini through the Kotlin default-arguments
 * constructor, so absent keys take their declared defaults. That constructor is looked up by
 * reflection on the first read and kept in a volatile field for later calls. toJson writes all
 * nineteen keys in the same order as the read options, handing each value to its adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

/**
 * All field adapters are resolved from the given Moshi instance once, when this adapter is built,
 * and reused for every read and write.
 */
class OrdiniJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Ordini>() {
    /**
     * The position of each name here is the index selectName returns, the when branch that handles
     * it and the mask bit that branch clears; reordering this list means changing all three
     * together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "canaleDiVendita", "idOrdine", "datiTitolo", "datiOrdine", "quantita", "prezzoMedioEsecuzione",
            "controvaloreTotale", "speseTotali", "commissioniTotali", "causale", "parametri", "prezzoLimite",
            "stopOrder", "condizioneStop", "prezzoStop", "divisa", "cambioMedioEsecuzione", "controvaloreTotaleDivisa",
            "seRevocabile"
        )

    /**
     * Shared by every String field: canaleDiVendita, causale and divisa.
     */
    private val canaleDiVenditaAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "canaleDiVendita")
    private val idOrdineAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "idOrdine")
    private val datiTitoloAdapter: JsonAdapter<DatiTitolo> =
        moshi.adapter(DatiTitolo::class.java, emptySet(), "datiTitolo")
    private val datiOrdineAdapter: JsonAdapter<DatiOrdine> =
        moshi.adapter(DatiOrdine::class.java, emptySet(), "datiOrdine")
    private val quantitaAdapter: JsonAdapter<DatiQuantita> =
        moshi.adapter(DatiQuantita::class.java, emptySet(), "quantita")
    /**
     * Shared by every Double field, not only prezzoMedioEsecuzione: the totals, prices and
     * exchange fields all read and write through it.
     */
    private val prezzoMedioEsecuzioneAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "prezzoMedioEsecuzione")
    private val parametriAdapter: JsonAdapter<DatiParametri> =
        moshi.adapter(DatiParametri::class.java, emptySet(), "parametri")
    private val stopOrderAdapter: JsonAdapter<Ordini.StopOrder> =
        moshi.adapter(Ordini.StopOrder::class.java, emptySet(), "stopOrder")
    private val condizioneStopAdapter: JsonAdapter<Ordini.CondizioneStop> =
        moshi.adapter(Ordini.CondizioneStop::class.java, emptySet(), "condizioneStop")
    private val seRevocabileAdapter: JsonAdapter<Ordini.SeRevocabile> =
        moshi.adapter(Ordini.SeRevocabile::class.java, emptySet(), "seRevocabile")

    /**
     * Holds the reflected default-arguments constructor after the first fromJson call. It is
     * volatile so a value stored by one thread is seen by others; if two threads race, both look
     * up the same constructor and either result may be kept.
     */
    @Volatile
    private var constructorCache: Constructor<Ordini>? = null

    override fun fromJson(reader: JsonReader): Ordini {
        // Every field starts as null, so a key that never appears leaves its local null and its
        // mask bit set.
        var canaleDiVendita: String? = null
        var idOrdine: Long? = null
        var datiTitolo: DatiTitolo? = null
        var datiOrdine: DatiOrdine? = null
        var quantita: DatiQuantita? = null
        var prezzoMedioEsecuzione: Double? = null
        var controvaloreTotale: Double? = null
        var speseTotali: Double? = null
        var commissioniTotali: Double? = null
        var causale: String? = null
        var parametri: DatiParametri? = null
        var prezzoLimite: Double? = null
        var stopOrder: Ordini.StopOrder? = null
        var condizioneStop: Ordini.CondizioneStop? = null
        var prezzoStop: Double? = null
        var divisa: String? = null
        var cambioMedioEsecuzione: Double? = null
        var controvaloreTotaleDivisa: Double? = null
        var seRevocabile: Ordini.SeRevocabile? = null
        // Bits left set tell the synthetic constructor to use the default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a known key or -1. Unknown keys are skipped together
            // with their whole value, and a repeated key overwrites the earlier value while its
            // bit stays cleared.
            when (reader.selectName(options)) {
                -1 -> reader.skipName().also { reader.skipValue() }
                0 -> {
                    canaleDiVendita = canaleDiVenditaAdapter.fromJson(reader)
                    // Branch n clears bit n of the mask. For example, reading only idOrdine (bit
                    // 1) and quantita (bit 4) leaves mask0 as 0xffffffed, so the constructor
                    // defaults the other seventeen fields.
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    idOrdine = idOrdineAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                2 -> {
                    datiTitolo = datiTitoloAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }
                3 -> {
                    datiOrdine = datiOrdineAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }
                4 -> {
                    quantita = quantitaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffefL.toInt()
                }
                5 -> {
                    prezzoMedioEsecuzione = prezzoMedioEsecuzioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdfL.toInt()
                }
                6 -> {
                    controvaloreTotale = prezzoMedioEsecuzioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbfL.toInt()
                }
                7 -> {
                    speseTotali = prezzoMedioEsecuzioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7fL.toInt()
                }
                8 -> {
                    commissioniTotali = prezzoMedioEsecuzioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeffL.toInt()
                }
                9 -> {
                    causale = canaleDiVenditaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdffL.toInt()
                }
                10 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbffL.toInt()
                }
                11 -> {
                    prezzoLimite = prezzoMedioEsecuzioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ffL.toInt()
                }
                12 -> {
                    stopOrder = stopOrderAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefffL.toInt()
                }
                13 -> {
                    condizioneStop = condizioneStopAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfffL.toInt()
                }
                14 -> {
                    prezzoStop = prezzoMedioEsecuzioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfffL.toInt()
                }
                15 -> {
                    divisa = canaleDiVenditaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fffL.toInt()
                }
                16 -> {
                    cambioMedioEsecuzione = prezzoMedioEsecuzioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffffL.toInt()
                }
                17 -> {
                    controvaloreTotaleDivisa = prezzoMedioEsecuzioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffffL.toInt()
                }
                18 -> {
                    seRevocabile = seRevocabileAdapter.fromJson(reader)
                    // Bit 18 is the last one used; bits 19 to 31 are never cleared.
                    mask0 = mask0 and 0xfffbffffL.toInt()
                }
            }
        }
        // Comes after the loop so the reader is left just past this object before the instance is
        // built.
        reader.endObject()

        // The lookup signature is the nineteen field types in declaration order, then the int mask
        // and the Kotlin DefaultConstructorMarker. If Ordini's parameters change in type or order,
        // this throws NoSuchMethodException on the first read.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<Ordini> = this.constructorCache ?: Ordini::class.java.getDeclaredConstructor(
            String::class.java, Long::class.javaObjectType, DatiTitolo::class.java, DatiOrdine::class.java,
            DatiQuantita::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
            Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
            DatiParametri::class.java, Double::class.javaObjectType, Ordini.StopOrder::class.java,
            Ordini.CondizioneStop::class.java, Double::class.javaObjectType, String::class.java,
            Double::class.javaObjectType, Double::class.javaObjectType, Ordini.SeRevocabile::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorCache = it }

        // Arguments follow the same order as the lookup. The trailing null fills the marker
        // parameter, and mask0 tells the constructor which arguments to replace with defaults.
        return localConstructor.newInstance(
            canaleDiVendita, idOrdine, datiTitolo, datiOrdine,
            quantita, prezzoMedioEsecuzione, controvaloreTotale,
            speseTotali, commissioniTotali, causale,
            parametri, prezzoLimite, stopOrder,
            condizioneStop, prezzoStop, divisa,
            cambioMedioEsecuzione, controvaloreTotaleDivisa, seRevocabile, mask0,
            null
        )
    }

    /**
     * Writes every property, null ones included, as a name followed by its adapter's output; how a
     * null value appears is left to that adapter and the writer.
     */
    override fun toJson(writer: JsonWriter, value: Ordini?) {
        if (value == null) {
            // A null Ordini is rejected rather than written as JSON null; callers that need JSON
            // null must use the nullSafe wrapper the message names.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys go out in the same order as the options list, so every write lists the fields in a
        // stable order.
        writer.name("canaleDiVendita")
        this.canaleDiVenditaAdapter.toJson(writer, value.canaleDiVendita)
        writer.name("idOrdine")
        this.idOrdineAdapter.toJson(writer, value.idOrdine)
        writer.name("datiTitolo")
        this.datiTitoloAdapter.toJson(writer, value.datiTitolo)
        writer.name("datiOrdine")
        this.datiOrdineAdapter.toJson(writer, value.datiOrdine)
        writer.name("quantita")
        this.quantitaAdapter.toJson(writer, value.quantita)
        writer.name("prezzoMedioEsecuzione")
        this.prezzoMedioEsecuzioneAdapter.toJson(writer, value.prezzoMedioEsecuzione)
        writer.name("controvaloreTotale")
        this.prezzoMedioEsecuzioneAdapter.toJson(writer, value.controvaloreTotale)
        writer.name("speseTotali")
        this.prezzoMedioEsecuzioneAdapter.toJson(writer, value.speseTotali)
        writer.name("commissioniTotali")
        this.prezzoMedioEsecuzioneAdapter.toJson(writer, value.commissioniTotali)
        writer.name("causale")
        this.canaleDiVenditaAdapter.toJson(writer, value.causale)
        writer.name("parametri")
        this.parametriAdapter.toJson(writer, value.parametri)
        writer.name("prezzoLimite")
        this.prezzoMedioEsecuzioneAdapter.toJson(writer, value.prezzoLimite)
        writer.name("stopOrder")
        this.stopOrderAdapter.toJson(writer, value.stopOrder)
        writer.name("condizioneStop")
        this.condizioneStopAdapter.toJson(writer, value.condizioneStop)
        writer.name("prezzoStop")
        this.prezzoMedioEsecuzioneAdapter.toJson(writer, value.prezzoStop)
        writer.name("divisa")
        this.canaleDiVenditaAdapter.toJson(writer, value.divisa)
        writer.name("cambioMedioEsecuzione")
        this.prezzoMedioEsecuzioneAdapter.toJson(writer, value.cambioMedioEsecuzione)
        writer.name("controvaloreTotaleDivisa")
        this.prezzoMedioEsecuzioneAdapter.toJson(writer, value.controvaloreTotaleDivisa)
        writer.name("seRevocabile")
        this.seRevocabileAdapter.toJson(writer, value.seRevocabile)
        writer.endObject()
    }

    /**
     * Names the adapter and its target type in logs and error messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Ordini)"
}
