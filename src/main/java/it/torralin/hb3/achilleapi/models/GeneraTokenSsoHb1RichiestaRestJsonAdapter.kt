/*
 * Converts between JSON objects with keys funzioneIniziale and codiceRapporto and
 * GeneraTokenSsoHb1RichiestaRest instances. Reading collects whichever keys appear and records
 * them in a two-bit mask. It then passes the values and the mask to the class's cached synthetic
 * default-argument constructor. Writing always emits both keys in the same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class GeneraTokenSsoHb1RichiestaRestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GeneraTokenSsoHb1RichiestaRest>() {
    /**
     * Indices 0 and 1 returned by selectName select the when branches below, so this order must
     * stay aligned with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("funzioneIniziale", "codiceRapporto")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "funzioneIniziale")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "codiceRapporto")

    @Volatile
    private var constructorRef: Constructor<GeneraTokenSsoHb1RichiestaRest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GeneraTokenSsoHb1RichiestaRest)"

    override fun fromJson(reader: JsonReader): GeneraTokenSsoHb1RichiestaRest {
        reader.beginObject()
        // Bits still set tell the synthetic constructor which properties take their defaults.
        var mask0 = -1
        var funzioneIniziale: String? = null
        var codiceRapporto: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are discarded along with their whole value instead of causing
                    // an error.
                    reader.skipValue()
                }
                0 -> {
                    funzioneIniziale = stringAdapter.fromJson(reader)
                    // With both keys present, mask0 ends as 0xfffffffc; with neither, it stays -1
                    // and both properties take their null defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    codiceRapporto = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Found once and kept in constructorRef: the constructor takes both property types, then
        // the Int mask and a DefaultConstructorMarker passed as null.
        val localConstructor: Constructor<GeneraTokenSsoHb1RichiestaRest> =
                constructorRef ?:
        GeneraTokenSsoHb1RichiestaRest::class.java.getDeclaredConstructor(String::class.java,
            Long::class.javaObjectType, Int::class.java, DefaultConstructorMarker::class.java).also { constructorRef = it }
        return localConstructor.newInstance(funzioneIniziale, codiceRapporto, mask0, null)
    }

    /**
     * Rejects a null instance unless wrapped with nullSafe(). A property that is null is still
     * handed to the delegate for its key.
     */
    override fun toJson(writer: JsonWriter, value: GeneraTokenSsoHb1RichiestaRest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("funzioneIniziale")
        stringAdapter.toJson(writer, value.funzioneIniziale)
        writer.name("codiceRapporto")
        longAdapter.toJson(writer, value.codiceRapporto)
        writer.endObject()
    }
}
