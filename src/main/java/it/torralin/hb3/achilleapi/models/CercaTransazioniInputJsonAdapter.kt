/*
 * Converts CercaTransazioniInput to and from JSON objects keyed by the eight names in options.
 * fromJson reads the fields in any order and skips unknown keys. It marks which optional keys it
 * saw in a bit mask, then builds the object through the data class's defaults constructor, which
 * it finds by reflection once and caches. toJson writes the same eight names in a fixed order,
 * using sub-adapters fetched from Moshi when the adapter is built.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class CercaTransazioniInputJsonAdapter(moshi: Moshi) : JsonAdapter<CercaTransazioniInput>() {
    /**
     * selectName returns a name's index in this list, so this order must match the when branches
     * in fromJson; a key that is not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "idSessioneChiamante", "numeroTelefono", "iban", "dataInizio", "importoDa", "importoA",
        "statoPagamento", "tipoPagamento")

    private val callerSessionIdAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "idSessioneChiamante")

    /**
     * One nullable String adapter serves numeroTelefono, iban, statoPagamento and tipoPagamento
     * alike.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "numeroTelefono")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataInizio")

    private val doubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "importoDa")

    @Volatile
    private var cachedConstructor: Constructor<CercaTransazioniInput>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CercaTransazioniInput)"

    override fun fromJson(reader: JsonReader): CercaTransazioniInput {
        var callerSessionId: String? = null
        var phoneNumber: String? = null
        var iban: String? = null
        var startDate: OffsetDateTime? = null
        var amountFrom: Double? = null
        var amountTo: Double? = null
        var paymentStatus: String? = null
        var paymentType: String? = null
        // A set bit i means constructor parameter i takes its default, and each optional key seen
        // clears its bit. For {"idSessioneChiamante":"s","iban":null}, only bit 2 is cleared,
        // giving 0xfffffffb, so iban is passed as an explicit null and the rest use their
        // defaults. Bit 0 is never cleared because idSessioneChiamante has no default.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, even when that
                    // value is a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    callerSessionId = callerSessionIdAdapter.fromJson(reader)
                    // A key present with a JSON null value is rejected here; a key that is absent
                    // altogether is caught later by missingProperty.
                    if (callerSessionId == null) {
                        throw Util.unexpectedNull("idSessioneChiamante",
                                "idSessioneChiamante", reader)
                    }
                }
                1 -> {
                    // A repeated key overwrites the earlier value, and its bit stays cleared.
                    phoneNumber = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                2 -> {
                    iban = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                3 -> {
                    startDate = offsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                4 -> {
                    amountFrom = doubleAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                5 -> {
                    amountTo = doubleAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                6 -> {
                    paymentStatus = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                7 -> {
                    paymentType = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor = cachedConstructor ?: CercaTransazioniInput::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                OffsetDateTime::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { cachedConstructor = it }
        // Arguments follow the data class's declared order, then the mask and a null marker. A
        // missing idSessioneChiamante throws before any instance is created.
        return localConstructor.newInstance(
                callerSessionId ?: throw Util.missingProperty("idSessioneChiamante", "idSessioneChiamante", reader),
                phoneNumber,
                iban,
                startDate,
                amountFrom,
                amountTo,
                paymentStatus,
                paymentType,
                mask1,
                /* DefaultConstructorMarker */ null)
    }

    /**
     * Null fields still go to the nullable adapters, and whether they appear in the output depends
     * on the writer's serializeNulls setting. A null value as a whole is refused, so callers must
     * wrap the adapter with nullSafe() to write it.
     */
    override fun toJson(writer: JsonWriter, value: CercaTransazioniInput?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idSessioneChiamante")
        callerSessionIdAdapter.toJson(writer, value.idSessioneChiamante)
        writer.name("numeroTelefono")
        stringAdapter.toJson(writer, value.numeroTelefono)
        writer.name("iban")
        stringAdapter.toJson(writer, value.iban)
        writer.name("dataInizio")
        offsetDateTimeAdapter.toJson(writer, value.dataInizio)
        writer.name("importoDa")
        doubleAdapter.toJson(writer, value.importoDa)
        writer.name("importoA")
        doubleAdapter.toJson(writer, value.importoA)
        writer.name("statoPagamento")
        stringAdapter.toJson(writer, value.statoPagamento)
        writer.name("tipoPagamento")
        stringAdapter.toJson(writer, value.tipoPagamento)
        writer.endObject()
    }
}
