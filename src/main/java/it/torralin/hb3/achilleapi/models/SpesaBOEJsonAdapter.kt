/*
 * Converts between JSON objects and SpesaBOE with Moshi, following the same scheme as the
 * neighbouring adapters. fromJson reads known keys through a shared String or Double adapter,
 * marks each key it sees in a bit mask, and builds the instance through a cached default-argument
 * constructor. toJson writes the four keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SpesaBOEJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpesaBOE>() {
    private val options: JsonReader.Options = JsonReader.Options.of("descrizione",
        "divisa", "importo", "controvalore")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "descrizione")

    /**
     * One boxed Double adapter serves both importo and controvalore, matching the nullable Double
     * constructor parameters.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(
        Double::class.javaObjectType, emptySet(), "importo")

    @Volatile
    private var constructorRef: Constructor<SpesaBOE>? = null

    override fun fromJson(reader: JsonReader): SpesaBOE {
        var result: SpesaBOE? = null
        // Bits 0 to 3 stand for descrizione, divisa, importo and controvalore; a set bit makes the
        // constructor apply that property's default. If only importo arrives, -1 and -5 leaves -5,
        // so the other three take defaults.
        var mask0 = -1
        var descrizione: String? = null
        var divisa: String? = null
        var importo: Double? = null
        var controvalore: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    descrizione = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    divisa = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    importo = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    controvalore = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }
            }
        }

        reader.endObject()
        var localConstructorRef = this.constructorRef
        if (localConstructorRef == null) {
            // The lookup happens once per adapter instance; later calls reuse constructorRef.
            localConstructorRef =
                SpesaBOE::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
                    Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructorRef
        }
        result = localConstructorRef.newInstance(descrizione, divisa, importo,
            controvalore, mask0, null)

        return result!!
    }

    override fun toJson(writer: JsonWriter, value: SpesaBOE?) {
        // A null SpesaBOE is rejected here; callers that need JSON null output must wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("descrizione")
        this.stringAdapter.toJson(writer, value.descrizione)
        writer.name("divisa")
        this.stringAdapter.toJson(writer, value.divisa)
        writer.name("importo")
        this.doubleAdapter.toJson(writer, value.importo)
        writer.name("controvalore")
        this.doubleAdapter.toJson(writer, value.controvalore)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SpesaBOE)"
    }
}
