/*
 * Converts PFMCalendarPattern objects to and from JSON objects with Moshi, one property per JSON
 * name. fromJson reads each known name into a local variable, records in a bit mask which names
 * appeared, and skips unknown names. It then builds the object through the class's
 * default-arguments constructor, which is found by reflection on first use and cached. toJson
 * writes all eleven names in a fixed order, each through the adapter for its value type; these
 * adapters are taken from the Moshi instance when this adapter is created.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class PFMCalendarPatternJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PFMCalendarPattern>() {
    /**
     * The position of a name in this list is the index selectName returns, so name n is handled by
     * branch n in fromJson and owns bit n of mask0; inserting or moving a name means renumbering
     * both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "amount",
            "currency",
            "transactionType",
            "otherAccount",
            "status",
            "statusDate",
            "entryId",
            "idAppuntamentoCorrispondente",
            "operazioneAssociata",
            "dataAppuntamentoCalendario")

    /**
     * One adapter per value type serves every property of that type, so this one reads and writes
     * id, status and entryId alike; it is fetched once here rather than on every read.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "id")

    private val doubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "currency")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "idAppuntamentoCorrispondente")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::
            class.java, emptySet(), "dataAppuntamentoCalendario")

    @Volatile
    private var constructorRef: Constructor<PFMCalendarPattern>? = null

    override fun fromJson(reader: JsonReader): PFMCalendarPattern {
        var id: Int? = null
        var amount: Double? = null
        var currency: String? = null
        var transactionType: String? = null
        var otherAccount: String? = null
        var status: Int? = null
        var statusDate: String? = null
        var entryId: Int? = null
        var idAppuntamentoCorrispondente: Long? = null
        var operazioneAssociata: String? = null
        var dataAppuntamentoCalendario: OffsetDateTime? = null
        // Starts with all 32 bits set, and reading name n clears bit n; a bit still set at the end
        // makes the constructor use that parameter's declared default. For example, input holding
        // only amount and status clears bits 1 and 5, leaving 0xffffffdd.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the property becomes null
                    // instead of its default; a repeated name overwrites the earlier value.
                    id = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    amount = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    currency = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    transactionType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    otherAccount = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    status = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    statusDate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    entryId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    idAppuntamentoCorrispondente = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    operazioneAssociata = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    dataAppuntamentoCalendario = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Taking the eleven properties plus an Int mask and the marker type matches Kotlin's
        // synthetic constructor that applies defaults, and null is passed for the marker argument.
        val localConstructor: Constructor<PFMCalendarPattern> = this.constructorRef ?:
        PFMCalendarPattern::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Double::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, Int::class.javaObjectType, String::class.java,
                Int::class.javaObjectType, Long::class.javaObjectType, String::class.java,
                OffsetDateTime::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(id, amount, currency, transactionType, otherAccount,
                status, statusDate, entryId, idAppuntamentoCorrispondente,
                operazioneAssociata, dataAppuntamentoCalendario, mask0, null)
    }

    /**
     * Null input is rejected here, so callers that need nullable values wrap this adapter in
     * nullSafe(). Names are then written in the same order and with the same adapters that
     * fromJson uses to read them.
     */
    override fun toJson(writer: JsonWriter, value: PFMCalendarPattern?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("amount")
        doubleAdapter.toJson(writer, value.amount)

        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)

        writer.name("transactionType")
        stringAdapter.toJson(writer, value.transactionType)

        writer.name("otherAccount")
        stringAdapter.toJson(writer, value.otherAccount)

        writer.name("status")
        intAdapter.toJson(writer, value.status)

        writer.name("statusDate")
        stringAdapter.toJson(writer, value.statusDate)

        writer.name("entryId")
        intAdapter.toJson(writer, value.entryId)

        writer.name("idAppuntamentoCorrispondente")
        longAdapter.toJson(writer, value.idAppuntamentoCorrispondente)

        writer.name("operazioneAssociata")
        stringAdapter.toJson(writer, value.operazioneAssociata)

        writer.name("dataAppuntamentoCalendario")
        offsetDateTimeAdapter.toJson(writer, value.dataAppuntamentoCalendario)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PFMCalendarPattern)"
    }
}
