/*
 * Converts MailSegnalazioneParametri to and from a JSON object with Moshi, using a String adapter
 * for infoPrivacy and a List<String> adapter for motivoContatto, both fetched from the Moshi
 * instance when this adapter is created. Parsing records in a bitmask which of the two keys
 * appeared and passes it to a reflectively found, cached default-argument constructor; writing
 * emits both keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MailSegnalazioneParametriJsonAdapter(moshi: Moshi) : JsonAdapter<MailSegnalazioneParametri>() {
    private val options: JsonReader.Options = JsonReader.Options.of("infoPrivacy", "motivoContatto")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "infoPrivacy")

    /**
     * The type is built as a parameterized List of String because List::class alone carries no
     * element type for Moshi to choose an element adapter from.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(
                    com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "motivoContatto")

    // Cached synthetic constructor that applies the defaults selected by the mask.
    @Volatile
    private var constructorRef: Constructor<MailSegnalazioneParametri>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MailSegnalazioneParametri)"

    override fun fromJson(reader: JsonReader): MailSegnalazioneParametri {
        reader.beginObject()
        var infoPrivacy: String? = null
        var motivoContatto: List<String>? = null
        // Bit 0 stands for infoPrivacy and bit 1 for motivoContatto, and a bit left set tells the
        // constructor to use the declared default; input holding only motivoContatto ends with
        // mask0 equal to -3, bit 0 still set, so infoPrivacy takes its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // infoPrivacy
                    infoPrivacy = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    // motivoContatto
                    motivoContatto = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Parameters follow the property order, then the mask int and the DefaultConstructorMarker
        // slot, which is passed as null below.
        val localConstructor: Constructor<MailSegnalazioneParametri> = this.constructorRef
                ?: MailSegnalazioneParametri::class.java.getDeclaredConstructor(
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        return localConstructor.newInstance(
                infoPrivacy,
                motivoContatto,
                mask0,
                null
        )
    }

    /**
     * A null list is handed to the list adapter as is, whereas a null value raises
     * NullPointerException before the object is opened.
     */
    override fun toJson(writer: JsonWriter, value: MailSegnalazioneParametri?) {
        if (value == null) {
            throw NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("infoPrivacy")
        nullableStringAdapter.toJson(writer, value.infoPrivacy)
        writer.name("motivoContatto")
        nullableListOfStringAdapter.toJson(writer, value.motivoContatto)
        writer.endObject()
    }


}
