/*
 * Converts ContattoLight to and from a JSON object with the keys numero, titolo and descrizione.
 * fromJson reads the keys in any order, clears one mask bit per key found, and passes values and
 * mask to the defaults-aware constructor, which is looked up once and cached. toJson writes the
 * three keys in a fixed order through one shared string delegate.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContattoLightJsonAdapter(moshi: Moshi) : JsonAdapter<ContattoLight>() {

    /**
     * Index 0, 1, 2 from selectName picks the branch and the mask bit in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("numero", "titolo", "descrizione")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "numero"
    )

    @Volatile
    private var constructorRef: Constructor<ContattoLight>? = null
    override fun fromJson(reader: JsonReader): ContattoLight {
        var numero: String? = null
        var titolo: String? = null
        var descrizione: String? = null
        // -1 sets every bit, so a missing key leaves its property at the default null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are dropped so extra fields in the input are
                    // tolerated.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    numero = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    titolo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    descrizione = stringAdapter.fromJson(reader)
                    // Example: {"titolo":"A","descrizione":"B"} clears bits 1 and 2, giving mask0
                    // = 0xfffffff9, that is -7; only numero keeps its default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST") var constructor = constructorRef
        if (constructor == null) {
            // Three String parameters, then the Int mask and the marker type identifying the
            // defaults-aware constructor.
            constructor = ContattoLight::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )

            constructorRef = constructor
        }
        // The trailing null fills the marker parameter, whose value is not needed.
        return constructor.newInstance(
            numero,
            titolo,
            descrizione,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ContattoLight?) {
        // Null is refused here; only non-null objects are written.
        value ?: throw NullPointerException(
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("numero")
        stringAdapter.toJson(writer, value.numero)
        writer.name("titolo")
        stringAdapter.toJson(writer, value.titolo)
        writer.name("descrizione")
        stringAdapter.toJson(writer, value.descrizione)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContattoLight)"
    }
}
