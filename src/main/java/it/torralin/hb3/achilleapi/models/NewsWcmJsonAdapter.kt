/*
 * Converts NewsWcm to and from a JSON object with nine optional keys. fromJson walks the object
 * once, storing each known key's value in a local and clearing that key's bit in mask0. It then
 * builds the result through the default-arguments constructor of NewsWcm, which is found by
 * reflection on first use and kept in constructorRef, so absent keys take their declared defaults.
 * toJson writes all nine keys back in the order of options. Five delegate adapters, one per value
 * type, do the actual conversion.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class NewsWcmJsonAdapter : JsonAdapter<NewsWcm> {

    /**
     * selectName returns a position in this list, and that position is both the when branch and
     * the mask bit; for example, dataInserimento at index 8 clears 0x100.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "titolo", "testo", "tipo", "nonTrovato", "allegatoId", "nomeAllegato",
        "messaggioId", "lingua", "dataInserimento"
    )

    @Volatile
    private var constructorRef: Constructor<NewsWcm>? = null

    private val stringAdapter: JsonAdapter<String?>
    /**
     * The Boolean, Long and Int adapters are requested with boxed classes, matching the nullable
     * Kotlin property types.
     */
    private val booleanAdapter: JsonAdapter<Boolean?>
    private val longAdapter: JsonAdapter<Long?>
    private val integerAdapter: JsonAdapter<Int?>
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?>

    /**
     * The last argument of each lookup is only a field name that Moshi uses to label lookup
     * errors. stringAdapter serves all five string keys, even though it is labeled titolo.
     */
    constructor(moshi: Moshi) : super() {
        this.stringAdapter = moshi.adapter<String?>(
            String::class.java,
            emptySet<Annotation?>(),
            "titolo"
        )
        this.booleanAdapter = moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet<Annotation?>(),
            "nonTrovato"
        )
        this.longAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet<Annotation?>(), "allegatoId")
        this.integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet<Annotation?>(), "messaggioId")
        this.offsetDateTimeAdapter = moshi.adapter<OffsetDateTime?>(
            OffsetDateTime::class.java,
            emptySet<Annotation?>(),
            "dataInserimento"
        )
    }

    override fun fromJson(reader: JsonReader): NewsWcm {
        var titolo: String? = null
        var testo: String? = null
        var tipo: String? = null
        var nonTrovato: Boolean? = null
        var allegatoId: Long? = null
        var nomeAllegato: String? = null
        var messaggioId: Int? = null
        var lingua: String? = null
        var dataInserimento: OffsetDateTime? = null
        // Un bit azzerato indica un campo presente nel JSON; i bit rimasti attivi usano il valore di default
        var mask0 = -1

        // Worked example: {"allegatoId":5,"lingua":"it"} clears bits 4 and 7, leaving 0xFFFFFF6F.
        // Only those two parameters come from the JSON, and the other seven take their null
        // defaults.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    titolo = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    testo = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    tipo = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    nonTrovato = this.booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // Any exception from a delegate adapter, such as one caused by a value of the
                    // wrong type, propagates out of fromJson, and no object is built.
                    allegatoId = this.longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    nomeAllegato = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    messaggioId = this.integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    lingua = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    dataInserimento = this.offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The parameter classes mirror the constructor of NewsWcm: the nullable Boolean, Long and
        // Int map to boxed classes, while the mask is a primitive int followed by the constructor
        // marker.
        val localConstructor: Constructor<NewsWcm> = this.constructorRef
            ?: NewsWcm::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                Long::class.javaObjectType, String::class.java, Int::class.javaObjectType, String::class.java,
                OffsetDateTime::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // The synthetic constructor takes null for the marker. mask0 decides which of the nine
        // values the constructor replaces with defaults.
        return localConstructor.newInstance(
            titolo, testo, tipo, nonTrovato,
            allegatoId, nomeAllegato, messaggioId,
            lingua, dataInserimento, mask0, null
        )
    }

    /**
     * A null value throws NullPointerException. Otherwise all nine keys are written in options
     * order, each followed by its value from the matching delegate adapter.
     */
    override fun toJson(writer: JsonWriter, value: NewsWcm?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        val it = value
        writer.beginObject()
        writer.name("titolo")
        this.stringAdapter.toJson(writer, it.titolo)
        writer.name("testo")
        this.stringAdapter.toJson(writer, it.testo)
        writer.name("tipo")
        this.stringAdapter.toJson(writer, it.tipo)
        writer.name("nonTrovato")
        this.booleanAdapter.toJson(writer, it.nonTrovato)
        writer.name("allegatoId")
        this.longAdapter.toJson(writer, it.allegatoId)
        writer.name("nomeAllegato")
        this.stringAdapter.toJson(writer, it.nomeAllegato)
        writer.name("messaggioId")
        this.integerAdapter.toJson(writer, it.messaggioId)
        writer.name("lingua")
        this.stringAdapter.toJson(writer, it.lingua)
        writer.name("dataInserimento")
        this.offsetDateTimeAdapter.toJson(writer, it.dataInserimento)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NewsWcm)"
    }
}
