/*
 * Converts ElencoPrenotate to and from JSON. Recognised keys fill locals and clear bits of an Int
 * mask. A cached reflective constructor then receives the values plus the mask, so absent keys
 * fall back to the class's null defaults. Writing emits all six keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ElencoPrenotateJsonAdapter(moshi: Moshi) : JsonAdapter<ElencoPrenotate>() {

    private val options = JsonReader.Options.of(
        "intestazione", "divisa", "saldoEvidenze", "altro", "tabellaEvidenze", "saldo"
    )

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "intestazione")
    private val doubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "saldoEvidenze")
    /**
     * Built for the parameterized type List<TabellaEvidenze>, so each element is read by whatever
     * adapter Moshi has for TabellaEvidenze.
     */
    private val listOfTabellaEvidenzeAdapter = moshi.adapter<List<TabellaEvidenze>>(
        Types.newParameterizedType(List::class.java, TabellaEvidenze::class.java),
        emptySet(), "tabellaEvidenze"
    )
    private val saldoAdapter = moshi.adapter<Saldo?>(Saldo::class.java, emptySet(), "saldo")

    @Volatile
    private var constructorRef: Constructor<ElencoPrenotate>? = null

    override fun fromJson(reader: JsonReader): ElencoPrenotate {
        reader.beginObject()
        var intestazione: String? = null
        var divisa: String? = null
        var saldoEvidenze: Double? = null
        var altro: Double? = null
        var tabellaEvidenze: List<TabellaEvidenze>? = null
        var saldo: Saldo? = null
        // A cleared bit marks a field read from JSON; set bits make the constructor apply the default value.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { intestazione = stringAdapter.fromJson(reader); mask = mask and -0x2 }
                1 -> { divisa = stringAdapter.fromJson(reader); mask = mask and -0x3 }
                2 -> { saldoEvidenze = doubleAdapter.fromJson(reader); mask = mask and -0x5 }
                3 -> { altro = doubleAdapter.fromJson(reader); mask = mask and -0x9 }
                4 -> { tabellaEvidenze = listOfTabellaEvidenzeAdapter.fromJson(reader); mask = mask and -0x11 }
                // -0x21 clears bit 5 for saldo. JSON with only divisa and saldo gives -1 and -0x3
                // and -0x21, which is -35, so the other four properties take their null defaults.
                5 -> { saldo = saldoAdapter.fromJson(reader); mask = mask and -0x21 }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        var localRef = constructorRef
        if (localRef == null) {
            // Parameter order must match the options order, followed by the mask Int and the
            // marker. List::class.java is the erased type, because the JVM constructor signature
            // carries no generic arguments.
            localRef = ElencoPrenotate::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, java.lang.Double::class.java,
                java.lang.Double::class.java, List::class.java, Saldo::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }
        // Parameters whose mask bit is set get their default whatever value is passed; the
        // trailing null fills the marker slot.
        return localRef.newInstance(
            intestazione, divisa, saldoEvidenze, altro, tabellaEvidenze, saldo, mask, null
        )
    }

    /**
     * A null value throws instead of writing JSON null. The list and Saldo are written through
     * their own adapters, and null properties follow the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ElencoPrenotate?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("intestazione"); stringAdapter.toJson(writer, value.intestazione)
        writer.name("divisa"); stringAdapter.toJson(writer, value.divisa)
        writer.name("saldoEvidenze"); doubleAdapter.toJson(writer, value.saldoEvidenze)
        writer.name("altro"); doubleAdapter.toJson(writer, value.altro)
        writer.name("tabellaEvidenze"); listOfTabellaEvidenzeAdapter.toJson(writer, value.tabellaEvidenze)
        writer.name("saldo"); saldoAdapter.toJson(writer, value.saldo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ElencoPrenotate)"
}
