/*
 * Reads and writes a QuotazioneRest as a JSON object with the keys codice, delay, source and dato,
 * using Moshi delegates for strings and for a list of strings. fromJson records which keys
 * appeared in a bit mask and passes the values plus the mask to a reflectively found constructor,
 * which is cached across calls. toJson writes all four keys in order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.util.Objects

class QuotazioneRestJsonAdapter(
    moshi: Moshi) : JsonAdapter<QuotazioneRest>() {
    /**
     * Positions 0 to 3 here match the when branches in fromJson and mask bits 0 to 3, so they must
     * stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codice",
        "delay", "source", "dato")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "codice")

    /**
     * Types.newParameterizedType builds List<String> so the delegate reads each element as a
     * string rather than as an untyped value.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "dato")

    @Volatile
    private var constructorRef: Constructor<QuotazioneRest>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(QuotazioneRest)"
    }

    override fun fromJson(reader: JsonReader): QuotazioneRest {
        reader.beginObject()

        var codice: String? = null
        var delay: String? = null
        var source: String? = null
        var dato: List<String>? = null
        // Each field read clears its bit, so the defaults constructor only fills the missing ones
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    codice = this.stringAdapter.fromJson(reader)
                    // The constants -2, -3, -5 and -9 clear bits 0 to 3. For example, a body with
                    // only codice and dato ends at -1 and -2 and -9 = -10, so delay and source
                    // take their defaults.
                    mask0 = mask0 and -2
                }
                1 -> {
                    delay = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    source = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    dato = this.listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }
            }
        }
        reader.endObject()

        var constructor: Constructor<QuotazioneRest>? = this.constructorRef
        if (constructor == null) {
            // List::class.java is the erased parameter type, and the last two parameters are the
            // int mask and the defaults marker. Any mismatch with QuotazioneRest's properties
            // throws NoSuchMethodException.
            constructor = QuotazioneRest::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java,
                List::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
        }

        return constructor.newInstance(codice, delay, source, dato, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: QuotazioneRest?) {
        // A null value throws here, while nullable fields are passed to the delegates unchanged.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        val rest = value!!
        writer.beginObject()
        writer.name("codice")
        this.stringAdapter.toJson(writer, rest.codice)
        writer.name("delay")
        this.stringAdapter.toJson(writer, rest.delay)
        writer.name("source")
        this.stringAdapter.toJson(writer, rest.source)
        writer.name("dato")
        this.listOfStringAdapter.toJson(writer, rest.dato)
        writer.endObject()
    }
}
