/*
 * Converts OperazioneOneClick objects to and from JSON objects with eight keys, one per
 * constructor property. fromJson reads the keys in any order through per-type adapters for Long,
 * String, Int, Informazioni and the StatoDisposizione enum. Each recognised key clears its bit in
 * an int mask, and the values plus the mask go to a reflected default-aware constructor that is
 * looked up once and cached in a volatile field. Unknown keys are skipped. toJson refuses a null
 * object and otherwise writes all eight keys in options order, leaving nested Informazioni and
 * enum output to their own adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * @Json(name = "id") val id: Long? = null,
 * @Json(name = "codiceFunzione") val codiceFunzione: String? = null,
 * @Json(name = "payload") val payload: String? = null,
 * @Json(name = "idContatto") val idContatto: Int? = null,
 * @Json(name = "idMenu") val idMenu: String? = null,
 * @Json(name = "info") val info: Informazioni? = null,
 * @Json(name = "statoDisposizione") val statoDisposizione: StatoDisposizione? = null,
 * @Json(name = "alias") val alias: String? = null,
 * ```
 */
class OperazioneOneClickJsonAdapter(moshi: Moshi) : JsonAdapter<OperazioneOneClick>() {

    /**
     * The position of each name is the bit it clears in mask0 and its argument slot in the
     * constructor call, from id at 0 to alias at 7.
     */
    private val options =
            JsonReader.Options.of(
                    "id",
                    "codiceFunzione",
                    "payload",
                    "idContatto",
                    "idMenu",
                    "info",
                    "statoDisposizione",
                    "alias"
            )

    /**
     * One adapter per value type; stringAdapter serves codiceFunzione, payload, idMenu and alias
     * alike.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "id")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "codiceFunzione")
    private val integerAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "idContatto")
    /**
     * Nested info objects are read and written entirely by the adapter Moshi resolves for
     * Informazioni.
     */
    private val informazioniAdapter = moshi.adapter<Informazioni>(Informazioni::class.java, emptySet(), "info")
    private val statoDisposizioneAdapter =
            moshi.adapter<OperazioneOneClick.StatoDisposizione>(
                    OperazioneOneClick.StatoDisposizione::class.java,
                    emptySet(),
                    "statoDisposizione"
            )

    /**
     * Cached after the first successful lookup; a race on first use only repeats the same
     * reflection call.
     */
    @Volatile private var constructorRef: Constructor<OperazioneOneClick>? = null

    override fun fromJson(reader: JsonReader): OperazioneOneClick {
        // All bits start set, meaning "use the default"; input such as {"id":5,"alias":"x"} clears
        // bit 0 and bit 7, leaving 0xFFFFFF7E, so the six middle parameters take their null
        // defaults.
        var mask0 = -1
        var id: Long? = null
        var codiceFunzione: String? = null
        var payload: String? = null
        var idContatto: Int? = null
        var idMenu: String? = null
        var info: Informazioni? = null
        var statoDisposizione: OperazioneOneClick.StatoDisposizione? = null
        var alias: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    codiceFunzione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                2 -> {
                    payload = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }
                3 -> {
                    idContatto = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }
                4 -> {
                    idMenu = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffefL.toInt()
                }
                5 -> {
                    info = informazioniAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdfL.toInt()
                }
                6 -> {
                    statoDisposizione = statoDisposizioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbfL.toInt()
                }
                // 0xffffff7f clears bit 7 (value 128), the eighth and last field.
                7 -> {
                    alias = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7fL.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value keeps the reader on the next key, so extra keys
                    // from the server are ignored.
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the constructor is touched, so a malformed object fails before any
        // reflection happens.
        reader.endObject()
        // The parameter list must match the class's eight property types in order, followed by the
        // int mask and the marker; any change to OperazioneOneClick's constructor must be mirrored
        // here, or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<OperazioneOneClick> =
                this.constructorRef
                        ?: OperazioneOneClick::class
                                .java
                                .getDeclaredConstructor(
                                        Long::class.javaObjectType,
                                        String::class.java,
                                        String::class.java,
                                        Int::class.javaObjectType,
                                        String::class.java,
                                        Informazioni::class.java,
                                        OperazioneOneClick.StatoDisposizione::class.java,
                                        String::class.java,
                                        Int::class.javaPrimitiveType,
                                        Util.DEFAULT_CONSTRUCTOR_MARKER
                                )
                                .also { this.constructorRef = it }
        // Because every default is null, passing an explicit null for a key that appeared yields
        // the same object as omitting it.
        return localConstructor.newInstance(
                id, codiceFunzione, payload, idContatto, idMenu, info, statoDisposizione, alias, mask0,
                /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Whether null properties appear in the output is left to the writer's null-serialisation
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: OperazioneOneClick?) {
        if (value == null) {
            throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("codiceFunzione")
        stringAdapter.toJson(writer, value.codiceFunzione)
        writer.name("payload")
        stringAdapter.toJson(writer, value.payload)
        writer.name("idContatto")
        integerAdapter.toJson(writer, value.idContatto)
        writer.name("idMenu")
        stringAdapter.toJson(writer, value.idMenu)
        writer.name("info")
        informazioniAdapter.toJson(writer, value.info)
        writer.name("statoDisposizione")
        statoDisposizioneAdapter.toJson(writer, value.statoDisposizione)
        writer.name("alias")
        stringAdapter.toJson(writer, value.alias)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OperazioneOneClick)"
    }
}
