/*
 * Converts Operazione objects to and from JSON objects keyed dataTransazione, esercente, stato,
 * importo, transazione, importoValuta and valuta, delegating OffsetDateTime, String and Double
 * values to adapters resolved from the supplied Moshi instance. fromJson reads the keys into
 * English-named locals and records which ones appeared in a bit mask. It then hands the values and
 * the mask to a cached reflected constructor, so missing keys get the class's defaults. toJson
 * writes all seven keys back in the order of the options list, reading the Italian-named
 * properties.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class OperazioneJsonAdapter(moshi: Moshi) : JsonAdapter<Operazione>() {

    /**
     * Index order fixes both the mask bit and the constructor argument position for each key:
     * dataTransazione is bit 0 and the first argument, and valuta is bit 6 and the seventh.
     */
    private val options =
            JsonReader.Options.of("dataTransazione", "esercente", "stato", "importo", "transazione", "importoValuta", "valuta")

    /**
     * The adapter Moshi resolves for OffsetDateTime decides which date text is accepted and
     * produced; no date parsing happens in this class.
     */
    private val offsetDateTimeAdapter =
            moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(), "dataTransazione")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "esercente")
    /**
     * Shared by importo and importoValuta.
     */
    private val doubleAdapter =
            moshi.adapter<Double>(Double::class.javaObjectType, emptySet(), "importo")

    @Volatile private var constructorRef: Constructor<Operazione>? = null

    override fun fromJson(reader: JsonReader): Operazione {
        // Starts with every bit set; an input carrying all seven keys clears bits 0 to 6 and
        // leaves 0xFFFFFF80, so no parameter falls back to its default. A repeated key overwrites
        // its local, so the last occurrence wins.
        var mask0 = -1
        var transactionDate: OffsetDateTime? = null
        var merchant: String? = null
        var status: String? = null
        var amount: Double? = null
        var transactionRef: String? = null
        var amountInCurrency: Double? = null
        var currency: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    transactionDate = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    merchant = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                2 -> {
                    status = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }
                3 -> {
                    amount = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }
                4 -> {
                    transactionRef = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffefL.toInt()
                }
                5 -> {
                    amountInCurrency = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdfL.toInt()
                }
                6 -> {
                    currency = stringAdapter.fromJson(reader)
                    // 0xffffffbf clears bit 6 (value 64), the last of the seven fields.
                    mask0 = mask0 and 0xffffffbfL.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value keeps the reader aligned, so unexpected keys do
                    // not fail the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looked up only while constructorRef is still empty; the type list must match the class's
        // parameters exactly, plus the int mask and the marker, or the lookup throws
        // NoSuchMethodException.
        val localConstructor: Constructor<Operazione> =
                this.constructorRef
                        ?: Operazione::class
                                .java
                                .getDeclaredConstructor(
                                        OffsetDateTime::class.java,
                                        String::class.java,
                                        String::class.java,
                                        Double::class.javaObjectType,
                                        String::class.java,
                                        Double::class.javaObjectType,
                                        String::class.java,
                                        Int::class.javaPrimitiveType,
                                        Util.DEFAULT_CONSTRUCTOR_MARKER
                                )
                                .also { this.constructorRef = it }
        // Locals are passed in declared parameter order, not in the order the keys arrived in the
        // JSON.
        return localConstructor.newInstance(
                transactionDate, merchant, status, amount, transactionRef, amountInCurrency, currency,
                mask0,
                /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Writing always emits the seven names in the same order, whatever order they had when read.
     */
    override fun toJson(writer: JsonWriter, value: Operazione?) {
        if (value == null) {
            throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dataTransazione")
        offsetDateTimeAdapter.toJson(writer, value.dataTransazione)
        writer.name("esercente")
        stringAdapter.toJson(writer, value.esercente)
        writer.name("stato")
        stringAdapter.toJson(writer, value.stato)
        writer.name("importo")
        doubleAdapter.toJson(writer, value.importo)
        writer.name("transazione")
        stringAdapter.toJson(writer, value.transazione)
        writer.name("importoValuta")
        doubleAdapter.toJson(writer, value.importoValuta)
        writer.name("valuta")
        stringAdapter.toJson(writer, value.valuta)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Operazione)"
    }
}
