/*
 * Reads and writes AttivazioneRequestAutenticata as a JSON object, using Moshi delegate adapters
 * for its three properties. fromJson tracks which keys appeared in a bitmask and passes it to the
 * Kotlin default-arguments constructor, which is looked up once by reflection and cached. toJson
 * writes the three names in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AttivazioneRequestAutenticataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AttivazioneRequestAutenticata>() {
    /**
     * Indices 0, 1 and 2 must match the when branches and the constructor parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("funzione",
        "credenziale", "codiceRapporto")

    private val functionNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "funzione")

    /**
     * Nested credential objects are delegated to whatever adapter Moshi provides for
     * CredenzialeDispositiva.
     */
    private val credentialAdapter: JsonAdapter<CredenzialeDispositiva?> =
        moshi.adapter(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

    private val accountCodeAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "codiceRapporto")

    @Volatile
    private var constructorRef: Constructor<AttivazioneRequestAutenticata>? = null

    override fun fromJson(reader: JsonReader): AttivazioneRequestAutenticata {
        var functionName: String? = null
        var credential: CredenzialeDispositiva? = null
        var accountCode: Long? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the constructor default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys keep the last value; unknown keys return -1 and are skipped along
            // with their value.
            when (reader.selectName(options)) {
                0 -> {
                    functionName = functionNameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    credential = credentialAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    accountCode = accountCodeAdapter.fromJson(reader)
                    // With all three keys present mask0 ends as 0xfffffff8, so no constructor
                    // default is used.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The listed types are the three property types plus the int mask and the marker; any
        // change to the properties needs this list updated.
        val localConstructor: Constructor<AttivazioneRequestAutenticata> =
            this.constructorRef ?: AttivazioneRequestAutenticata::class.java.getDeclaredConstructor(
                String::class.java, CredenzialeDispositiva::class.java, Long::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(functionName, credential, accountCode, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: AttivazioneRequestAutenticata?) {
        // Throws for a null value; callers that need null output wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("funzione")
        functionNameAdapter.toJson(writer, value.funzione)
        writer.name("credenziale")
        credentialAdapter.toJson(writer, value.credenziale)
        writer.name("codiceRapporto")
        accountCodeAdapter.toJson(writer, value.codiceRapporto)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AttivazioneRequestAutenticata)"
}
