/*
 * Reads and writes GestoreTelefonico as a JSON object with the keys "denominazione" and
 * "codiceSia", both handled by one shared String adapter. fromJson matches each key by its index
 * in options, stores the value in a local and clears that index's bit in mask0. It then passes the
 * values and the mask to the cached defaults constructor. toJson writes both keys, always in the
 * same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GestoreTelefonicoJsonAdapter(moshi: Moshi) : JsonAdapter<GestoreTelefonico>() {
    @Volatile
    private var constructorRef:
            Constructor<GestoreTelefonico>? = null


    /**
     * The position of each name here is the index that selectName returns, and that index also
     * picks the mask bit: index 0 clears bit 0 and index 1 clears bit 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("denominazione", "codiceSia")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "denominazione")

    override fun fromJson(reader: JsonReader): GestoreTelefonico {
        reader.beginObject()
        var denominazione: String? = null
        var codiceSia: String? = null
        // Example: JSON with only "codiceSia" gives -1 and 0xfffffffd = 0xfffffffd. Bit 0 stays
        // set, so denominazione takes its default null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    denominazione = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A repeated key overwrites the earlier value; its bit is already cleared, so
                    // the mask does not change.
                    codiceSia = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 tell the synthetic constructor which parameters take their defaults
        val localConstructor: Constructor<GestoreTelefonico> =
            this.constructorRef ?:
            GestoreTelefonico::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
            }
        return localConstructor.newInstance(
            denominazione,
            codiceSia,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: GestoreTelefonico?) {
            if (value == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("denominazione")
            this.stringAdapter.toJson(writer, value.denominazione)
            // Whether a null value shows up in the output depends on the writer's serializeNulls
            // setting.
            writer.name("codiceSia")
            this.stringAdapter.toJson(writer, value.codiceSia)
                            writer.endObject()
        }

    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("GestoreTelefonico").append(')')
    }
}
