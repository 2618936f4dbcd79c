/*
 * Converts AnatocismoOggetto to and from a JSON object with Moshi. fromJson reads the six keys in
 * any order into locals and skips unknown keys. It then builds the object through the Kotlin
 * default-argument constructor, which is found by reflection and cached in constructorRef, passing
 * a bitmask that marks which optional values were read. toJson writes all six keys every time,
 * handing null optional values to their nullable adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnatocismoOggettoJsonAdapter(moshi: Moshi) : JsonAdapter<AnatocismoOggetto>() {
    /**
     * The position of each name is the index selectName returns below: 0 is iban and 5 is stato.
     * Reordering these names requires the when branches to be renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iban", "accettato", "intestazione", "anatocismoGuc", "addendum", "stato")
    private val ibanAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "iban")
    private val accettatoAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "accettato")
    /**
     * This adapter is also reused for addendum and stato, because all three are unannotated
     * String? values.
     */
    private val intestazioneAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "intestazione")
    private val anatocismoGucAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "anatocismoGuc")

    /**
     * Caches the reflective constructor lookup. Two threads racing on the first call may each look
     * it up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AnatocismoOggetto>? = null

    override fun fromJson(reader: JsonReader): AnatocismoOggetto {
        reader.beginObject()
        var iban: String? = null
        var accettato: Boolean? = null
        var intestazione: String? = null
        var anatocismoGuc: Boolean? = null
        var addendum: String? = null
        var stato: String? = null
        // Each optional property read clears its bit, so the constructor keeps the read value instead of the default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of an unrecognised key are consumed, so the loop
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    iban = ibanAdapter.fromJson(reader)
                    // A key that is present with a JSON null fails here with unexpectedNull. A key
                    // that is missing entirely is caught after the loop by missingProperty.
                    if (iban == null) {
                        throw Util.unexpectedNull("iban", "iban", reader)
                    }
                }
                1 -> {
                    accettato = accettatoAdapter.fromJson(reader)
                    if (accettato == null) {
                        throw Util.unexpectedNull("accettato", "accettato", reader)
                    }
                }
                2 -> {
                    intestazione = intestazioneAdapter.fromJson(reader)
                    // Example: -1 and 0xFFFFFFFB clears only bit 2, the third constructor
                    // parameter, so intestazione keeps the value read even when that value is
                    // null.
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    anatocismoGuc = anatocismoGucAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    addendum = intestazioneAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    stato = intestazioneAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types are the six properties, then the Int mask, then the marker type.
        // Bits 0 and 1, for iban and accettato, are never cleared, which has no effect because
        // those parameters have no defaults.
        val localConstructor: Constructor<AnatocismoOggetto> = this.constructorRef ?: AnatocismoOggetto::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        if (iban == null) {
            throw Util.missingProperty("iban", "iban", reader)
        }
        if (accettato == null) {
            throw Util.missingProperty("accettato", "accettato", reader)
        }
        // The final null fills the marker parameter. Example: JSON holding only iban and accettato
        // leaves mask at -1, so all four optional fields take their declared null defaults.
        return localConstructor.newInstance(iban, accettato, intestazione, anatocismoGuc, addendum, stato, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: AnatocismoOggetto?) {
        // A null top-level value is rejected rather than written as JSON null. Wrapping this
        // adapter with nullSafe() allows null to be written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iban")
        ibanAdapter.toJson(writer, value.iban)
        writer.name("accettato")
        accettatoAdapter.toJson(writer, value.accettato)
        writer.name("intestazione")
        intestazioneAdapter.toJson(writer, value.intestazione)
        writer.name("anatocismoGuc")
        anatocismoGucAdapter.toJson(writer, value.anatocismoGuc)
        writer.name("addendum")
        intestazioneAdapter.toJson(writer, value.addendum)
        writer.name("stato")
        intestazioneAdapter.toJson(writer, value.stato)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AnatocismoOggetto)"
}
