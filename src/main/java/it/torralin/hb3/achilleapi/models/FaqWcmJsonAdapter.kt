/*
 * Converts FaqWcm to and from JSON using three shared adapters: String for nine keys, Boolean for
 * nonTrovato and vaiAFunzione, and Int for messaggioId. fromJson reads keys in any order and keeps
 * each value in a local. When it finds the key at index i of options, it clears bit i of mask0.
 * The values and the mask then go to FaqWcm's defaults constructor, which is looked up once and
 * cached in constructorRef. toJson writes all twelve keys in the order of options. Adding or
 * reordering a property means changing options, the when branches, the bit constants, the
 * constructor signature and toJson together.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FaqWcmJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FaqWcm>() {
    private val options: JsonReader.Options = JsonReader.Options.of("titolo", "testo", "funzione", "nonTrovato", "messaggioId",
        "lingua", "immagine", "nomeImmagine", "contentType", "linkUrl", "idAllegato", "vaiAFunzione")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "titolo")

    /**
     * javaObjectType requests the boxed java.lang.Boolean adapter to match the nullable Boolean?
     * properties; the Int adapter below does the same for Int?.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "nonTrovato")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "messaggioId")

    @Volatile
    private var constructorRef: Constructor<FaqWcm>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FaqWcm)"

    override fun fromJson(reader: JsonReader): FaqWcm {
        reader.beginObject()
        var title: String? = null
        var text: String? = null
        var function: String? = null
        var notFound: Boolean? = null
        var messageId: Int? = null
        var language: String? = null
        var image: String? = null
        var imageName: String? = null
        var contentType: String? = null
        var linkUrl: String? = null
        var attachmentId: String? = null
        var goToFunction: Boolean? = null
        // The twelve keys use bits 0 to 11. For example, if messaggioId and lingua are present,
        // bits 4 and 5 are cleared, so mask0 becomes 0xFFFFFFCF and the other ten properties keep
        // their null defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value; unknown keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    text = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    function = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    notFound = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    messageId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    language = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    image = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    imageName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    contentType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    linkUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    attachmentId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    goToFunction = booleanAdapter.fromJson(reader)
                    // If a key appears twice, the later value replaces the earlier one; its bit is
                    // already clear, so clearing it again changes nothing.
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<FaqWcm> = this.constructorRef ?:
            FaqWcm::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(title, text, function, notFound, messageId, language, image, imageName, contentType, linkUrl, attachmentId, goToFunction, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: FaqWcm?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("titolo")
        stringAdapter.toJson(writer, value.titolo)
        writer.name("testo")
        stringAdapter.toJson(writer, value.testo)
        writer.name("funzione")
        stringAdapter.toJson(writer, value.funzione)
        writer.name("nonTrovato")
        booleanAdapter.toJson(writer, value.nonTrovato)
        writer.name("messaggioId")
        intAdapter.toJson(writer, value.messaggioId)
        writer.name("lingua")
        stringAdapter.toJson(writer, value.lingua)
        writer.name("immagine")
        stringAdapter.toJson(writer, value.immagine)
        writer.name("nomeImmagine")
        stringAdapter.toJson(writer, value.nomeImmagine)
        writer.name("contentType")
        stringAdapter.toJson(writer, value.contentType)
        writer.name("linkUrl")
        stringAdapter.toJson(writer, value.linkUrl)
        writer.name("idAllegato")
        stringAdapter.toJson(writer, value.idAllegato)
        writer.name("vaiAFunzione")
        booleanAdapter.toJson(writer, value.vaiAFunzione)
        writer.endObject()
    }
}
