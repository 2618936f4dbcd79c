/*
 * Maps PosizioneGlobaleMultibanca to and from JSON through Moshi. Each of the four keys has its
 * own adapter, obtained once from the Moshi instance when the adapter is built. fromJson accepts
 * the names in any order and records the keys it found in a bit mask. It then creates the object
 * through the default-arguments constructor cached in constructorRef. toJson emits the keys in
 * declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PosizioneGlobaleMultibancaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PosizioneGlobaleMultibanca>() {
    /**
     * selectName matches against these prepared names and returns the position, or -1 for any name
     * not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("elementiMultibanca",
        "totaleComplessivo", "dettaglioTotali", "abilitaInformazioni")

    /**
     * The two list fields need separate adapters because their element types, MultibancaRest and
     * DettaglioTotali, differ.
     */
    private val nullableListOfMultibancaRestAdapter: JsonAdapter<List<MultibancaRest>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MultibancaRest::class.java),
            emptySet(), "elementiMultibanca")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "totaleComplessivo")

    private val nullableListOfDettaglioTotaliAdapter: JsonAdapter<List<DettaglioTotali>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DettaglioTotali::class.java),
            emptySet(), "dettaglioTotali")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "abilitaInformazioni")

    @Volatile
    private var constructorRef: Constructor<PosizioneGlobaleMultibanca>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("PosizioneGlobaleMultibanca").append(')') }

    override fun fromJson(reader: JsonReader): PosizioneGlobaleMultibanca {
        var elementsListMultibanca: List<MultibancaRest>? = null
        var totalAmount: Double? = null
        var details: List<DettaglioTotali>? = null
        var info: String? = null
        // Bits map to parameters by position, from bit 0 for elementiMultibanca up to bit 3 for
        // abilitaInformazioni. If no known key arrives, the mask stays -1 and every property takes
        // its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    elementsListMultibanca =
                        nullableListOfMultibancaRestAdapter.fromJson(reader)
                    // If the same key occurs twice, the later value replaces the earlier one, and
                    // the bit, already cleared, stays cleared.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    totalAmount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    details = nullableListOfDettaglioTotaliAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    info = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested arrays or objects, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // getDeclaredConstructor throws if the class has no constructor with this exact signature.
        // The result is stored so that later calls skip reflection.
        val localConstructor: Constructor<PosizioneGlobaleMultibanca> =
            this.constructorRef ?:
                PosizioneGlobaleMultibanca::class.java.getDeclaredConstructor(
                    List::class.java,
                    Double::class.javaObjectType, List::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
        // newInstance receives the four values, the mask and a null marker, in the constructor's
        // parameter order.
        val localResult: PosizioneGlobaleMultibanca = localConstructor.newInstance(
                    elementsListMultibanca,
                    totalAmount,
                    details,
                    info,
                    mask0,
                    null)
        return localResult
    }

    override fun toJson(writer: JsonWriter, value: PosizioneGlobaleMultibanca?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null properties are still handed to their adapters after their names, so whether they
        // appear in the output depends on the writer's null handling.
        writer.beginObject()
        writer.name("elementiMultibanca")
        nullableListOfMultibancaRestAdapter.toJson(writer, value.elementiMultibanca)

        writer.name("totaleComplessivo")
        nullableDoubleAdapter.toJson(writer, value.totaleComplessivo)

        writer.name("dettaglioTotali")
        nullableListOfDettaglioTotaliAdapter.toJson(writer, value.dettaglioTotali)

        writer.name("abilitaInformazioni")
        nullableStringAdapter.toJson(writer, value.abilitaInformazioni)

        writer.endObject()
    }
}
