/*
 * Reads and writes a RapportoPrelievoCardless as a JSON object with "servizio", "filiale", "conto"
 * and "intestazione", each optional with a null default. fromJson fills one local per known key,
 * skips unknown keys and clears a bit in a mask for each key present. It passes the values and the
 * mask to the cached defaults constructor, so keys absent from the JSON keep the class defaults.
 * toJson writes all four keys in the same fixed order and throws on a null value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter per la serializzazione e deserializzazione JSON dei dati del rapporto prelievo
 * cardless.
 */
internal class RapportoPrelievoCardlessJsonAdapter(moshi: Moshi) : JsonAdapter<RapportoPrelievoCardless>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("servizio", "filiale", "conto", "intestazione")
    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "servizio")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "conto")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "intestazione")

    @Volatile
    private var constructorRef: Constructor<RapportoPrelievoCardless>? = null

    override fun fromJson(reader: JsonReader): RapportoPrelievoCardless? {
        reader.beginObject()
        var servizio: Int? = null
        var filiale: Int? = null
        var conto: Long? = null
        var intestazione: String? = null
        // For {"conto":5,"intestazione":"B"} the mask ends as 0xfffffff3. Bits 2 and 3 are
        // cleared, while bits 0 and 1 stay set, so servizio and filiale take their defaults.
        var mask = -1
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    servizio = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffffeL.toInt()
                }
                1 -> {
                    filiale = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffffdL.toInt()
                }
                2 -> {
                    conto = longAdapter.fromJson(reader)
                    mask = mask and 0xfffffffbL.toInt()
                }
                3 -> {
                    intestazione = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7L.toInt()
                }
            }
        }
        reader.endObject()

        var localConstructor: Constructor<RapportoPrelievoCardless>? = constructorRef
        if (localConstructor == null) {
            localConstructor = RapportoPrelievoCardless::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        return localConstructor.newInstance(servizio, filiale, conto, intestazione, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: RapportoPrelievoCardless?) {
        // A null value cannot be written as an object here, and nullSafe() is the wrapper that
        // handles null before this adapter is reached.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("servizio")
        integerAdapter.toJson(writer, value.servizio)
        writer.name("filiale")
        integerAdapter.toJson(writer, value.filiale)
        writer.name("conto")
        longAdapter.toJson(writer, value.conto)
        writer.name("intestazione")
        stringAdapter.toJson(writer, value.intestazione)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RapportoPrelievoCardless)"
}
