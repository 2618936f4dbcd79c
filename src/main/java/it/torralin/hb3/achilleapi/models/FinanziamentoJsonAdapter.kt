/*
 * Converts Finanziamento objects to and from JSON objects with Moshi over 16 named properties,
 * using the same scheme as FinanziamentoEstesoJsonAdapter. It has no durata key and none of the
 * seven keys that follow importoRateInMora there. fromJson gathers recognized keys into local
 * variables and a presence bitmask, then calls a defaults constructor found by reflection and
 * cached in constructorRef. toJson writes all 16 names in order. The key list, branch indexes, bit
 * positions and constructor parameters must stay in step.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

class FinanziamentoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Finanziamento>() {
    /**
     * Index i here is branch i and bit i in fromJson. Because durata is absent, every key from
     * taeg onward sits one position lower than in the extended list, so indexes cannot be copied
     * between the two adapters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "codiceRapporto",
        "progressivoRapporto",
        "capitaleResiduo",
        "importoStipula",
        "divisaStipula",
        "dataStipula",
        "formaTecnica",
        "tassoCorrente",
        "periodicita",
        "taeg",
        "dataProssimaScadenza",
        "importoProssimaScadenza",
        "numeroRateResidue",
        "importoRateResidue",
        "numeroRateInMora",
        "importoRateInMora",
    )

    /**
     * Delegate for the single Long? property, codiceRapporto.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "codiceRapporto")

    /**
     * Shared by progressivoRapporto, numeroRateResidue and numeroRateInMora.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "progressivoRapporto")

    /**
     * Shared by all seven Double? properties; a JSON null decodes to null because Moshi's boxed
     * Double adapter is null-safe.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "capitaleResiduo")

    /**
     * Shared by divisaStipula, formaTecnica and periodicita.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "divisaStipula")

    /**
     * Needs an OffsetDateTime adapter registered on the Moshi instance, since Moshi has none built
     * in; without one this lookup fails when the adapter is created.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataStipula")

    /**
     * Volatile cache of the constructor lookup, so a reference stored by one thread is seen by
     * others. Simultaneous first parses may each perform the lookup harmlessly.
     */
    @Volatile
    private var constructorRef: Constructor<Finanziamento>? = null

    /**
     * Starts every local at null and mask0 with all bits set. Each matched key stores its value
     * and clears its bit, so a bit still set after the loop marks a missing key.
     */
    override fun fromJson(reader: JsonReader): Finanziamento {
        var codiceRapporto: Long? = null
        var progressivoRapporto: Int? = null
        var capitaleResiduo: Double? = null
        var importoStipula: Double? = null
        var divisaStipula: String? = null
        var dataStipula: OffsetDateTime? = null
        var formaTecnica: String? = null
        var tassoCorrente: Double? = null
        var periodicita: String? = null
        var taeg: Double? = null
        var dataProssimaScadenza: OffsetDateTime? = null
        var importoProssimaScadenza: Double? = null
        var numeroRateResidue: Int? = null
        var importoRateResidue: Double? = null
        var numeroRateInMora: Int? = null
        var importoRateInMora: Double? = null
        // Only bits 0..15 are used; bits 16..31 stay set and match no parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice runs its branch twice, so the last value wins.
            when (reader.selectName(this.options)) {
                0 -> {
                    codiceRapporto = this.nullableLongAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit JSON null, so a present null
                    // overrides the declared default.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    progressivoRapporto = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    capitaleResiduo = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    importoStipula = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    divisaStipula = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    dataStipula = this.nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    formaTecnica = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    tassoCorrente = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    periodicita = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    // Bit 9 here, not bit 10 as in the extended adapter. Example: {"taeg":5.2}
                    // alone leaves mask0 = 0xFFFFFDFF, so only taeg is taken from JSON.
                    taeg = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    dataProssimaScadenza = this.nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    importoProssimaScadenza = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    numeroRateResidue = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }

                13 -> {
                    importoRateResidue = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }

                14 -> {
                    numeroRateInMora = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }

                15 -> {
                    // Last key, bit 15. Adding a key needs bit 16, a new branch and an options
                    // entry at index 16.
                    importoRateInMora = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        // Leaves the object so an enclosing parse can continue after it.
        reader.endObject()
        // The types must match the 16 constructor parameters in declaration order, followed by the
        // int mask and the marker; otherwise getDeclaredConstructor throws NoSuchMethodException.
        @Suppress("UNCHECKED_CAST")
        // Reflectively invokes the synthetic defaults constructor of the data class.
        // The constructor is cached to avoid repeated reflection lookups.
        val localConstructor: Constructor<Finanziamento> = this.constructorRef ?: Finanziamento::class.java.getDeclaredConstructor(
            Long::class.javaObjectType,
            Int::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            String::class.java,
            OffsetDateTime::class.java,
            String::class.java,
            Double::class.javaObjectType,
            String::class.java,
            Double::class.javaObjectType,
            OffsetDateTime::class.java,
            Double::class.javaObjectType,
            Int::class.javaObjectType,
            Double::class.javaObjectType,
            Int::class.javaObjectType,
            Double::class.javaObjectType,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also {
            // Only a successful lookup is cached; a failed one repeats on every parse.
            this.constructorRef = it
        }
        // The 16 values go in declaration order, mask0 selects which ones become defaults, and
        // null fills the marker slot. Constructor exceptions surface wrapped in
        // InvocationTargetException.
        return localConstructor.newInstance(
            codiceRapporto,
            progressivoRapporto,
            capitaleResiduo,
            importoStipula,
            divisaStipula,
            dataStipula,
            formaTecnica,
            tassoCorrente,
            periodicita,
            taeg,
            dataProssimaScadenza,
            importoProssimaScadenza,
            numeroRateResidue,
            importoRateResidue,
            numeroRateInMora,
            importoRateInMora,
            mask0,
            null
        )
    }

    /**
     * Emits all 16 names in the fixed order; null properties are written or dropped according to
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Finanziamento?) {
        if (value == null) {
            // Throws before anything is written, leaving the writer untouched.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("codiceRapporto")
        this.nullableLongAdapter.toJson(writer, value.codiceRapporto)

        writer.name("progressivoRapporto")
        this.nullableIntAdapter.toJson(writer, value.progressivoRapporto)

        writer.name("capitaleResiduo")
        this.nullableDoubleAdapter.toJson(writer, value.capitaleResiduo)

        writer.name("importoStipula")
        this.nullableDoubleAdapter.toJson(writer, value.importoStipula)

        writer.name("divisaStipula")
        this.nullableStringAdapter.toJson(writer, value.divisaStipula)

        writer.name("dataStipula")
        this.nullableOffsetDateTimeAdapter.toJson(writer, value.dataStipula)

        writer.name("formaTecnica")
        this.nullableStringAdapter.toJson(writer, value.formaTecnica)

        writer.name("tassoCorrente")
        this.nullableDoubleAdapter.toJson(writer, value.tassoCorrente)

        writer.name("periodicita")
        this.nullableStringAdapter.toJson(writer, value.periodicita)

        writer.name("taeg")
        this.nullableDoubleAdapter.toJson(writer, value.taeg)

        writer.name("dataProssimaScadenza")
        this.nullableOffsetDateTimeAdapter.toJson(writer, value.dataProssimaScadenza)

        writer.name("importoProssimaScadenza")
        this.nullableDoubleAdapter.toJson(writer, value.importoProssimaScadenza)

        writer.name("numeroRateResidue")
        this.nullableIntAdapter.toJson(writer, value.numeroRateResidue)

        writer.name("importoRateResidue")
        this.nullableDoubleAdapter.toJson(writer, value.importoRateResidue)

        writer.name("numeroRateInMora")
        this.nullableIntAdapter.toJson(writer, value.numeroRateInMora)

        writer.name("importoRateInMora")
        this.nullableDoubleAdapter.toJson(writer, value.importoRateInMora)

        // Each name above has exactly one value, as the writer requires before closing.
        writer.endObject()
    }

    /**
     * Label identifying the target type when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Finanziamento)"
}
