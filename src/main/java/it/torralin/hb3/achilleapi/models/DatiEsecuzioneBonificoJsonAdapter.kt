/*
 * Converts between JSON objects and DatiEsecuzioneBonifico through Moshi. It gets one adapter per
 * value type from the Moshi instance once and reuses it for every property of that type. Reading
 * matches each name against a fixed options table, keeps the value in a local, and records in a
 * bit mask which of the fifteen properties appeared. The values and the mask then go to the Kotlin
 * default-arguments constructor, which is looked up by reflection once and cached. Writing emits
 * all fifteen names in table order, taking the values from differently named properties of the
 * object.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import java.util.Objects

class DatiEsecuzioneBonificoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DatiEsecuzioneBonifico>() {

    /**
     * Positions in this table are the indexes selectName returns, and index i matches bit i of the
     * mask in fromJson. Reordering or inserting names means shifting the mask constants and the
     * constructor arguments to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cro", 
        "timestampInserimento", 
        "bic", 
        "importoCommissioni",
        "importoTotale", 
        "dataValrenex", 
        "dataEsecuzioneValrenex",
        "dataValuta", 
        "dataRegolamento", 
        "denominazioneBanca",
        "denominazioneSportello", 
        "revocabile", 
        "riferimentoOperazione",
        "dataContabile", 
        "urgente"
    )

    /**
     * Shared by cro, bic, the two denominazione names and riferimentoOperazione; the last argument
     * names only the first property that uses it.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, 
        emptySet(), 
        "cro"
    )

    /**
     * Shared by all six date-time properties. Moshi has no built-in adapter for java.time types,
     * so the Moshi instance must have one registered or this lookup throws when the adapter is
     * constructed.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(
        OffsetDateTime::class.java, 
        emptySet(), 
        "timestampInserimento"
    )

    /**
     * Boxed Double type, so a JSON null reads as null; shared by importoCommissioni and
     * importoTotale.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, 
        emptySet(), 
        "importoCommissioni"
    )

    /**
     * Boxed Boolean type, shared by revocabile and urgente.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, 
        emptySet(), 
        "revocabile"
    )

    /**
     * Caches the reflected constructor; concurrent first calls may each look it up and overwrite
     * the field with an equal value.
     */
    @Volatile
    private var constructorRef: Constructor<DatiEsecuzioneBonifico>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DatiEsecuzioneBonifico)"

    override fun fromJson(reader: JsonReader): DatiEsecuzioneBonifico {
        return reader.run {
            // Starts with all 32 bits set, meaning every parameter takes its default, and each
            // matched name clears its own bit. For example, a body holding only cro and bic clears
            // bits 0 and 2, leaving 0xfffffffa, so the other thirteen parameters get their
            // declared defaults.
            var mask0 = -1
            var cro: String? = null
            var timestampInserimento: OffsetDateTime? = null
            var bic: String? = null
            var importoCommissioni: Double? = null
            var importoTotale: Double? = null
            var dataValrenex: OffsetDateTime? = null
            var dataEsecuzioneValrenex: OffsetDateTime? = null
            var dataValuta: OffsetDateTime? = null
            var dataRegolamento: OffsetDateTime? = null
            var denominazioneBanca: String? = null
            var denominazioneSportello: String? = null
            var revocabile: Boolean? = null
            var riferimentoOperazione: String? = null
            var dataContabile: OffsetDateTime? = null
            var urgente: Boolean? = null

            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        cro = stringAdapter.fromJson(this)
                        // A name present with a JSON null still clears its bit, so the constructor
                        // receives null rather than the declared default.
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    1 -> {
                        timestampInserimento = offsetDateTimeAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                    2 -> {
                        bic = stringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                    3 -> {
                        importoCommissioni = nullableDoubleAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }
                    4 -> {
                        importoTotale = nullableDoubleAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffffef.toInt()
                    }
                    5 -> {
                        dataValrenex = offsetDateTimeAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffffdf.toInt()
                    }
                    6 -> {
                        dataEsecuzioneValrenex = offsetDateTimeAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffffbf.toInt()
                    }
                    7 -> {
                        dataValuta = offsetDateTimeAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffff7f.toInt()
                    }
                    8 -> {
                        dataRegolamento = offsetDateTimeAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffeff.toInt()
                    }
                    9 -> {
                        denominazioneBanca = stringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffdff.toInt()
                    }
                    10 -> {
                        denominazioneSportello = stringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffbff.toInt()
                    }
                    11 -> {
                        revocabile = nullableBooleanAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffff7ff.toInt()
                    }
                    12 -> {
                        riferimentoOperazione = stringAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffefff.toInt()
                    }
                    13 -> {
                        dataContabile = offsetDateTimeAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffdfff.toInt()
                    }
                    14 -> {
                        urgente = nullableBooleanAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffbfff.toInt()
                    }
                    -1 -> {
                        // selectName returns -1 for names not in the table without consuming them,
                        // so the name and then its whole value are skipped, and unknown keys are
                        // ignored.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()

            // The parameter list is the fifteen property types in table order, then the Int mask
            // and the default-constructor marker. It must match the class's constructor exactly or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<DatiEsecuzioneBonifico> = 
                constructorRef
                    ?: DatiEsecuzioneBonifico::class.java.getDeclaredConstructor(
                        String::class.java,
                        OffsetDateTime::class.java,
                        String::class.java,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        OffsetDateTime::class.java,
                        OffsetDateTime::class.java,
                        OffsetDateTime::class.java,
                        OffsetDateTime::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        OffsetDateTime::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        constructorRef = it
                    }

            // The final null fills the marker parameter; reflection wraps any exception thrown by
            // the constructor in InvocationTargetException.
            localConstructor.newInstance(
                cro,
                timestampInserimento,
                bic,
                importoCommissioni,
                importoTotale,
                dataValrenex,
                dataEsecuzioneValrenex,
                dataValuta,
                dataRegolamento,
                denominazioneBanca,
                denominazioneSportello,
                revocabile,
                riferimentoOperazione,
                dataContabile,
                urgente,
                mask0,
                null
            )
        }
    }

    /**
     * Throws NullPointerException for a null value, so callers that need null output wrap the
     * adapter with nullSafe. Each name is written before its value, in table order, with values
     * read from croCode, insertionTimestamp and the other differently named properties.
     */
    override fun toJson(writer: JsonWriter, value: DatiEsecuzioneBonifico?) {
        val v = Objects.requireNonNull<DatiEsecuzioneBonifico>(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.run {
            beginObject()
            name("cro")
            stringAdapter.toJson(this, v.croCode)
            name("timestampInserimento")
            offsetDateTimeAdapter.toJson(this, v.insertionTimestamp)
            name("bic")
            stringAdapter.toJson(this, v.bic)
            name("importoCommissioni")
            nullableDoubleAdapter.toJson(this, v.commissionAmount)
            name("importoTotale")
            nullableDoubleAdapter.toJson(this, v.totalAmount)
            name("dataValrenex")
            offsetDateTimeAdapter.toJson(this, v.debitDate)
            name("dataEsecuzioneValrenex")
            offsetDateTimeAdapter.toJson(this, v.debitExecutionDate)
            name("dataValuta")
            offsetDateTimeAdapter.toJson(this, v.valueDate)
            name("dataRegolamento")
            offsetDateTimeAdapter.toJson(this, v.settlementDate)
            name("denominazioneBanca")
            stringAdapter.toJson(this, v.bankName)
            name("denominazioneSportello")
            stringAdapter.toJson(this, v.branchName)
            name("revocabile")
            nullableBooleanAdapter.toJson(this, v.revocable)
            name("riferimentoOperazione")
            stringAdapter.toJson(this, v.operationReference)
            name("dataContabile")
            offsetDateTimeAdapter.toJson(this, v.accountingDate)
            name("urgente")
            nullableBooleanAdapter.toJson(this, v.urgent)
            endObject()
        }
    }
}
