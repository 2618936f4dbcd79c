/*
 * Converts Operazioni to and from JSON objects for Moshi. fromJson reads each key and matches it
 * by index against a fixed table of names. It stores the value in a local and clears that index's
 * bit in a mask. It then builds the instance through the data class's default-arguments
 * constructor, so keys it never saw fall back to the property defaults. toJson writes all nineteen
 * properties in declaration order. Four delegate adapters, one per value type, are reused by every
 * property of that type.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class OperazioniJsonAdapter(moshi: Moshi) : JsonAdapter<Operazioni>() {

    /**
     * This adapter serves every String property, not only canaleDiVendita. The name argument only
     * labels it in Moshi's diagnostics.
     */
    private val canaleDiVenditaAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "canaleDiVendita")

    /**
     * The boxed java.lang.Long type matches the nullable Long? property and the Long parameter
     * type passed to getDeclaredConstructor below.
     */
    private val numeroOrdineAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "numeroOrdine")

    /**
     * All six Double properties share this adapter: quantity, price, rate, counter-value, expenses
     * and commissions.
     */
    private val quantitaEseguitaAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "quantitaEseguita")

    /**
     * All four OffsetDateTime properties share this adapter. If the Moshi instance has no adapter
     * for OffsetDateTime, this lookup throws while OperazioniJsonAdapter is being constructed.
     */
    private val dataCambioAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataCambio")

    /**
     * A name's position here is the index selectName returns and the mask bit it clears. It must
     * also match the constructor parameter order. For example, "cambio" is index 8, so it clears
     * bit 8 with 0xfffffeff.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("canaleDiVendita", "numeroOrdine", "codiceIsin", "descrizioneTitolo", "segnoOrdine",
        "quantitaEseguita", "mercatoOrdine", "prezzoEsecuzione", "cambio", "dataCambio", "controvaloreTotale", "speseTotali",
        "commissioniTotali", "causale", "statoOperazione", "dataValuta", "dataContabile", "dataEsecuzione", "oraEsecuzione")

    @Volatile
    private var constructorRef: Constructor<Operazioni>? = null

    override fun toString() = "GeneratedJsonAdapter(Operazioni)"

    /**
     * The reader must be at the start of an object, because beginObject fails otherwise. A
     * repeated key overwrites its local, so the last value wins. An explicit JSON null still
     * clears the bit and passes null, which equals the default.
     */
    override fun fromJson(reader: JsonReader): Operazioni? {
        var channel: String? = null
        var orderNumber: Long? = null
        var isinCode: String? = null
        var titleDescription: String? = null
        var orderSign: String? = null
        var executedQuantity: Double? = null
        var orderMarket: String? = null
        var executionPrice: Double? = null
        var exchangeRate: Double? = null
        var exchangeDate: OffsetDateTime? = null
        var totalCounterValue: Double? = null
        var totalExpenses: Double? = null
        var totalCommissions: Double? = null
        var reason: String? = null
        var operationStatus: String? = null
        var valueDate: OffsetDateTime? = null
        var accountingDate: OffsetDateTime? = null
        var executionDate: OffsetDateTime? = null
        var executionTime: String? = null
        // All bits start set, which means "use the default" for every parameter, and each parsed
        // key clears its own bit. For example, {"numeroOrdine":5,"codiceIsin":"A"} clears bits 1
        // and 2, leaving 0xfffffff9 (-7), so the other seventeen properties take defaults. An
        // empty object keeps -1.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options give -1. Both the name and its whole value, including
                    // any nested object or array, must be consumed so the reader is left at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    channel = canaleDiVenditaAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    orderNumber = numeroOrdineAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    isinCode = canaleDiVenditaAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    titleDescription = canaleDiVenditaAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    orderSign = canaleDiVenditaAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    executedQuantity = quantitaEseguitaAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    orderMarket = canaleDiVenditaAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    executionPrice = quantitaEseguitaAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    exchangeRate = quantitaEseguitaAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    exchangeDate = dataCambioAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    totalCounterValue = quantitaEseguitaAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    totalExpenses = quantitaEseguitaAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    totalCommissions = quantitaEseguitaAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    reason = canaleDiVenditaAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    operationStatus = canaleDiVenditaAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    valueDate = dataCambioAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> {
                    accountingDate = dataCambioAdapter.fromJson(reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                17 -> {
                    executionDate = dataCambioAdapter.fromJson(reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                18 -> {
                    executionTime = canaleDiVenditaAdapter.fromJson(reader)
                    mask = mask and 0xfffbffff.toInt()
                }
            }
        }
        reader.endObject()
        // The value is copied into a local so the volatile field is read only once. The reflective
        // lookup below runs only while the cache is still empty.
        var localConstructor: Constructor<Operazioni>? = this.constructorRef
        if (localConstructor == null) {
            // Kotlin's default-arguments constructor takes the nineteen property types in
            // declaration order, then an Int mask, then a DefaultConstructorMarker. If this type
            // list drifts from the data class, getDeclaredConstructor throws
            // NoSuchMethodException.
            localConstructor = Operazioni::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, Double::class.javaObjectType, String::class.java,
                Double::class.javaObjectType, Double::class.javaObjectType, OffsetDateTime::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
                Double::class.javaObjectType, String::class.java, String::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java,
                OffsetDateTime::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // The trailing null fills the marker parameter. The mask tells the constructor which
        // arguments to replace with their defaults. An exception thrown inside the constructor
        // comes back wrapped in InvocationTargetException.
        return localConstructor!!.newInstance(channel, orderNumber, isinCode, titleDescription, orderSign, executedQuantity,
            orderMarket, executionPrice, exchangeRate, exchangeDate, totalCounterValue, totalExpenses, totalCommissions,
            reason, operationStatus, valueDate, accountingDate, executionDate, executionTime, mask, null)
    }

    /**
     * A null value is rejected here rather than written; wrap this adapter with nullSafe() to emit
     * JSON null. Null properties still go to the delegate adapters, so whether their keys appear
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Operazioni?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are written in the fixed order of the options table, whatever order they arrived in
        // when parsed.
        writer.name("canaleDiVendita")
        this.canaleDiVenditaAdapter.toJson(writer, value.canaleDiVendita)
        writer.name("numeroOrdine")
        this.numeroOrdineAdapter.toJson(writer, value.numeroOrdine)
        writer.name("codiceIsin")
        this.canaleDiVenditaAdapter.toJson(writer, value.codiceIsin)
        writer.name("descrizioneTitolo")
        this.canaleDiVenditaAdapter.toJson(writer, value.descrizioneTitolo)
        writer.name("segnoOrdine")
        this.canaleDiVenditaAdapter.toJson(writer, value.segnoOrdine)
        writer.name("quantitaEseguita")
        this.quantitaEseguitaAdapter.toJson(writer, value.quantitaEseguita)
        writer.name("mercatoOrdine")
        this.canaleDiVenditaAdapter.toJson(writer, value.mercatoOrdine)
        writer.name("prezzoEsecuzione")
        this.quantitaEseguitaAdapter.toJson(writer, value.prezzoEsecuzione)
        writer.name("cambio")
        this.quantitaEseguitaAdapter.toJson(writer, value.cambio)
        writer.name("dataCambio")
        this.dataCambioAdapter.toJson(writer, value.dataCambio)
        writer.name("controvaloreTotale")
        this.quantitaEseguitaAdapter.toJson(writer, value.controvaloreTotale)
        writer.name("speseTotali")
        this.quantitaEseguitaAdapter.toJson(writer, value.speseTotali)
        writer.name("commissioniTotali")
        this.quantitaEseguitaAdapter.toJson(writer, value.commissioniTotali)
        writer.name("causale")
        this.canaleDiVenditaAdapter.toJson(writer, value.causale)
        writer.name("statoOperazione")
        this.canaleDiVenditaAdapter.toJson(writer, value.statoOperazione)
        writer.name("dataValuta")
        this.dataCambioAdapter.toJson(writer, value.dataValuta)
        writer.name("dataContabile")
        this.dataCambioAdapter.toJson(writer, value.dataContabile)
        writer.name("dataEsecuzione")
        this.dataCambioAdapter.toJson(writer, value.dataEsecuzione)
        writer.name("oraEsecuzione")
        this.canaleDiVenditaAdapter.toJson(writer, value.oraEsecuzione)
        writer.endObject()
    }
}
