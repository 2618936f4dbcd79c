/*
 * Converts BannerWcm to and from a JSON object with twelve keys, handing each value to one of four
 * Moshi adapters chosen by type. fromJson treats every key as optional and nullable, records in a
 * bit mask which keys appeared, and builds the object through a reflected constructor that is
 * looked up once and cached in constructorRef. toJson writes all twelve keys in a fixed order. An
 * empty object {} reads back as a BannerWcm with every property null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ClassName")
 class BannerWcmJsonAdapter(moshi: Moshi):JsonAdapter<BannerWcm>() {

    /**
     * Each name's index here is both its branch number in fromJson and the bit it clears in mask0,
     * so list order, branches and masks must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("urlLink", "immagine", "titolo",
            "testo", "tipo", "nonTrovato", "codiceServizio", "allegatoId", "messaggioId", "visualizzaTitolo",
            "idTemplate","lingua")

    /**
     * Shared by all eight string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "urlLink")

    private val nullableBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "nonTrovato")

    private val nullableLongAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "allegatoId")

    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "messaggioId")


    /**
     * Volatile so a constructor cached by one thread is seen by others; first calls that run at
     * the same time may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BannerWcm>? = null
    override fun fromJson(reader: JsonReader): BannerWcm {
        // Bit i stays set until key i is read. For example, {"titolo":"x","lingua":null} clears
        // bit 2 (value 4) and bit 11 (value 2048), which leaves 0xfffff7fb, so the constructor
        // supplies defaults for the other ten properties.
        var mask0 = -1
        var urlLink: String? = null
        var immagine: String? = null
        var titolo: String? = null
        var testo: String? = null
        var tipo: String? = null
        var nonTrovato: Boolean? = null
        var codiceServizio: String? = null
        var allegatoId: Long? = null
        var messaggioId: Int? = null
        var visualizzaTitolo: Boolean? = null
        var idTemplate: String? = null
        var lingua: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Null values are accepted and never rejected; a repeated key keeps its last
                    // value.
                    urlLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    immagine = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    titolo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    testo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    tipo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    nonTrovato = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    codiceServizio = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    allegatoId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    messaggioId = nullableIntAdapter.fromJson(reader)
                    // 0xfffffeff removes bit 8 (value 256), which belongs to messaggioId at index
                    // 8; each branch clears the bit 1 shl its own index.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    visualizzaTitolo = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    idTemplate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    lingua = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
            }
        }
        // Every default in BannerWcm is null, so with the current model the mask does not change
        // the result. A non-null default would be used only when its key is absent, because a key
        // read as null has already cleared its bit.
        reader.endObject()
        // The synthetic defaults constructor fills in properties whose bit is still set in mask0
        val localConstructor: Constructor<BannerWcm> = this.constructorRef ?: BannerWcm::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaObjectType, String::class.java, Long::class.javaObjectType,
                Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Arguments follow the declaration order of BannerWcm and the parameter types looked up
        // above; mask0 and a null marker fill the two trailing synthetic parameters.
        return localConstructor.newInstance(urlLink, immagine, titolo, testo, tipo, nonTrovato,
            codiceServizio, allegatoId, messaggioId, visualizzaTitolo, idTemplate, lingua, mask0, null)
    }

    /**
     * A null value is refused, and nullSafe() is the way to write one. Null properties are still
     * passed to the writer, whose serializeNulls setting decides whether they appear.
     */
    override fun toJson(writer: JsonWriter, value: BannerWcm?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("urlLink")
        nullableStringAdapter.toJson(writer, value.urlLink)
        writer.name("immagine")
        nullableStringAdapter.toJson(writer, value.immagine)
        writer.name("titolo")
        nullableStringAdapter.toJson(writer, value.titolo)
        writer.name("testo")
        nullableStringAdapter.toJson(writer, value.testo)
        writer.name("tipo")
        nullableStringAdapter.toJson(writer, value.tipo)
        writer.name("nonTrovato")
        nullableBooleanAdapter.toJson(writer, value.nonTrovato)
        writer.name("codiceServizio")
        nullableStringAdapter.toJson(writer, value.codiceServizio)
        writer.name("allegatoId")
        nullableLongAdapter.toJson(writer, value.allegatoId)
        writer.name("messaggioId")
        nullableIntAdapter.toJson(writer, value.messaggioId)
        writer.name("visualizzaTitolo")
        nullableBooleanAdapter.toJson(writer, value.visualizzaTitolo)
        writer.name("idTemplate")
        nullableStringAdapter.toJson(writer, value.idTemplate)
        writer.name("lingua")
        nullableStringAdapter.toJson(writer, value.lingua)
        writer.endObject()
    }

    /**
     * Names the model type in debugging output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "BannerWcm" + ")"
    }
}
