/*
 * Converts DatiEsecuzioneTalbeLor to and from JSON objects through Moshi. fromJson reads the
 * object name by name, hands each value to one of four shared nullable adapters, and records in a
 * bitmask which keys were seen. It then builds the instance through Kotlin's synthetic
 * default-arguments constructor, which it looks up by reflection once and caches. toJson writes
 * all fifteen keys in the same fixed order. The options list, the when branches, the mask bits and
 * the constructor argument order must all follow the data class's parameter order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

class DatiEsecuzioneTalbeLorJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DatiEsecuzioneTalbeLor>() {
    /**
     * A name's position here is the index that selectName returns in fromJson, so the order must
     * match the branches and bits there. For example, "importoSpese" is index 3 and clears bit 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "timestampInserimento",
            "bic",
            "importoCommissioni",
            "importoSpese",
            "importoTotale",
            "dataValrenex",
            "dataEsecuzioneValrenex",
            "dataValuta",
            "dataRegolamento",
            "denominazioneBanca",
            "denominazioneSportello",
            "revocabile",
            "revocato",
            "riferimentoOperazione",
            "incerto"
    )
    /**
     * Each adapter is resolved once per adapter instance and shared by all fields of its type. The
     * string argument is the field name Moshi uses when it reports this lookup.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "timestampInserimento")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "bic")
    /**
     * javaObjectType selects java.lang.Double rather than primitive double, so a JSON null can be
     * held.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "importoCommissioni")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "revocabile")
    @Volatile
    private var constructorRef: Constructor<DatiEsecuzioneTalbeLor>? = null

    override fun fromJson(reader: JsonReader): DatiEsecuzioneTalbeLor {
        var insertionTimestamp: OffsetDateTime? = null
        var bic: String? = null
        var commissionAmount: Double? = null
        var expenseAmount: Double? = null
        var totalAmount: Double? = null
        var debitDate: OffsetDateTime? = null
        var debitExecutionDate: OffsetDateTime? = null
        var valueDate: OffsetDateTime? = null
        var settlementDate: OffsetDateTime? = null
        var bankName: String? = null
        var branchName: String? = null
        var revocable: Boolean? = null
        var revoked: Boolean? = null
        var operationReference: String? = null
        var uncertain: Boolean? = null
        // All 32 bits start set. Each key found clears its bit, and a bit still set tells the
        // defaults constructor to use that parameter's default. With only "bic" and "incerto"
        // present, bits 1 and 14 end clear. A key given as JSON null still clears its bit, which
        // stores an explicit null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the list. If
            // a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    insertionTimestamp = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    bic = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    commissionAmount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    expenseAmount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    totalAmount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    debitDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    debitExecutionDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    valueDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    settlementDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    bankName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    branchName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    revocable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    revoked = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    operationReference = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    uncertain = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // extra keys do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace and fails if the reader is not at the object's end.
        reader.endObject()
        // The parameter types are the fifteen properties in declaration order, then the Int mask
        // and DefaultConstructorMarker, which is the shape Kotlin gives its defaults constructor.
        // One Int covers up to 32 parameters. Adding, removing or reordering properties without
        // updating this list makes getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor: Constructor<DatiEsecuzioneTalbeLor> =
                this.constructorRef ?: DatiEsecuzioneTalbeLor::class.java.getDeclaredConstructor(OffsetDateTime::class.java, String::class.java, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, OffsetDateTime::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
        // The arguments follow constructor order. The trailing null fills the
        // DefaultConstructorMarker slot, and exceptions thrown by the constructor come back
        // wrapped by reflection.
        return localConstructor.newInstance(
                insertionTimestamp,
                bic,
                commissionAmount,
                expenseAmount,
                totalAmount,
                debitDate,
                debitExecutionDate,
                valueDate,
                settlementDate,
                bankName,
                branchName,
                revocable,
                revoked,
                operationReference,
                uncertain,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: DatiEsecuzioneTalbeLor?) {
        // This adapter never writes a top-level null itself; the nullSafe() wrapper handles that
        // case before this method is reached.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including those whose value is null. The nullable adapters write a
        // null for them, and the writer's null settings decide whether the pair is emitted.
        writer.beginObject()
        writer.name("timestampInserimento")
        nullableOffsetDateTimeAdapter.toJson(writer, value.insertionTimestamp)
        writer.name("bic")
        nullableStringAdapter.toJson(writer, value.bic)
        writer.name("importoCommissioni")
        nullableDoubleAdapter.toJson(writer, value.commissionAmount)
        writer.name("importoSpese")
        nullableDoubleAdapter.toJson(writer, value.expenseAmount)
        writer.name("importoTotale")
        nullableDoubleAdapter.toJson(writer, value.totalAmount)
        writer.name("dataValrenex")
        nullableOffsetDateTimeAdapter.toJson(writer, value.debitDate)
        writer.name("dataEsecuzioneValrenex")
        nullableOffsetDateTimeAdapter.toJson(writer, value.debitExecutionDate)
        writer.name("dataValuta")
        nullableOffsetDateTimeAdapter.toJson(writer, value.valueDate)
        writer.name("dataRegolamento")
        nullableOffsetDateTimeAdapter.toJson(writer, value.settlementDate)
        writer.name("denominazioneBanca")
        nullableStringAdapter.toJson(writer, value.bankName)
        writer.name("denominazioneSportello")
        nullableStringAdapter.toJson(writer, value.branchName)
        writer.name("revocabile")
        nullableBooleanAdapter.toJson(writer, value.revocable)
        writer.name("revocato")
        nullableBooleanAdapter.toJson(writer, value.revoked)
        writer.name("riferimentoOperazione")
        nullableStringAdapter.toJson(writer, value.operationReference)
        writer.name("incerto")
        nullableBooleanAdapter.toJson(writer, value.uncertain)
        writer.endObject()
    }

    /**
     * This label identifies the adapter when it is printed, for example in debugging output or
     * error messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(DatiEsecuzioneTalbeLor)"
    }
}
