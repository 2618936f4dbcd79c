/*
 * Reads and writes FinanziamentiConto as a JSON object of three strings and four doubles. Both
 * adapters are obtained from Moshi once, at construction, and are shared by every call. fromJson
 * gathers the values and a bitmask of which keys were present. It then calls the class's
 * default-filling constructor reflectively, so that absent keys fall back to the declared null
 * defaults.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("NullableProblems", "DEPRECATION")
class FinanziamentiContoJsonAdapter(moshi: Moshi) : JsonAdapter<FinanziamentiConto>() {

    /**
     * Index positions here are the selectName results handled in fromJson; bit 1 shl index marks
     * the same field in mask0.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "intestatario",
            "iban",
            "divisa",
            "saldoContabile",
            "saldoDisponibile",
            "saldoCapitaleResiduo",
            "saldoImportoStipulato"
        )

    /**
     * One nullable String adapter serves the holder, the IBAN and the currency, and the Double
     * adapter below serves all four balances; the name argument only labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "intestatario")

    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "saldoContabile")

    /**
     * Cached lazily and volatile, so other threads see the stored constructor; parallel first
     * calls may look it up twice and store equal values.
     */
    @Volatile
    private var constructorRef: Constructor<FinanziamentiConto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FinanziamentiConto)"

    override fun toJson(writer: JsonWriter, value_: FinanziamentiConto?) {
        // Writing a null account throws here; nullSafe() is the way to permit null at the top
        // level.
        value_
            ?: throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        writer.beginObject()
        writer.name("intestatario")
        stringAdapter.toJson(writer, value_.intestatario)
        writer.name("iban")
        stringAdapter.toJson(writer, value_.iban)
        writer.name("divisa")
        stringAdapter.toJson(writer, value_.divisa)
        writer.name("saldoContabile")
        doubleAdapter.toJson(writer, value_.saldoContabile)
        writer.name("saldoDisponibile")
        doubleAdapter.toJson(writer, value_.saldoDisponibile)
        writer.name("saldoCapitaleResiduo")
        doubleAdapter.toJson(writer, value_.saldoCapitaleResiduo)
        writer.name("saldoImportoStipulato")
        doubleAdapter.toJson(writer, value_.saldoImportoStipulato)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): FinanziamentiConto {
        reader.beginObject()
        var intestatario: String? = null
        var iban: String? = null
        var divisa: String? = null
        var saldoContabile: Double? = null
        var saldoDisponibile: Double? = null
        var saldoCapitaleResiduo: Double? = null
        var saldoImportoStipulato: Double? = null
        // All seven bits start set, meaning every parameter uses its default. Example: a body
        // holding only iban and saldoDisponibile clears 0x2 and 0x10, so intestatario, divisa and
        // the other three balances stay null through their defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    intestatario = stringAdapter.fromJson(reader)
                    // Clearing happens whatever value was read, so a JSON null is passed through
                    // as an explicit argument rather than as a default.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    iban = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    divisa = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    saldoContabile = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    saldoDisponibile = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    saldoCapitaleResiduo = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    saldoImportoStipulato = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, nested structures
                    // included, so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list mirrors the properties' order and boxed types plus the mask int and
        // the marker, and must change whenever a property is added, removed or reordered.
        @Suppress("UNCHECKED_CAST")
        val localConstructor =
            this.constructorRef
                ?: FinanziamentiConto::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        java.lang.Double::class.java,
                        java.lang.Double::class.java,
                        java.lang.Double::class.java,
                        java.lang.Double::class.java,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java
                    )
                    .also { constructorRef = it }
        // The null last argument occupies the marker slot; mask0 tells the constructor which of
        // the seven preceding arguments to ignore.
        return localConstructor.newInstance(
            intestatario,
            iban,
            divisa,
            saldoContabile,
            saldoDisponibile,
            saldoCapitaleResiduo,
            saldoImportoStipulato,
            mask0,
            null
        )
    }
}
