/*
 * Converts MastercardSSO to and from a JSON object with six keys. fromJson walks the object,
 * routes each known key to a String, CredenzialeDispositiva or Long delegate, skips unknown keys,
 * and notes in mask0 which keys it saw. The reflective defaults constructor, cached in
 * constructorRef after its first lookup, then receives the values plus that mask so missing keys
 * keep their defaults. toJson emits every key in declaration order, null values included, leaving
 * it to the writer whether null pairs appear.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MastercardSSOJsonAdapter(moshi: Moshi) : JsonAdapter<MastercardSSO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("funzione", "credenziale", "codiceRapporto", "token", "url",
            "stato")

    /**
     * One String adapter serves funzione, token, url and stato alike.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "funzione")

    private val credenzialeDispositivaAdapter =
            moshi.adapter<CredenzialeDispositiva?>(CredenzialeDispositiva::class.java, emptySet(),
                    "credenziale")

    /**
     * javaObjectType requests the boxed Long, matching the nullable Long? property and the
     * constructor parameter looked up below.
     */
    private val longAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(),
            "codiceRapporto")

    @Volatile
    private var constructorRef: Constructor<MastercardSSO>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MastercardSSO)"

    override fun fromJson(reader: JsonReader): MastercardSSO {
        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        var codiceRapporto: Long? = null
        var token: String? = null
        var url: String? = null
        var stato: String? = null
        reader.beginObject()
        // Bits 0 to 5 follow the order of options, and each branch below clears its own bit. If
        // the JSON holds only token and url, the mask becomes -1 and ~8 and ~16 = 0xffffffe7,
        // leaving funzione, credenziale, codiceRapporto and stato to their defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            // A result of -1 means the name is not in options; both name and value are skipped so
            // the reader stays positioned on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    funzione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    credenziale = credenzialeDispositivaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    codiceRapporto = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    token = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    stato = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        var localConstructor: Constructor<MastercardSSO>? = this.constructorRef
        if (localConstructor == null) {
            localConstructor = MastercardSSO::class.java.getDeclaredConstructor(
                    String::class.java,
                    CredenzialeDispositiva::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // The final null fills the marker parameter that the defaults constructor requires after
        // the mask.
        return localConstructor.newInstance(
                funzione,
                credenziale,
                codiceRapporto,
                token,
                url,
                stato,
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value_: MastercardSSO?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("funzione")
        stringAdapter.toJson(writer, value_.funzione)
        writer.name("credenziale")
        credenzialeDispositivaAdapter.toJson(writer, value_.credenziale)
        writer.name("codiceRapporto")
        longAdapter.toJson(writer, value_.codiceRapporto)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("stato")
        stringAdapter.toJson(writer, value_.stato)
        writer.endObject()
    }
}
