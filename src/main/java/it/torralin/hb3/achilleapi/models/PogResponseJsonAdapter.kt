/*
 * Reads and writes PogResponse as a JSON object with one nullable boolean and one nullable string.
 * fromJson walks the keys, decodes the known ones through per-type adapters and skips the rest,
 * while a bitmask records which keys were present. The mask goes to the class's synthetic
 * default-argument constructor, which is fetched reflectively once and kept in a volatile field.
 * toJson writes both keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * ATTENZIONE !! QUESTA CLASSE VIENE GENERATA AUTOMATICAMENTE
 * NON VA MODIFICATA A MANO !!!!!!!
 * */
class PogResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PogResponse>() {

    /**
     * Index 0 selects the boolean branch and index 1 the string branch; reordering the names here
     * without changing the branches would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("questionarioObbligatorio",
        "statoVerifica")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "questionarioObbligatorio")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "statoVerifica")

    /**
     * Volatile makes a constructor cached by one thread visible to other threads; concurrent first
     * reads may each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PogResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PogResponse)"

    override fun fromJson(reader: JsonReader): PogResponse? {
        var questionarioObbligatorio: Boolean? = null
        var statoVerifica: String? = null
        // Each bit still set tells the constructor to use that parameter's default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    questionarioObbligatorio = booleanAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so null is passed instead of the
                    // default; both defaults in PogResponse are null, so the result is the same
                    // either way.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    statoVerifica = stringAdapter.fromJson(reader)
                    // A repeated key overwrites the earlier value, and its bit is already clear.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        val constructor = this.constructorRef ?: PogResponse::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return constructor.newInstance(questionarioObbligatorio, statoVerifica, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PogResponse?) {
        if (value == null) { throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("questionarioObbligatorio")
        booleanAdapter.toJson(writer, value.questionarioObbligatorio)
        writer.name("statoVerifica")
        stringAdapter.toJson(writer, value.statoVerifica)
        writer.endObject()
    }
}
