/*
 * Converts RapportoAnagrafe to and from a JSON object with the keys iban, intestazione,
 * codiceRapporto, pan and indirizzo. The Moshi adapter for each value is fetched once, at
 * construction. Reading gathers the values into locals along with a bitmask of which keys
 * appeared, then builds the object through a constructor that is found by reflection and cached.
 * Writing emits the same five names in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RapportoAnagrafeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RapportoAnagrafe>() {
    /**
     * The order of these names fixes the indices selectName returns, and each index picks both a
     * when branch and a mask bit in fromJson, so the three must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iban", "intestazione",
        "codiceRapporto", "pan", "indirizzo")

    /**
     * One String adapter is reused for iban, intestazione and pan.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "iban")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "codiceRapporto")

    private val indirizzoAnagrafeAdapter: JsonAdapter<IndirizzoAnagrafe?> =
        moshi.adapter(IndirizzoAnagrafe::class.java, emptySet(), "indirizzo")

    @Volatile
    private var constructorRef: Constructor<RapportoAnagrafe>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RapportoAnagrafe").append(')')
    }

    override fun fromJson(reader: JsonReader): RapportoAnagrafe {
        var iban: String? = null
        var intestazione: String? = null
        var codiceRapporto: Long? = null
        var pan: String? = null
        var indirizzo: IndirizzoAnagrafe? = null
        // All bits start set, meaning "use the default"; bit n is cleared when option n is read.
        // For example, {"iban":"x","pan":null} clears bits 0 and 3, giving 0xFFFFFFF6 (-10), so
        // pan is passed as an explicit null rather than defaulted.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, whatever their shape, are skipped instead of
                    // rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    iban = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    intestazione = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    codiceRapporto = longAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    pan = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    indirizzo = indirizzoAnagrafeAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Picks the constructor that takes the five properties plus an Int mask and a marker;
        // Kotlin uses a parameter's default wherever its mask bit is set.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<RapportoAnagrafe> = constructorRef ?:
                RapportoAnagrafe::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    IndirizzoAnagrafe::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
        return localConstructor.newInstance(
            iban,
            intestazione,
            codiceRapporto,
            pan,
            indirizzo,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: RapportoAnagrafe?) {
        // A null top-level value is refused; wrapping the adapter with nullSafe() handles nulls
        // before this point.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iban")
        stringAdapter.toJson(writer, value.iban)
        writer.name("intestazione")
        stringAdapter.toJson(writer, value.intestazione)
        writer.name("codiceRapporto")
        longAdapter.toJson(writer, value.codiceRapporto)
        writer.name("pan")
        stringAdapter.toJson(writer, value.pan)
        writer.name("indirizzo")
        indirizzoAnagrafeAdapter.toJson(writer, value.indirizzo)
        writer.endObject()
    }
}
