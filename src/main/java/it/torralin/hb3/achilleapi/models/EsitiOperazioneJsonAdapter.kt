/*
 * Converts JSON objects to EsitiOperazione instances and back with Moshi, covering the 23 keys
 * listed in options. Reading matches each key to its index in options, decodes the value with one
 * of four shared type adapters, and clears that index's bit in an int mask. Once the object
 * closes, a reflected constructor takes all 23 values plus the mask and a
 * DefaultConstructorMarker, so keys that never appeared get the model's default values. That
 * constructor is looked up on the first read and cached in constructorRef. Writing emits every key
 * in the same order as options.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

class EsitiOperazioneJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EsitiOperazione>() {

    /**
     * Key order sets the index selectName returns and the bit each key clears in fromJson's mask:
     * numero is index 0 (bit 1) and dataOraDate is index 22 (1 shl 22). It must stay aligned with
     * the when branches and with the constructor's parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "numero", "mercato", "quantita", "prezzo", "controvalore",
        "spese", "commissioni", "causale", "divisa", "dataOra",
        "cambio", "controvaloreDivisa", "dataValuta", "dataContabile", "stato",
        "codiceIsin", "esecuzione", "titolo", "dossier", "tipologia",
        "descrizioneTitolo", "rapporto", "dataOraDate"
    )

    /**
     * Each of these four adapters is shared by every field of its type, so numeroAdapter also
     * decodes rapporto; the name argument is simply the first field of that type.
     */
    private val numeroAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "numero")
    /**
     * Serves all ten String fields, from mercato through descrizioneTitolo.
     */
    private val mercatoAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mercato")
    /**
     * Serves all seven Double fields: quantita, prezzo, controvalore, spese, commissioni, cambio
     * and controvaloreDivisa.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "quantita")
    /**
     * Moshi has no built-in OffsetDateTime adapter, so the Moshi instance passed in must supply
     * one or this lookup throws when the adapter is built; it serves dataOra, dataValuta,
     * dataContabile and dataOraDate.
     */
    private val dataOraAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataOra")

    @Volatile
    private var constructorRef: Constructor<EsitiOperazione>? = null

    override fun toString(): String = "GeneratedJsonAdapter(EsitiOperazione)"

    override fun fromJson(reader: JsonReader): EsitiOperazione {
        reader.beginObject()
        // Starting with every bit set means every parameter takes its default. Each key read
        // clears its bit, even when its value is JSON null, so an explicit null overrides the
        // default. Example: an object holding only numero and prezzo gives -1 and not 1 and not 8
        // = -10.
        var mask = -1
        var numero: Long? = null
        var mercato: String? = null
        var quantita: Double? = null
        var prezzo: Double? = null
        var controvalore: Double? = null
        var spese: Double? = null
        var commissioni: Double? = null
        var causale: String? = null
        var divisa: String? = null
        var dataOra: OffsetDateTime? = null
        var cambio: Double? = null
        var controvaloreDivisa: Double? = null
        var dataValuta: OffsetDateTime? = null
        var dataContabile: OffsetDateTime? = null
        var stato: String? = null
        var codiceIsin: String? = null
        var esecuzione: String? = null
        var titolo: String? = null
        var dossier: String? = null
        var tipologia: String? = null
        var descrizioneTitolo: String? = null
        var rapporto: Long? = null
        var dataOraDate: OffsetDateTime? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { numero = numeroAdapter.fromJson(reader); mask = mask and (1 shl 0).inv() }
                1 -> { mercato = mercatoAdapter.fromJson(reader); mask = mask and (1 shl 1).inv() }
                2 -> { quantita = doubleAdapter.fromJson(reader); mask = mask and (1 shl 2).inv() }
                3 -> { prezzo = doubleAdapter.fromJson(reader); mask = mask and (1 shl 3).inv() }
                4 -> { controvalore = doubleAdapter.fromJson(reader); mask = mask and (1 shl 4).inv() }
                5 -> { spese = doubleAdapter.fromJson(reader); mask = mask and (1 shl 5).inv() }
                6 -> { commissioni = doubleAdapter.fromJson(reader); mask = mask and (1 shl 6).inv() }
                7 -> { causale = mercatoAdapter.fromJson(reader); mask = mask and (1 shl 7).inv() }
                8 -> { divisa = mercatoAdapter.fromJson(reader); mask = mask and (1 shl 8).inv() }
                9 -> { dataOra = dataOraAdapter.fromJson(reader); mask = mask and (1 shl 9).inv() }
                10 -> { cambio = doubleAdapter.fromJson(reader); mask = mask and (1 shl 10).inv() }
                11 -> { controvaloreDivisa = doubleAdapter.fromJson(reader); mask = mask and (1 shl 11).inv() }
                12 -> { dataValuta = dataOraAdapter.fromJson(reader); mask = mask and (1 shl 12).inv() }
                13 -> { dataContabile = dataOraAdapter.fromJson(reader); mask = mask and (1 shl 13).inv() }
                14 -> { stato = mercatoAdapter.fromJson(reader); mask = mask and (1 shl 14).inv() }
                15 -> { codiceIsin = mercatoAdapter.fromJson(reader); mask = mask and (1 shl 15).inv() }
                16 -> { esecuzione = mercatoAdapter.fromJson(reader); mask = mask and (1 shl 16).inv() }
                17 -> { titolo = mercatoAdapter.fromJson(reader); mask = mask and (1 shl 17).inv() }
                18 -> { dossier = mercatoAdapter.fromJson(reader); mask = mask and (1 shl 18).inv() }
                19 -> { tipologia = mercatoAdapter.fromJson(reader); mask = mask and (1 shl 19).inv() }
                20 -> { descrizioneTitolo = mercatoAdapter.fromJson(reader); mask = mask and (1 shl 20).inv() }
                21 -> { rapporto = numeroAdapter.fromJson(reader); mask = mask and (1 shl 21).inv() }
                22 -> { dataOraDate = dataOraAdapter.fromJson(reader); mask = mask and (1 shl 22).inv() }
                else -> continue
            }
        }
        reader.endObject()

        // The parameter types must match exactly and in order, ending with the int mask and the
        // DefaultConstructorMarker that Kotlin adds for constructors with default arguments; if
        // the model's parameters change, getDeclaredConstructor throws NoSuchMethodException.
        val ctor = constructorRef ?: EsitiOperazione::class.java.getDeclaredConstructor(
            Long::class.javaObjectType,
            String::class.java,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            String::class.java,
            String::class.java,
            OffsetDateTime::class.java,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            OffsetDateTime::class.java,
            OffsetDateTime::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Long::class.javaObjectType,
            OffsetDateTime::class.java,
            Int::class.javaPrimitiveType!!,
            DefaultConstructorMarker::class.java
        ).also { constructorRef = it }

        // The marker argument is passed as null; any exception thrown by the constructor reaches
        // the caller wrapped in InvocationTargetException.
        return ctor.newInstance(
            numero, mercato, quantita, prezzo, controvalore,
            spese, commissioni, causale, divisa, dataOra,
            cambio, controvaloreDivisa, dataValuta, dataContabile, stato,
            codiceIsin, esecuzione, titolo, dossier, tipologia,
            descrizioneTitolo, rapporto, dataOraDate, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: EsitiOperazione?) {
        // A null value is rejected rather than written as JSON null, so callers that need null
        // support must wrap the adapter with nullSafe().
        val obj = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("numero"); numeroAdapter.toJson(writer, obj.numero)
        writer.name("mercato"); mercatoAdapter.toJson(writer, obj.mercato)
        writer.name("quantita"); doubleAdapter.toJson(writer, obj.quantita)
        writer.name("prezzo"); doubleAdapter.toJson(writer, obj.prezzo)
        writer.name("controvalore"); doubleAdapter.toJson(writer, obj.controvalore)
        writer.name("spese"); doubleAdapter.toJson(writer, obj.spese)
        writer.name("commissioni"); doubleAdapter.toJson(writer, obj.commissioni)
        writer.name("causale"); mercatoAdapter.toJson(writer, obj.causale)
        writer.name("divisa"); mercatoAdapter.toJson(writer, obj.divisa)
        writer.name("dataOra"); dataOraAdapter.toJson(writer, obj.dataOra)
        writer.name("cambio"); doubleAdapter.toJson(writer, obj.cambio)
        writer.name("controvaloreDivisa"); doubleAdapter.toJson(writer, obj.controvaloreDivisa)
        writer.name("dataValuta"); dataOraAdapter.toJson(writer, obj.dataValuta)
        writer.name("dataContabile"); dataOraAdapter.toJson(writer, obj.dataContabile)
        writer.name("stato"); mercatoAdapter.toJson(writer, obj.stato)
        writer.name("codiceIsin"); mercatoAdapter.toJson(writer, obj.codiceIsin)
        writer.name("esecuzione"); mercatoAdapter.toJson(writer, obj.esecuzione)
        writer.name("titolo"); mercatoAdapter.toJson(writer, obj.titolo)
        writer.name("dossier"); mercatoAdapter.toJson(writer, obj.dossier)
        writer.name("tipologia"); mercatoAdapter.toJson(writer, obj.tipologia)
        writer.name("descrizioneTitolo"); mercatoAdapter.toJson(writer, obj.descrizioneTitolo)
        writer.name("rapporto"); numeroAdapter.toJson(writer, obj.rapporto)
        writer.name("dataOraDate"); dataOraAdapter.toJson(writer, obj.dataOraDate)
        writer.endObject()
    }
}
