/*
 * Converts VotazioneSociSSO objects to and from JSON objects with five properties. The four string
 * properties use one shared String delegate, and credenziale uses a CredenzialeDispositiva
 * delegate from Moshi, so that nested object is parsed by whatever adapter Moshi has for the type.
 * Reading records the properties present in a bitmask and constructs the result through Kotlin's
 * default-argument constructor. Writing emits the five names in fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("JsonReader", "unused", "DEPRECATION")
class VotazioneSociSSOJsonAdapter(moshi: Moshi) : JsonAdapter<VotazioneSociSSO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("funzione", "credenziale", "token", "url", "stato")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "funzione"
    )
    /**
     * Resolved once when this adapter is created, so Moshi must be able to supply an adapter for
     * CredenzialeDispositiva at that point or construction fails.
     */
    private val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva?> =
        moshi.adapter(
            CredenzialeDispositiva::class.java, emptySet(),
            "credenziale"
        )

    /**
     * Cached reflective constructor, filled on the first fromJson call and reused by later calls
     * on any thread.
     */
    @Volatile
    private var constructorRef: Constructor<VotazioneSociSSO>? = null

    override fun fromJson(reader: JsonReader): VotazioneSociSSO {
        var funzione: String?
        var credenziale: CredenzialeDispositiva?
        var token: String?
        var url: String?
        var stato: String?

        reader.beginObject()
        funzione = null
        credenziale = null
        token = null
        url = null
        stato = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            // Unknown names yield -1 and are skipped; indices 0 to 4 follow the options order and
            // clear bits 0 to 4.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    funzione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // The delegate consumes the whole nested value, object or null, before the
                    // next name is read.
                    credenziale = credenzialeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    token = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    stato = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Parameter types are the five property types in declaration order plus the int mask and
        // the marker; they must stay in step with the newInstance arguments below.
        val constructorRef = this.constructorRef ?: VotazioneSociSSO::class.java.getDeclaredConstructor(
            String::class.java, CredenzialeDispositiva::class.java, String::class.java, String::class.java, String::class.java, Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return constructorRef.newInstance(funzione, credenziale, token, url, stato, mask0, null)
    }

    /**
     * Writes all five names in options order; a null VotazioneSociSSO throws, so nullable use
     * needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: VotazioneSociSSO?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("funzione")
        stringAdapter.toJson(writer, value_.funzione)
        writer.name("credenziale")
        credenzialeAdapter.toJson(writer, value_.credenziale)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("stato")
        stringAdapter.toJson(writer, value_.stato)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VotazioneSociSSO)"
    }
}
