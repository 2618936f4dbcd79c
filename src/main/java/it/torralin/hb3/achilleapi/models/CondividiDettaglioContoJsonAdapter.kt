/*
 * Converts CondividiDettaglioConto to and from a JSON object with the keys emailDestinatario,
 * messaggio, copiaAUtente and errore. fromJson gathers known keys into locals, skips unknown ones
 * and notes in a bit mask whether errore appeared. After the object closes it requires the first
 * three and builds the instance through a reflectively found constructor that takes that mask; the
 * constructor is cached on the adapter. toJson writes all four keys.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import java.lang.reflect.Constructor

class CondividiDettaglioContoJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<CondividiDettaglioConto>() {
    /**
     * Filled on the first fromJson and reused after; volatile so other threads see it, and a race
     * at worst makes two threads resolve the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CondividiDettaglioConto>? = null

    /**
     * Key order fixes the indices 0 to 3 that selectName returns to the when in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("emailDestinatario", "messaggio", "copiaAUtente", "errore")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "emailDestinatario")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "copiaAUtente")

    private val erroreAdapter: JsonAdapter<Errore?> = moshi.adapter(Errore::class.java,
        emptySet(), "errore")

    override fun toString(): String = "GeneratedJsonAdapter(CondividiDettaglioConto)"

    override fun fromJson(reader: JsonReader): CondividiDettaglioConto {
        var emailDestinatario: String? = null
        var messaggio: String? = null
        var copiaAUtente: Boolean? = null
        var errore: Errore? = null
        // Starts with every bit set; only bit 3 (0x8), for errore, is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for keys not in options; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here at once, while an absent key fails only after
                // endObject.
                0 -> emailDestinatario = stringAdapter.fromJson(reader) ?:
                        throw
                            com.squareup.moshi.internal.Util.unexpectedNull("emailDestinatario",
                                "emailDestinatario", reader)
                1 -> messaggio = stringAdapter.fromJson(reader) ?:
                        throw
                            com.squareup.moshi.internal.Util.unexpectedNull("messaggio", "messaggio",
                                reader)
                2 -> {
                    copiaAUtente = booleanAdapter.fromJson(reader) ?:
                            throw
                                com.squareup.moshi.internal.Util.unexpectedNull("copiaAUtente",
                                    "copiaAUtente", reader)
                }
                3 -> {
                    errore = erroreAdapter.fromJson(reader)
                    // A present errore clears bit 3 so the constructor keeps the value read, even
                    // null; e.g. -1 and 0x8.inv() gives -9. If errore is absent the mask stays -1
                    // and its declared default applies.
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<CondividiDettaglioConto> =
            this.constructorRef ?:
                    CondividiDettaglioConto::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Boolean::class.javaPrimitiveType,
                        Errore::class.java, Int::class.javaPrimitiveType,
                        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it
                        }
        // Arguments follow the looked-up signature: the three required values, errore, the mask,
        // then null for the marker.
        return localConstructor.newInstance(
            emailDestinatario ?:
                    throw
                        com.squareup.moshi.internal.Util.missingProperty("emailDestinatario",
                            "emailDestinatario", reader),
            messaggio ?:
                    throw
                        com.squareup.moshi.internal.Util.missingProperty("messaggio",
                            "messaggio", reader),
            copiaAUtente ?:
                    throw
                        com.squareup.moshi.internal.Util.missingProperty("copiaAUtente",
                            "copiaAUtente", reader),
            errore,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CondividiDettaglioConto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("emailDestinatario")
        stringAdapter.toJson(writer, value.emailDestinatario)
        writer.name("messaggio")
        stringAdapter.toJson(writer, value.messaggio)
        writer.name("copiaAUtente")
        booleanAdapter.toJson(writer, value.copiaAUtente)
        writer.name("errore")
        erroreAdapter.toJson(writer, value.errore)
        writer.endObject()
    }
}
