/*
 * Reads and writes InfoCCIAA as a JSON object with four string fields and two long fields.
 * fromJson maps each key to an index through options, parses the value with the matching adapter
 * and clears that index's bit in a mask. After endObject it calls the Kotlin defaults constructor,
 * which is cached in constructorRef after the first reflective lookup. toJson requires a non-null
 * value and writes the keys in options order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InfoCCIAAJsonAdapter(moshi: Moshi) : JsonAdapter<InfoCCIAA>() {

    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "dataIscrizioneLegale",
            "provinciaSedeLegale",
            "numeroIscrizioneLegale",
            "dataIscrizioneAmministrativa",
            "provinciaAmministrativa",
            "numeroIscrizioneAmministrativa",
        )

    @JvmField
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "dataIscrizioneLegale")

    /**
     * Uses the boxed java.lang.Long class so the adapter and both numero properties can carry
     * null. Both registration-number keys share this one instance.
     */
    @JvmField
    val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "numeroIscrizioneLegale")

    @Volatile
    @JvmField
    var constructorRef: Constructor<InfoCCIAA>? = null

    override fun fromJson(reader: JsonReader): InfoCCIAA {
        reader.beginObject()

        var dataIscrizioneLegale: String? = null
        var provinciaSedeLegale: String? = null
        var numeroIscrizioneLegale: Long? = null
        var dataIscrizioneAmministrativa: String? = null
        var provinciaAmministrativa: String? = null
        var numeroIscrizioneAmministrativa: Long? = null
        // A cleared bit marks a property read from JSON; the defaults constructor fills in the others.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options give -1, so the name and its whole value are skipped,
                    // even when the value is a nested object.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dataIscrizioneLegale = stringAdapter.fromJson(reader)
                    // The bit is cleared whatever the adapter returns, so an explicit JSON null
                    // counts as present. A repeated key overwrites the earlier value and leaves
                    // the mask unchanged.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    provinciaSedeLegale = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    numeroIscrizioneLegale = longAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    dataIscrizioneAmministrativa = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    provinciaAmministrativa = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    numeroIscrizioneAmministrativa = longAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the compiled constructor exactly: the nullable Long
        // properties appear as java.lang.Long, followed by an int mask and the marker type. Any
        // mismatch throws NoSuchMethodException on the first parse.
        val localConstructor: Constructor<InfoCCIAA> = this.constructorRef ?:
        InfoCCIAA::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Long::class.javaObjectType, String::class.java, String::class.java, Long::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: if all six keys arrive, bits 0 to 5 are cleared and mask ends at 0xffffffc0, so
        // no defaults apply. If no keys arrive, mask stays -1 and every property gets its default
        // of null.
        return localConstructor.newInstance(dataIscrizioneLegale, provinciaSedeLegale,
            numeroIscrizioneLegale, dataIscrizioneAmministrativa, provinciaAmministrativa,
            numeroIscrizioneAmministrativa, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: InfoCCIAA?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dataIscrizioneLegale")
        stringAdapter.toJson(writer, value.dataIscrizioneLegale)
        writer.name("provinciaSedeLegale")
        stringAdapter.toJson(writer, value.provinciaSedeLegale)
        writer.name("numeroIscrizioneLegale")
        longAdapter.toJson(writer, value.numeroIscrizioneLegale)
        writer.name("dataIscrizioneAmministrativa")
        stringAdapter.toJson(writer, value.dataIscrizioneAmministrativa)
        writer.name("provinciaAmministrativa")
        stringAdapter.toJson(writer, value.provinciaAmministrativa)
        writer.name("numeroIscrizioneAmministrativa")
        longAdapter.toJson(writer, value.numeroIscrizioneAmministrativa)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(InfoCCIAA)"
    }
}
