/*
 * Reads and writes CercaTransazioniOutput as a JSON object with three optional keys. fromJson
 * collects the values and tracks which keys appeared in a mask, then calls the cached defaults
 * constructor. toJson writes all three names in a fixed order and hands the list to a
 * List<TransazioneOutput> adapter obtained from Moshi.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CercaTransazioniOutputJsonAdapter(moshi: Moshi) : JsonAdapter<CercaTransazioniOutput>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "returnCode", "returnMessage", "transazioni")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "returnCode")

    /**
     * The parameterized type carries the element type, so each array element is decoded as
     * TransazioneOutput. The constructor lookup below uses the raw List type because generics are
     * erased at runtime.
     */
    private val transazioniAdapter: JsonAdapter<List<TransazioneOutput>?> =
            moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, TransazioneOutput::class.java), emptySet(), "transazioni")

    @Volatile
    private var cachedConstructor: Constructor<CercaTransazioniOutput>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CercaTransazioniOutput)"

    override fun fromJson(reader: JsonReader): CercaTransazioniOutput {
        var returnCode: String? = null
        var returnMessage: String? = null
        var transazioni: List<TransazioneOutput>? = null
        // All three parameters have defaults, so bits 0 to 2 can each be cleared. For
        // {"returnCode":"00"}, the mask becomes 0xfffffffe, and returnMessage and transazioni fall
        // back to null. An empty object keeps the mask at -1, so every field takes its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    returnCode = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    returnMessage = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    transazioni = transazioniAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // The constructor is looked up on first use and stored in the volatile field, so later
        // calls reuse it.
        val localConstructor: Constructor<CercaTransazioniOutput> = cachedConstructor
                ?: CercaTransazioniOutput::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { cachedConstructor = it }
        return localConstructor.newInstance(
                returnCode,
                returnMessage,
                transazioni,
                mask,
                /* DefaultConstructorMarker */ null)
    }

    /**
     * A null value throws instead of being written as JSON null; wrap the adapter with nullSafe()
     * to write null.
     */
    override fun toJson(writer: JsonWriter, value: CercaTransazioniOutput?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("returnCode")
        stringAdapter.toJson(writer, value.returnCode)
        writer.name("returnMessage")
        stringAdapter.toJson(writer, value.returnMessage)
        writer.name("transazioni")
        transazioniAdapter.toJson(writer, value.transazioni)
        writer.endObject()
    }
}
