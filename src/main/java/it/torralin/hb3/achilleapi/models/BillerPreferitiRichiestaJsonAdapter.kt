/*
 * Converts BillerPreferitiRichiesta to and from JSON, requiring codiceBiller to be present and not
 * null, while the two optional strings fall back to their defaults when absent. fromJson reads the
 * keys into locals and tracks the optional ones in a bit mask. It then builds the object through
 * the cached Kotlin defaults constructor. toJson writes all three keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class BillerPreferitiRichiestaJsonAdapter(moshi: Moshi) : JsonAdapter<BillerPreferitiRichiesta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("codiceBiller", "intestazione", "informazioniAggiuntive")
    private val codiceBillerAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "codiceBiller"
    )
    /**
     * Serves both intestazione and informazioniAggiuntive.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "intestazione"
    )

    @Volatile
    private var constructorRef: Constructor<BillerPreferitiRichiesta>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(BillerPreferitiRichiesta)"
    }

    override fun fromJson(reader: JsonReader): BillerPreferitiRichiesta {
        var result: BillerPreferitiRichiesta
        // Bit 0 is never cleared because codiceBiller has no default, so only bits 1 and 2 mark
        // optional fields; with only codiceBiller present the mask stays -1 and both optional
        // fields get null.
        var mask = -1
        reader.beginObject()
        var codiceBiller: String? = null
        var intestazione: String? = null
        var informazioniAggiuntive: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    codiceBiller = codiceBillerAdapter.fromJson(reader)
                    // An explicit JSON null for the required key fails here, and the error names
                    // the key.
                    if (codiceBiller == null) {
                        throw Util.unexpectedNull("codiceBiller", "codiceBiller", reader)
                    }
                }
                1 -> {
                    intestazione = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    informazioniAggiuntive = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameter types must mirror the constructor exactly: three Strings, then the int
            // mask and the marker type.
            localConstructor = BillerPreferitiRichiesta::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        result = localConstructor.newInstance(
            codiceBiller ?: throw Util.missingProperty("codiceBiller", "codiceBiller", reader),
            intestazione, informazioniAggiuntive, mask, null
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: BillerPreferitiRichiesta?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codiceBiller")
        codiceBillerAdapter.toJson(writer, value.codiceBiller)
        writer.name("intestazione")
        stringAdapter.toJson(writer, value.intestazione)
        writer.name("informazioniAggiuntive")
        stringAdapter.toJson(writer, value.informazioniAggiuntive)
        writer.endObject()
    }
}
