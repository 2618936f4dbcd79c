/*
 * Maps HelpWcm to and from a JSON object with ten keys, each named like its property. Three
 * adapters from the supplied Moshi cover the value types: Int, String (shared by eight properties)
 * and Long. fromJson accepts keys in any order and records which ones appeared in a bit mask. It
 * passes the values and the mask to a constructor that is looked up once by reflection; toJson
 * emits all ten keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HelpWcmJsonAdapter(moshi: Moshi) : JsonAdapter<HelpWcm>() {
    /**
     * The position in this list is the index selectName returns; branch n below must read the nth
     * key and clear bit n of the mask.
     */
    private val options = JsonReader.Options.of(
            "idHelp",
            "funzione",
            "testo",
            "lingua",
            "videoLink",
            "immagineLink",
            "allegatoId",
            "immagine",
            "nomeImmagine",
            "contentType"
        )
    private val integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "idHelp")
    /**
     * Reused for all eight String properties, not just funzione.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "funzione")
    private val longAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "allegatoId")

    @Volatile
    private var constructorRef: Constructor<HelpWcm>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(HelpWcm)"
    }

    override fun fromJson(reader: JsonReader): HelpWcm? {
        reader.beginObject()
        // Bit i stands for key i, so bits 0 to 9 are used. For example, reading only idHelp and
        // contentType clears bits 0 and 9, giving 0xFFFFFDFE, so bits 1 to 8 request defaults for
        // the other eight properties.
        var selectMask: Int = -1
        var idHelp: Int? = null
        var funzione: String? = null
        var testo: String? = null
        var lingua: String? = null
        var videoLink: String? = null
        var immagineLink: String? = null
        var allegatoId: Long? = null
        var immagine: String? = null
        var nomeImmagine: String? = null
        var contentType: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value keeps the reader positioned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here still clears the bit, so null is passed explicitly instead
                    // of through the default; with this class's null defaults the result is the
                    // same. A repeated key overwrites the earlier value.
                    idHelp = integerAdapter.fromJson(reader)
                    selectMask = selectMask and 0xFFFFFFFEL.toInt()
                }
                1 -> {
                    funzione = stringAdapter.fromJson(reader)
                    selectMask = selectMask and 0xFFFFFFFDL.toInt()
                }
                2 -> {
                    testo = stringAdapter.fromJson(reader)
                    selectMask = selectMask and 0xFFFFFFFBL.toInt()
                }
                3 -> {
                    lingua = stringAdapter.fromJson(reader)
                    selectMask = selectMask and 0xFFFFFFF7L.toInt()
                }
                4 -> {
                    videoLink = stringAdapter.fromJson(reader)
                    selectMask = selectMask and 0xFFFFFFEFL.toInt()
                }
                5 -> {
                    immagineLink = stringAdapter.fromJson(reader)
                    selectMask = selectMask and 0xFFFFFFDFL.toInt()
                }
                6 -> {
                    allegatoId = longAdapter.fromJson(reader)
                    selectMask = selectMask and 0xFFFFFFBFL.toInt()
                }
                7 -> {
                    immagine = stringAdapter.fromJson(reader)
                    // 0xFFFFFF7F clears bit 7; from index 8 on, the cleared bit lies in the second
                    // byte, as 0xFFFFFEFF does for bit 8.
                    selectMask = selectMask and 0xFFFFFF7FL.toInt()
                }
                8 -> {
                    nomeImmagine = stringAdapter.fromJson(reader)
                    selectMask = selectMask and 0xFFFFFEFFL.toInt()
                }
                9 -> {
                    contentType = stringAdapter.fromJson(reader)
                    selectMask = selectMask and 0xFFFFFDFFL.toInt()
                }
            }
        }
        reader.endObject()
        // Bits still set in selectMask tell the defaults constructor which properties were absent.
        val localConstructor: Constructor<HelpWcm> = this.constructorRef ?:
            HelpWcm::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow declaration order, then the mask, then null for the marker; if they do
        // not match the parameter types listed above, newInstance throws.
        return localConstructor.newInstance(idHelp, funzione, testo, lingua, videoLink, immagineLink, allegatoId,
                immagine, nomeImmagine, contentType, selectMask, null)
    }

    override fun toJson(writer: JsonWriter, value_: HelpWcm?) {
        // Moshi's nullSafe() wrapper writes JSON null before this throw is reached.
        value_ ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("idHelp")
        // Null properties are passed on too; whether they appear in the output depends on the
        // writer's serializeNulls setting.
        integerAdapter.toJson(writer, value_.idHelp)
        writer.name("funzione")
        stringAdapter.toJson(writer, value_.funzione)
        writer.name("testo")
        stringAdapter.toJson(writer, value_.testo)
        writer.name("lingua")
        stringAdapter.toJson(writer, value_.lingua)
        writer.name("videoLink")
        stringAdapter.toJson(writer, value_.videoLink)
        writer.name("immagineLink")
        stringAdapter.toJson(writer, value_.immagineLink)
        writer.name("allegatoId")
        longAdapter.toJson(writer, value_.allegatoId)
        writer.name("immagine")
        stringAdapter.toJson(writer, value_.immagine)
        writer.name("nomeImmagine")
        stringAdapter.toJson(writer, value_.nomeImmagine)
        writer.name("contentType")
        stringAdapter.toJson(writer, value_.contentType)
        writer.endObject()
    }
}
