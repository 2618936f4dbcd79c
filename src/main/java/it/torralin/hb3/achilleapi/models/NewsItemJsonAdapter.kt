/*
 * Converts NewsItem to and from a JSON object whose keys match its six properties. fromJson reads
 * the keys in any order into locals and records which ones appeared in an int bitmask. It then
 * builds the object through the Kotlin default-arguments constructor, which is found once by
 * reflection and cached in constructorRef. toJson writes the same six keys back in a fixed order.
 * Two delegate adapters, one for strings and one for OffsetDateTime, do all the value conversion.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class NewsItemJsonAdapter : JsonAdapter<NewsItem> {

    /**
     * The position of a name in this list is the index that selectName returns and that the when
     * in fromJson branches on. Reordering the names therefore means renumbering the branches and
     * the bits they clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "idNews", "agenzia", "agDesc", "oggetto", "data", "testo"
    )

    /**
     * fromJson fills this lazily. Two threads may both do the lookup and store equal constructors,
     * and the volatile write makes the cached constructor visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<NewsItem>? = null

    private val stringAdapter: JsonAdapter<String?>
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?>

    constructor(moshi: Moshi) : super() {
        this.stringAdapter = moshi.adapter<String?>(
            String::class.java,
            emptySet<Annotation?>(),
            "idNews"
        )
        this.offsetDateTimeAdapter = moshi.adapter<OffsetDateTime?>(
            OffsetDateTime::class.java,
            emptySet<Annotation?>(),
            "data"
        )
    }

    override fun fromJson(reader: JsonReader): NewsItem {
        var idNews: String? = null
        var agenzia: String? = null
        var agDesc: String? = null
        var oggetto: String? = null
        var data: OffsetDateTime? = null
        var testo: String? = null
        // Un bit azzerato indica un campo presente nel JSON; i bit rimasti attivi usano il valore di default
        var mask0 = -1

        // mask0 starts at -1, so all bits are set. For a JSON holding only idNews and data, bits 0
        // and 4 are cleared, leaving 0xFFFFFFEE. An explicit null such as "oggetto": null still
        // clears its bit, so null is passed rather than the default.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    idNews = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    agenzia = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    agDesc = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    oggetto = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    data = this.offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    testo = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Keys not in options, for which selectName gives -1, are dropped together
                    // with their whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val localConstructor: Constructor<NewsItem> = this.constructorRef
            ?: NewsItem::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                OffsetDateTime::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // The last two arguments are the presence mask and the marker slot that the synthetic
        // constructor's signature requires; the marker is always passed as null.
        return localConstructor.newInstance(idNews, agenzia, agDesc, oggetto, data, testo, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: NewsItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        val it = value
        writer.beginObject()
        writer.name("idNews")
        this.stringAdapter.toJson(writer, it.idNews)
        writer.name("agenzia")
        this.stringAdapter.toJson(writer, it.agenzia)
        writer.name("agDesc")
        this.stringAdapter.toJson(writer, it.agDesc)
        writer.name("oggetto")
        this.stringAdapter.toJson(writer, it.oggetto)
        writer.name("data")
        this.offsetDateTimeAdapter.toJson(writer, it.data)
        writer.name("testo")
        this.stringAdapter.toJson(writer, it.testo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NewsItem)"
    }
}
