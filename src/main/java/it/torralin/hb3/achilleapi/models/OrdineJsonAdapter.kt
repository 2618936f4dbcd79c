/*
 * Converts Ordine values to and from JSON objects with Moshi, using one shared delegate adapter
 * per value type (String, Double, Boolean, OffsetDateTime, Long, Int) across all 34 keys. Reading
 * walks the object once and matches each key against a prebuilt options table. It stores each
 * decoded value in a local and clears that key's bit in one of two Int masks. When the object
 * closes, it calls Ordine's Kotlin defaults constructor by reflection with all 34 values plus the
 * masks, so keys absent from the JSON fall back to the constructor's defaults. Writing emits every
 * key in the same fixed order, and the reflected constructor is resolved on the first read and
 * cached in a volatile field.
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
 * Uses the Moshi instance only to resolve the six delegate adapters at construction and keeps no
 * reference to it afterward.
 */
class OrdineJsonAdapter(moshi: Moshi) : JsonAdapter<Ordine>() {
    /**
     * A key's position in this list is the index selectName returns in fromJson. This order, the
     * when branches, the bit each branch clears and the constructor argument order must stay
     * aligned. Inserting a key in the middle shifts every later index and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "idOrdine",
        "codiceIsin",
        "descTitolo",
        "segno",
        "quantita",
        "mercato",
        "fase",
        "stato",
        "quantitaTrattata",
        "quantitaEseguita",
        "prezzoMedioEsecuzione",
        "controvaloreTotale",
        "speseTotali",
        "commissioniTotali",
        "causale",
        "parametroPrezzo",
        "prezzoLimitato",
        "prezzoLimite",
        "parametroQuantita",
        "parametroTempo",
        "dataScadenza",
        "stopOrder",
        "condizioneStop",
        "prezzoStop",
        "divisa",
        "data",
        "controvaloreTotaleDivisa",
        "revocabile",
        "titolo",
        "cambioMedioEsecuzione",
        "indicativoTitolo",
        "numeroOrdine",
        "canaleDiVendita",
        "dossier",
    )

    /**
     * The third argument is only the property name Moshi reports if resolving this adapter fails.
     * The same instance serves every String property, not just idOrdine.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "idOrdine")

    /**
     * Uses the boxed java.lang.Double type so values can be carried in nullable locals and passed
     * to the boxed Double parameters of the constructor.
     */
    private val doubleAdapter =
        moshi.adapter<Double>(Double::class.javaObjectType, kotlin.collections.emptySet(), "quantita")

    /**
     * Boxed Boolean, shared by prezzoLimitato, stopOrder and revocabile.
     */
    private val booleanAdapter =
        moshi.adapter<Boolean>(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "prezzoLimitato")

