/*
 * Converts ParametriQuestionario to and from a JSON object with the keys dordedex and parametri.
 * fromJson reads the known keys through their Moshi adapters, skips the rest and notes in a
 * two-bit mask which keys appeared. It then creates the object through a reflective
 * default-argument constructor, cached after its first use. toJson writes both keys, in order, for
 * any non-null value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriQuestionarioJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParametriQuestionario>() {
    /**
     * The index order must match the when branches: 0 is dordedex, 1 is parametri.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "parametri")

    private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, 
            SaldoRapporto::class.java), emptySet(), "dordedex")

    private val parametriAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.java), emptySet(), "parametri")

    @Volatile
    private var constructorRef: Constructor<ParametriQuestionario>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ParametriQuestionario)"

    override fun fromJson(reader: JsonReader): ParametriQuestionario {
        var dordedex: List<SaldoRapporto>? = null
        var parametri: Map<String, Any>? = null
        // Bit 0 stands for dordedex and bit 1 for parametri, and a set bit tells the constructor
        // to use the default; JSON with both keys ends at 0xfffffffc, while an empty object leaves
        // -1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dordedex = dordedexAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // still counts as supplied.
                    parametri = parametriAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Without skipping the value, the next loop pass would read a value where a
                    // name is expected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the constructor exactly (List, Map, the Int mask, then
        // the marker), or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<ParametriQuestionario> = this.constructorRef ?:
        ParametriQuestionario::class.java.getDeclaredConstructor(List::class.java, Map::class.java,
            Int::class.javaPrimitiveType,Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // The final null fills the marker parameter.
        return localConstructor.newInstance(
            dordedex,
            parametri,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ParametriQuestionario?) {
        // Throws for null instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dordedex")
        dordedexAdapter.toJson(writer, value?.dordedex)
        writer.name("parametri")
        parametriAdapter.toJson(writer, value?.parametri)
        writer.endObject()
    }
}
