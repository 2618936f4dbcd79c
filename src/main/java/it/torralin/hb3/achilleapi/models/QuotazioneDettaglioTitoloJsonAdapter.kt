/*
 * Converts QuotazioneDettaglioTitolo to and from JSON with Moshi. fromJson walks the object's keys
 * and matches each one by its index in options. It decodes each value with one of five shared
 * delegate adapters and clears that index's bit in a mask. It then calls the data class's
 * default-arguments constructor by reflection and caches that constructor in constructorRef.
 * toJson writes all fourteen keys in a fixed order, passing each property to its delegate whether
 * or not it is null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class QuotazioneDettaglioTitoloJsonAdapter(moshi: Moshi) : JsonAdapter<QuotazioneDettaglioTitolo>() {

    /**
     * The position of each name is both the case number selectName returns in fromJson and the bit
     * cleared in mask, so reordering this list means renumbering both.
     */
    private val options = JsonReader.Options.of(
        "valoreMax52Sett", "valoreMin52Sett", "quotazione", "volumeMiglioreDenaro",
        "volumeMiglioreLettera", "numDenari", "denari", "volumeDenari",
        "numLettere", "lettere", "volumeLettere", "apertura",
        "chiusura", "varAssoluta"
    )

    /**
     * doubleAdapter serves all five Double properties (indices 0, 1, 11, 12 and 13), even though
     * it is created with the first one's name.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "valoreMax52Sett")
    private val quotazioneTitoloAdapter: JsonAdapter<QuotazioneTitolo?> = moshi.adapter(QuotazioneTitolo::class.java, emptySet(), "quotazione")
    /**
     * integerAdapter serves indices 3 and 4.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "volumeMiglioreDenaro")
    /**
     * integerListAdapter serves indices 5, 7, 8 and 10.
     */
    private val integerListAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "numDenari")
    /**
     * doubleListAdapter serves indices 6 and 9.
     */
    private val doubleListAdapter: JsonAdapter<List<Double>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType), emptySet(), "denari")

    @Volatile private var constructorRef: Constructor<QuotazioneDettaglioTitolo>? = null

    override fun fromJson(reader: JsonReader): QuotazioneDettaglioTitolo {
        reader.beginObject()
        var maxVal: Double? = null; var minVal: Double? = null; var quot: QuotazioneTitolo? = null
        var bestDenVol: Int? = null; var bestLetVol: Int? = null
        var numDen: List<Int>? = null; var priceDen: List<Double>? = null; var volDen: List<Int>? = null
        var numLet: List<Int>? = null; var priceLet: List<Double>? = null; var volLet: List<Int>? = null
        var open: Double? = null; var close: Double? = null; var absChg: Double? = null
        // A cleared bit marks a parameter read from JSON; set bits fall back to the constructor defaults
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue(); continue }
                // Worked example: if only valoreMax52Sett and apertura are present, mask is -1 and
                // 0xfffffffe and 0xfffff7ff, which gives 0xfffff7fe, so the constructor uses
                // defaults for the other twelve parameters. An explicit JSON null still clears the
                // bit.
                0 -> { maxVal = doubleAdapter.fromJson(reader); mask = mask and 0xfffffffe.toInt() }
                1 -> { minVal = doubleAdapter.fromJson(reader); mask = mask and 0xfffffffd.toInt() }
                2 -> { quot = quotazioneTitoloAdapter.fromJson(reader); mask = mask and 0xfffffffb.toInt() }
                3 -> { bestDenVol = integerAdapter.fromJson(reader); mask = mask and 0xfffffff7.toInt() }
                4 -> { bestLetVol = integerAdapter.fromJson(reader); mask = mask and 0xffffffef.toInt() }
                5 -> { numDen = integerListAdapter.fromJson(reader); mask = mask and 0xffffffdf.toInt() }
                6 -> { priceDen = doubleListAdapter.fromJson(reader); mask = mask and 0xffffffbf.toInt() }
                7 -> { volDen = integerListAdapter.fromJson(reader); mask = mask and 0xffffff7f.toInt() }
                8 -> { numLet = integerListAdapter.fromJson(reader); mask = mask and 0xfffffeff.toInt() }
                9 -> { priceLet = doubleListAdapter.fromJson(reader); mask = mask and 0xfffffdff.toInt() }
                10 -> { volLet = integerListAdapter.fromJson(reader); mask = mask and 0xfffffbff.toInt() }
                11 -> { open = doubleAdapter.fromJson(reader); mask = mask and 0xfffff7ff.toInt() }
                12 -> { close = doubleAdapter.fromJson(reader); mask = mask and 0xffffefff.toInt() }
                13 -> { absChg = doubleAdapter.fromJson(reader); mask = mask and 0xffffdfff.toInt() }
            }
        }
        reader.endObject()
        // Generic lists erase to List::class.java. After the fourteen property types come an Int
        // for the mask and the marker type, which is the signature Kotlin gives the synthetic
        // constructor for default arguments.
        val constructor = constructorRef ?: QuotazioneDettaglioTitolo::class.java.getDeclaredConstructor(
            Double::class.javaObjectType, Double::class.javaObjectType, QuotazioneTitolo::class.java, Int::class.javaObjectType,
            Int::class.javaObjectType, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
            List::class.java, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
            Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // The trailing null fills the marker parameter, and the argument order must match the
        // constructor's parameters exactly.
        return constructor.newInstance(maxVal, minVal, quot, bestDenVol, bestLetVol, numDen, priceDen, volDen, numLet, priceLet, volLet, open, close, absChg, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: QuotazioneDettaglioTitolo?) {
        // A null value throws NullPointerException with this message instead of writing JSON null.
        val quotazioneDettaglio = Objects.requireNonNull<QuotazioneDettaglioTitolo>(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are written in the same order as options, and every key is written even when its
        // property is null.
        writer.name("valoreMax52Sett"); doubleAdapter.toJson(writer, quotazioneDettaglio.valoreMax52Sett)
        writer.name("valoreMin52Sett"); doubleAdapter.toJson(writer, quotazioneDettaglio.valoreMin52Sett)
        writer.name("quotazione"); quotazioneTitoloAdapter.toJson(writer, quotazioneDettaglio.quotazione)
        writer.name("volumeMiglioreDenaro"); integerAdapter.toJson(writer, quotazioneDettaglio.volumeMiglioreDenaro)
        writer.name("volumeMiglioreLettera"); integerAdapter.toJson(writer, quotazioneDettaglio.volumeMiglioreLettera)
        writer.name("numDenari"); integerListAdapter.toJson(writer, quotazioneDettaglio.numDenari)
        writer.name("denari"); doubleListAdapter.toJson(writer, quotazioneDettaglio.denari)
        writer.name("volumeDenari"); integerListAdapter.toJson(writer, quotazioneDettaglio.volumeDenari)
        writer.name("numLettere"); integerListAdapter.toJson(writer, quotazioneDettaglio.numLettere)
        writer.name("lettere"); doubleListAdapter.toJson(writer, quotazioneDettaglio.lettere)
        writer.name("volumeLettere"); integerListAdapter.toJson(writer, quotazioneDettaglio.volumeLettere)
        writer.name("apertura"); doubleAdapter.toJson(writer, quotazioneDettaglio.apertura)
        writer.name("chiusura"); doubleAdapter.toJson(writer, quotazioneDettaglio.chiusura)
        writer.name("varAssoluta"); doubleAdapter.toJson(writer, quotazioneDettaglio.varAssoluta)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QuotazioneDettaglioTitolo)"
}