    /**
     * Resolved from Moshi rather than built in, so the OffsetDateTime adapter registered on the
     * Moshi instance decides the accepted format for dataScadenza and data. Without such a
     * registration, creating this adapter fails because OffsetDateTime is a platform type.
     */
    private val offsetDateTimeAdapter =
        moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, kotlin.collections.emptySet(), "dataScadenza")

    /**
     * Shared by titolo and numeroOrdine.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaObjectType, kotlin.collections.emptySet(), "titolo")

    /**
     * Used only by indicativoTitolo.
     */
    private val intAdapter =
        moshi.adapter<Int>(Int::class.javaObjectType, kotlin.collections.emptySet(), "indicativoTitolo")

    // Synthetic defaults constructor of Ordine, resolved once by reflection.
    @Volatile
    private var cachedConstructor: Constructor<Ordine>? = null

    /**
     * Returns a fixed label naming the target type; 35 is only the builder's initial capacity and
     * does not limit the text.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("Ordine").append(')')
    }

    /**
     * Expects the reader to be positioned at a JSON object. beginObject throws on any other token,
     * including a JSON null, so nullable reads need the adapter wrapped with nullSafe().
     */
    override fun fromJson(reader: JsonReader): Ordine {
        reader.beginObject()
        // Every local starts null. A null still left here when construction runs is harmless,
        // because its mask bit stays set and tells the constructor to use its default instead.
        var idOrdine: String? = null
        var codiceIsin: String? = null
        var descTitolo: String? = null
        var segno: String? = null
        var quantita: Double? = null
        var mercato: String? = null
        var fase: String? = null
        var stato: String? = null
        var quantitaTrattata: Double? = null
        var quantitaEseguita: Double? = null
        var prezzoMedioEsecuzione: Double? = null
        var controvaloreTotale: Double? = null
        var speseTotali: Double? = null
        var commissioniTotali: Double? = null
        var causale: String? = null
        var parametroPrezzo: String? = null
        var prezzoLimitato: Boolean? = null
        var prezzoLimite: Double? = null
        var parametroQuantita: String? = null
        var parametroTempo: String? = null
        var dataScadenza: OffsetDateTime? = null
        var stopOrder: Boolean? = null
        var condizioneStop: String? = null
        var prezzoStop: Double? = null
        var divisa: String? = null
        var data: OffsetDateTime? = null
        var controvaloreTotaleDivisa: Double? = null
        var revocabile: Boolean? = null
        var titolo: Long? = null
        var cambioMedioEsecuzione: Double? = null
        var indicativoTitolo: Int? = null
        var numeroOrdine: Long? = null
        var canaleDiVendita: String? = null
        var dossier: String? = null
        // A cleared bit marks a field that was present in the JSON.
        var mask0 = -1
        // mask1 covers the two parameters beyond the first 32, with bit 0 for canaleDiVendita and
        // bit 1 for dossier. Starting both masks at -1 means every parameter defaults until its
        // key is read.
        var mask1 = -1
        // Keys can arrive in any order. A repeated key is decoded again, the later value replaces
        // the earlier one, and its bit simply stays cleared.
        while (reader.hasNext()) {
            // selectName compares the next name against the options table and returns its index,
            // or -1 without consuming the name when nothing matches.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included, so extra fields in the payload do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    idOrdine = stringAdapter.fromJson(reader)
                    // Each branch clears exactly bit N for index N; 0xfffffffe is all ones except
                    // bit 0. The bit is cleared whatever the adapter returned, so an explicit JSON
                    // null reaches the constructor as null instead of the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    codiceIsin = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    descTitolo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    segno = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    quantita = doubleAdapter.fromJson(reader)
                    // Worked example: with only quantita present, mask0 goes from -1 (0xffffffff)
                    // to 0xffffffef. Only bit 4 is clear, so the constructor takes the parsed
                    // value for parameter 4 and defaults for the other 33.
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    mercato = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    fase = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    stato = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    quantitaTrattata = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    quantitaEseguita = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    prezzoMedioEsecuzione = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    controvaloreTotale = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    speseTotali = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    commissioniTotali = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    causale = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    parametroPrezzo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    prezzoLimitato = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    prezzoLimite = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    parametroQuantita = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    parametroTempo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    dataScadenza = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    stopOrder = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                22 -> {
                    condizioneStop = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    prezzoStop = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    divisa = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    data = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                26 -> {
                    controvaloreTotaleDivisa = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    revocabile = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                28 -> {
                    titolo = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }

                29 -> {
                    cambioMedioEsecuzione = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }

                30 -> {
                    indicativoTitolo = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }

                31 -> {
                    numeroOrdine = longAdapter.fromJson(reader)
                    // Index 31 is the sign bit of mask0; clearing it with 0x7fffffff makes mask0
                    // non-negative.
                    mask0 = mask0 and 0x7fffffff.toInt()
                }

                32 -> {
                    canaleDiVendita = stringAdapter.fromJson(reader)
                    // From index 32 on, the flags move to mask1 and restart at bit 0, since one
                    // Int holds only 32 bits.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }

                33 -> {
                    dossier = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
            }
        }
        // Consumes the closing brace before construction, leaving the reader just past this object
        // for the caller.
        reader.endObject()
        // Reads the volatile field once into a local so the null check and the later use see the
        // same constructor. If two threads race, both resolve an equal constructor, and the second
        // write just replaces an equal value.
        val localConstructor = cachedConstructor
        return (if (localConstructor == null) {
            // The 37 slots are the 34 property types in constructor order, two primitive Int masks
            // and the trailing marker type that selects Kotlin's defaults constructor. If Ordine's
            // parameter list or types change, getDeclaredConstructor throws NoSuchMethodException.
            val paramTypes = arrayOfNulls<Class<*>>(37)
            paramTypes[0] = String::class.java
            paramTypes[1] = String::class.java
            paramTypes[2] = String::class.java
            paramTypes[3] = String::class.java
            paramTypes[4] = Double::class.javaObjectType
            paramTypes[5] = String::class.java
            paramTypes[6] = String::class.java
            paramTypes[7] = String::class.java
            paramTypes[8] = Double::class.javaObjectType
            paramTypes[9] = Double::class.javaObjectType
            paramTypes[10] = Double::class.javaObjectType
            paramTypes[11] = Double::class.javaObjectType
            paramTypes[12] = Double::class.javaObjectType
            paramTypes[13] = Double::class.javaObjectType
            paramTypes[14] = String::class.java
            paramTypes[15] = String::class.java
            paramTypes[16] = Boolean::class.javaObjectType
            paramTypes[17] = Double::class.javaObjectType
            paramTypes[18] = String::class.java
            paramTypes[19] = String::class.java
            paramTypes[20] = OffsetDateTime::class.java
            paramTypes[21] = Boolean::class.javaObjectType
            paramTypes[22] = String::class.java
            paramTypes[23] = Double::class.javaObjectType
            paramTypes[24] = String::class.java
            paramTypes[25] = OffsetDateTime::class.java
            paramTypes[26] = Double::class.javaObjectType
            paramTypes[27] = Boolean::class.javaObjectType
            paramTypes[28] = Long::class.javaObjectType
            paramTypes[29] = Double::class.javaObjectType
            paramTypes[30] = Int::class.javaObjectType
            paramTypes[31] = Long::class.javaObjectType
            paramTypes[32] = String::class.java
            paramTypes[33] = String::class.java
            // Uses primitive int, not boxed Integer, because the mask parameters are plain ints in
            // the defaults constructor's signature; the boxed type would not match.
            paramTypes[34] = Int::class.javaPrimitiveType
            paramTypes[35] = Int::class.javaPrimitiveType
            // The marker type only distinguishes the defaults constructor's signature, which is
            // why null is passed as its argument.
            paramTypes[36] = Util.DEFAULT_CONSTRUCTOR_MARKER
            Ordine::class.java.getDeclaredConstructor(*paramTypes).also { cachedConstructor = it }
        } else {
            localConstructor
        }).newInstance(
            idOrdine,
            codiceIsin,
            descTitolo,
            segno,
            quantita,
            mercato,
            fase,
            stato,
            quantitaTrattata,
            quantitaEseguita,
            prezzoMedioEsecuzione,
            controvaloreTotale,
            speseTotali,
            commissioniTotali,
            causale,
            parametroPrezzo,
            prezzoLimitato,
            prezzoLimite,
            parametroQuantita,
            parametroTempo,
            dataScadenza,
            stopOrder,
            condizioneStop,
            prezzoStop,
            divisa,
            data,
            controvaloreTotaleDivisa,
            revocabile,
            titolo,
            cambioMedioEsecuzione,
            indicativoTitolo,
            numeroOrdine,
            canaleDiVendita,
            dossier,
            mask0,
            mask1,
            null,
        )
    }

    /**
     * Writes all 34 properties unconditionally, in the same order as the options table, and
     * defaulted values are written like any other. How a null property appears is left to its
     * delegate adapter and the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value: Ordine?) {
        // A null Ordine is rejected rather than written as JSON null; callers that need null
        // output wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idOrdine")
        stringAdapter.toJson(writer, value.idOrdine)
        writer.name("codiceIsin")
        stringAdapter.toJson(writer, value.codiceIsin)
        writer.name("descTitolo")
        stringAdapter.toJson(writer, value.descTitolo)
        writer.name("segno")
        stringAdapter.toJson(writer, value.segno)
        writer.name("quantita")
        doubleAdapter.toJson(writer, value.quantita)
        writer.name("mercato")
        stringAdapter.toJson(writer, value.mercato)
        writer.name("fase")
        stringAdapter.toJson(writer, value.fase)
        writer.name("stato")
        stringAdapter.toJson(writer, value.stato)
        writer.name("quantitaTrattata")
        doubleAdapter.toJson(writer, value.quantitaTrattata)
        writer.name("quantitaEseguita")
        doubleAdapter.toJson(writer, value.quantitaEseguita)
        writer.name("prezzoMedioEsecuzione")
        doubleAdapter.toJson(writer, value.prezzoMedioEsecuzione)
        writer.name("controvaloreTotale")
        doubleAdapter.toJson(writer, value.controvaloreTotale)
        writer.name("speseTotali")
        doubleAdapter.toJson(writer, value.speseTotali)
        writer.name("commissioniTotali")
        doubleAdapter.toJson(writer, value.commissioniTotali)
        writer.name("causale")
        stringAdapter.toJson(writer, value.causale)
        writer.name("parametroPrezzo")
        stringAdapter.toJson(writer, value.parametroPrezzo)
        writer.name("prezzoLimitato")
        booleanAdapter.toJson(writer, value.prezzoLimitato)
        writer.name("prezzoLimite")
        doubleAdapter.toJson(writer, value.prezzoLimite)
        writer.name("parametroQuantita")
        stringAdapter.toJson(writer, value.parametroQuantita)
        writer.name("parametroTempo")
        stringAdapter.toJson(writer, value.parametroTempo)
        writer.name("dataScadenza")
        offsetDateTimeAdapter.toJson(writer, value.dataScadenza)
        writer.name("stopOrder")
        booleanAdapter.toJson(writer, value.stopOrder)
        writer.name("condizioneStop")
        stringAdapter.toJson(writer, value.condizioneStop)
        writer.name("prezzoStop")
        doubleAdapter.toJson(writer, value.prezzoStop)
        writer.name("divisa")
        stringAdapter.toJson(writer, value.divisa)
        writer.name("data")
        offsetDateTimeAdapter.toJson(writer, value.data)
        writer.name("controvaloreTotaleDivisa")
        doubleAdapter.toJson(writer, value.controvaloreTotaleDivisa)
        writer.name("revocabile")
        booleanAdapter.toJson(writer, value.revocabile)
        writer.name("titolo")
        longAdapter.toJson(writer, value.titolo)
        writer.name("cambioMedioEsecuzione")
        doubleAdapter.toJson(writer, value.cambioMedioEsecuzione)
        writer.name("indicativoTitolo")
        intAdapter.toJson(writer, value.indicativoTitolo)
        writer.name("numeroOrdine")
        longAdapter.toJson(writer, value.numeroOrdine)
        writer.name("canaleDiVendita")
        stringAdapter.toJson(writer, value.canaleDiVendita)
        writer.name("dossier")
        stringAdapter.toJson(writer, value.dossier)
        writer.endObject()
    }
}
