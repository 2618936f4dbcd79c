/*
 * Converts News to and from a JSON object of ten keys, in the same way as the NewsItem adapter,
 * except that idNews is required and data stays a string. fromJson collects values in locals and a
 * presence bitmask, and rejects a null or absent idNews. It then calls the cached
 * default-arguments constructor. toJson writes all ten keys in a fixed order. Strings go through
 * two string adapters, and extendedData goes through its own adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsJsonAdapter : JsonAdapter<News> {

    /**
     * The index in this list is the case number in fromJson and decides which bit is cleared for
     * that key: key i clears bit i, so nprog at index 9 clears 0x200.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "idNews", "agenzia", "agDesc", "oggetto", "data", "tipo",
        "extendedData", "testo", "titoli", "nprog"
    )

    @Volatile
    private var constructorRef: Constructor<News>? = null

    /**
     * Kept separate from stringAdapter, although both convert strings; fromJson gives this
     * adapter's result an explicit null check.
     */
    private val idNewsAdapter: JsonAdapter<String?>
    private val stringAdapter: JsonAdapter<String?>
    private val extendedDataAdapter: JsonAdapter<ExtendedData?>

    constructor(moshi: Moshi) : super() {
        this.idNewsAdapter = moshi.adapter<String?>(
            String::class.java,
            emptySet<Annotation?>(),
            "idNews"
        )
        this.stringAdapter = moshi.adapter<String?>(
            String::class.java,
            emptySet<Annotation?>(),
            "agenzia"
        )
        this.extendedDataAdapter = moshi.adapter<ExtendedData?>(
            ExtendedData::class.java,
            emptySet<Annotation?>(),
            "extendedData"
        )
    }

    override fun fromJson(reader: JsonReader): News {
        var idNews: String? = null
        var agenzia: String? = null
        var agDesc: String? = null
        var oggetto: String? = null
        var data: String? = null
        var tipo: String? = null
        var extendedData: ExtendedData? = null
        var testo: String? = null
        var titoli: String? = null
        var nprog: String? = null
        // Un bit azzerato indica un campo presente nel JSON; i bit rimasti attivi usano il valore di default
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // idNews never touches mask0, so bit 0 stays set. A JSON null here throws through
                // Util.unexpectedNull at once, and a duplicate idNews key simply overwrites the
                // earlier value.
                0 -> idNews = this.idNewsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("idNews", "idNews", reader)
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
                    data = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    tipo = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // Only this key uses the ExtendedData adapter. An explicit null still clears
                    // bit 6 (0x40) and passes null instead of the default.
                    extendedData = this.extendedDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    testo = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    titoli = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    nprog = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // input do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Looked up once and then cached. The parameter list must match the constructor order of
        // News exactly, ten property types followed by the int mask and the marker, or
        // getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<News> = this.constructorRef
            ?: News::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, ExtendedData::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Example: {"idNews":"7","tipo":"A"} clears only bit 5 and yields the mask 0xFFFFFFDF.
        // {"tipo":"A"} on its own reaches this line with idNews null, so Util.missingProperty
        // throws instead of the object being built.
        return localConstructor.newInstance(
            idNews ?: throw Util.missingProperty("idNews", "idNews", reader),
            agenzia,
            agDesc,
            oggetto,
            data,
            tipo,
            extendedData,
            testo,
            titoli,
            nprog,
            mask0,
            null
        )
    }

    /**
     * Writes every property in the same order as options: idNews through its dedicated adapter and
     * the rest through the shared ones.
     */
    override fun toJson(writer: JsonWriter, value: News?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        val it = value
        writer.beginObject()
        writer.name("idNews")
        this.idNewsAdapter.toJson(writer, it.idNews)
        writer.name("agenzia")
        this.stringAdapter.toJson(writer, it.agenzia)
        writer.name("agDesc")
        this.stringAdapter.toJson(writer, it.agDesc)
        writer.name("oggetto")
        this.stringAdapter.toJson(writer, it.oggetto)
        writer.name("data")
        this.stringAdapter.toJson(writer, it.data)
        writer.name("tipo")
        this.stringAdapter.toJson(writer, it.tipo)
        writer.name("extendedData")
        this.extendedDataAdapter.toJson(writer, it.extendedData)
        writer.name("testo")
        this.stringAdapter.toJson(writer, it.testo)
        writer.name("titoli")
        this.stringAdapter.toJson(writer, it.titoli)
        writer.name("nprog")
        this.stringAdapter.toJson(writer, it.nprog)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(News)"
    }
}
