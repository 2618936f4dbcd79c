/*
 * Converts FinanziamentoEsteso objects to and from JSON objects with Moshi, covering 24 named
 * properties through one delegate adapter per value type. Reading stores each known key in a local
 * variable and records in an int bitmask which keys appeared. It then builds the object through a
 * Kotlin defaults constructor, found by reflection and cached in constructorRef, so absent keys
 * take the class's declared defaults. Writing emits all 24 names in a fixed order, each followed
 * by its delegate's output. The key list, the when branches, the bit positions and the constructor
 * parameter order must all stay aligned.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Takes a Moshi instance and requests every delegate adapter from it once, when the properties
 * below are initialised, then reuses those delegates for every read and write.
 */
class FinanziamentoEstesoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FinanziamentoEsteso>() {
    /**
     * Keys in index order: selectName returns the position of the matched key, so entry i must
     * match when branch i and bit i of mask0 in fromJson. Reordering or inserting a key without
     * shifting both breaks that mapping.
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
        "durata",
        "taeg",
        "dataProssimaScadenza",
        "importoProssimaScadenza",
        "numeroRateResidue",
        "importoRateResidue",
        "numeroRateInMora",
        "importoRateInMora",
        "numeroRatePagate",
        "rate",
        "totaleEuro",
        "totaleInteressi",
        "interessiResidui",
        "interessiVersati",
        "totaleOneri",
    )

    /**
     * Delegate for the single Long? property; the property name passed last only labels the
     * lookup.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "codiceRapporto")

    /**
     * Shared by all five Int? properties (progressivoRapporto, durata, numeroRateResidue,
     * numeroRateInMora, numeroRatePagate), not only the one named in the lookup.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "progressivoRapporto")

    /**
     * Shared by all twelve Double? properties; Moshi's boxed Double adapter is null-safe, so an
     * explicit JSON null decodes to null instead of failing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "capitaleResiduo")

    /**
     * Shared by divisaStipula, formaTecnica and periodicita.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "divisaStipula")

    /**
     * Used for dataStipula and dataProssimaScadenza. Moshi has no built-in OffsetDateTime adapter,
     * so one must be registered on the Moshi instance, otherwise this lookup fails while the
     * adapter is being constructed.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataStipula")

    /**
     * Built from the parameterized List<RataFinanziamento> type, so each element is decoded by the
     * adapter Moshi resolves for RataFinanziamento instead of as an untyped map.
     */
    private val nullableListOfRataFinanziamentoAdapter:
        JsonAdapter<List<RataFinanziamento>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RataFinanziamento::class.java), emptySet(), "rate")

    /**
     * Holds the result of the reflective constructor lookup. It is volatile so that a reference
     * stored by one thread's first parse is visible to later parses on other threads. Two first
     * parses running at once may both do the lookup, and each stores a usable constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FinanziamentoEsteso>? = null

    /**
     * Each property local starts as null. Each recognized key both stores its decoded value and
     * clears its bit in mask0, so after the loop a set bit means that key never appeared.
     */
    override fun fromJson(reader: JsonReader): FinanziamentoEsteso {
        var codiceRapporto: Long? = null
        var progressivoRapporto: Int? = null
        var capitaleResiduo: Double? = null
        var importoStipula: Double? = null
        var divisaStipula: String? = null
        var dataStipula: OffsetDateTime? = null
        var formaTecnica: String? = null
        var tassoCorrente: Double? = null
        var periodicita: String? = null
        var durata: Int? = null
        var taeg: Double? = null
        var dataProssimaScadenza: OffsetDateTime? = null
        var importoProssimaScadenza: Double? = null
        var numeroRateResidue: Int? = null
        var importoRateResidue: Double? = null
        var numeroRateInMora: Int? = null
        var importoRateInMora: Double? = null
        var numeroRatePagate: Int? = null
        var rate: List<RataFinanziamento>? = null
        var totaleEuro: Double? = null
        var totaleInteressi: Double? = null
        var interessiResidui: Double? = null
        var interessiVersati: Double? = null
        var totaleOneri: Double? = null
        // Bit i (0..23) stands for the key at options index i. The value -1 sets all 32 bits; bits
        // 24..31 are never cleared and match no parameter.
        var mask0 = -1
        reader.beginObject()
        // Keys may arrive in any order because matching is by name, not by position.
        while (reader.hasNext()) {
            // A repeated key runs its branch again, so the later value overwrites the earlier one
            // and its bit is cleared again.
            when (reader.selectName(this.options)) {
                0 -> {
                    codiceRapporto = this.nullableLongAdapter.fromJson(reader)
                    // Clearing bit 0 marks codiceRapporto as present even when its JSON value was
                    // null, so the constructor receives that null rather than the declared
                    // default.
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
                    durata = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    taeg = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    dataProssimaScadenza = this.nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    importoProssimaScadenza = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }

                13 -> {
                    numeroRateResidue = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }

                14 -> {
                    importoRateResidue = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }

                15 -> {
                    numeroRateInMora = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }

                16 -> {
                    importoRateInMora = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }

                17 -> {
                    numeroRatePagate = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }

                18 -> {
                    // Example: if the JSON holds only codiceRapporto and rate, mask0 ends as -1
                    // with bits 0 and 18 cleared, which is 0xFFFBFFFE. Those two properties take
                    // the values read, and the other 22 take their defaults.
                    rate = this.nullableListOfRataFinanziamentoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }

                19 -> {
                    totaleEuro = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }

                20 -> {
                    totaleInteressi = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }

                21 -> {
                    interessiResidui = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFDFFFFF.toInt()
                }

                22 -> {
                    interessiVersati = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFBFFFFF.toInt()
                }

                23 -> {
                    totaleOneri = this.nullableDoubleAdapter.fromJson(reader)
                    // Last key, bit 23. A new key would need bit 24, its own when branch and a
                    // matching options entry.
                    mask0 = mask0 and 0xFF7FFFFF.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped as well, so the reader ends up on the next name;
                    // skipping only the name would leave it on the unknown value.
                    reader.skipValue()
                }
            }
        }
        // Must follow the loop so the reader leaves this object and any enclosing parse resumes
        // after its closing brace.
        reader.endObject()
        // The parameter types must list the 24 properties in declaration order as boxed types,
        // then the int mask, then the marker. Any mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException on the first parse.
        @Suppress("UNCHECKED_CAST")
        // Reflectively invokes the synthetic defaults constructor of the data class.
        // The constructor is cached to avoid repeated reflection lookups.
        val localConstructor: Constructor<FinanziamentoEsteso> = this.constructorRef ?: FinanziamentoEsteso::class.java.getDeclaredConstructor(
            Long::class.javaObjectType,
            Int::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            String::class.java,
            OffsetDateTime::class.java,
            String::class.java,
            Double::class.javaObjectType,
            String::class.java,
            Int::class.javaObjectType,
            Double::class.javaObjectType,
            OffsetDateTime::class.java,
            Double::class.javaObjectType,
            Int::class.javaObjectType,
            Double::class.javaObjectType,
            Int::class.javaObjectType,
            Double::class.javaObjectType,
            Int::class.javaObjectType,
            List::class.java,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also {
            // Runs only after a successful lookup, so a failed lookup is tried again on the next
            // call.
            this.constructorRef = it
        }
        // Arguments follow the constructor's order. mask0 tells the constructor which of them to
        // replace with defaults, and the trailing null fills the marker parameter. An exception
        // thrown inside the constructor arrives wrapped in InvocationTargetException.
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
            durata,
            taeg,
            dataProssimaScadenza,
            importoProssimaScadenza,
            numeroRateResidue,
            importoRateResidue,
            numeroRateInMora,
            importoRateInMora,
            numeroRatePagate,
            rate,
            totaleEuro,
            totaleInteressi,
            interessiResidui,
            interessiVersati,
            totaleOneri,
            mask0,
            null
        )
    }

    /**
     * Writes each property name in the same fixed order, followed by its delegate's value. Whether
     * null properties appear as JSON null or are dropped depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: FinanziamentoEsteso?) {
        if (value == null) {
            // Rejects a null object before beginObject, so nothing is written for it.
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

        writer.name("durata")
        this.nullableIntAdapter.toJson(writer, value.durata)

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

        writer.name("numeroRatePagate")
        this.nullableIntAdapter.toJson(writer, value.numeroRatePagate)

        writer.name("rate")
        // The list delegate writes each RataFinanziamento element through its own resolved
        // adapter, in list order.
        this.nullableListOfRataFinanziamentoAdapter.toJson(writer, value.rate)

        writer.name("totaleEuro")
        this.nullableDoubleAdapter.toJson(writer, value.totaleEuro)

        writer.name("totaleInteressi")
        this.nullableDoubleAdapter.toJson(writer, value.totaleInteressi)

        writer.name("interessiResidui")
        this.nullableDoubleAdapter.toJson(writer, value.interessiResidui)

        writer.name("interessiVersati")
        this.nullableDoubleAdapter.toJson(writer, value.interessiVersati)

        writer.name("totaleOneri")
        this.nullableDoubleAdapter.toJson(writer, value.totaleOneri)

        // Every name above has been followed by exactly one value, which the writer requires
        // before it closes the object.
        writer.endObject()
    }

    /**
     * Fixed label naming the target type, shown wherever the adapter is printed, for example in
     * logs or while debugging.
     */
    override fun toString(): String = "GeneratedJsonAdapter(FinanziamentoEsteso)"
}
