/*
 * Converts MovimentoContabile objects to and from JSON objects for twenty nullable properties:
 * five OffsetDateTime, two Double and thirteen String. fromJson matches each name against the
 * options table, reads the value with the shared adapter for its type and clears that field's bit
 * in an int mask. It then passes the values and the mask to a constructor found by reflection and
 * cached, and the mask decides which arguments fall back to defaults. toJson writes all twenty
 * names back in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Moshi adapter for [MovimentoContabile]. Fields absent from the JSON keep their constructor
 * defaults, and unknown JSON fields are skipped.
 */
class MovimentoContabileJsonAdapter(moshi: Moshi) : JsonAdapter<MovimentoContabile>() {
    // All fields have defaults (`= null`), so the Kotlin constructor is synthetic
    // (args + int mask + DefaultConstructorMarker) — resolved reflectively, not callable directly.
    @Volatile
    private var constructorRef: Constructor<MovimentoContabile>? = null

    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches and the bit each one clears; inserting a name in the middle shifts every later
     * index.
     */
    private val options = JsonReader.Options.of(
        "dataInserimento", "dataValuta", "dataValrenex", "dataRegolamento", "dataValutaBanca",
        "importoMovimento", "commissioni",
        "divisa", "statoMovimento", "funzioneMovimento", "ibanBeneficiario", "intestazione",
        "rapporto", "anagraficaOrdinante", "anagraficaBeneficiario", "codiceBicBeneficiario",
        "motivazioneBonifico", "motivazioneMovimento", "croOperazione", "tipoMovimento",
    )

    /**
     * One adapter per value type is shared by all fields of that type, and the name argument only
     * labels lookup errors. Moshi has no built-in OffsetDateTime adapter, so construction fails
     * unless the Moshi instance was given one.
     */
    private val dateTimeAdapter = moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java, emptySet(), "dataInserimento")
    /**
     * javaObjectType requests java.lang.Double, so JSON null can be read and the values match the
     * constructor's boxed Double parameters.
     */
    private val doubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "importoMovimento")
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "divisa")

    /**
     * Fields may arrive in any order, and a repeated name overwrites the earlier value. An
     * explicit JSON null still clears that field's bit, so null is passed instead of the default.
     */
    override fun fromJson(reader: JsonReader): MovimentoContabile {
        var dataInserimento: OffsetDateTime? = null
        var dataValuta: OffsetDateTime? = null
        var dataValrenex: OffsetDateTime? = null
        var dataRegolamento: OffsetDateTime? = null
        var dataValutaBanca: OffsetDateTime? = null
        var importoMovimento: Double? = null
        var commissioni: Double? = null
        var divisa: String? = null
        var statoMovimento: String? = null
        var funzioneMovimento: String? = null
        var ibanBeneficiario: String? = null
        var intestazione: String? = null
        var rapporto: String? = null
        var anagraficaOrdinante: String? = null
        var anagraficaBeneficiario: String? = null
        var codiceBicBeneficiario: String? = null
        var motivazioneBonifico: String? = null
        var motivazioneMovimento: String? = null
        var croOperazione: String? = null
        var tipoMovimento: String? = null
        // A set bit means the matching constructor parameter takes its default value.
        var mask = -1

        // Throws JsonDataException if the next token is not the start of an object.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for names outside options without consuming them, so the -1
            // branch must skip the name before skipping the value.
            when (reader.selectName(options)) {
                // Branch n clears bit n. For a body with only dataInserimento and importoMovimento
                // the mask goes from -1 to -2 and then to -34, so every other parameter takes its
                // default.
                0 -> { dataInserimento = dateTimeAdapter.fromJson(reader); mask = mask and 0x1.inv() }
                1 -> { dataValuta = dateTimeAdapter.fromJson(reader); mask = mask and 0x2.inv() }
                2 -> { dataValrenex = dateTimeAdapter.fromJson(reader); mask = mask and 0x4.inv() }
                3 -> { dataRegolamento = dateTimeAdapter.fromJson(reader); mask = mask and 0x8.inv() }
                4 -> { dataValutaBanca = dateTimeAdapter.fromJson(reader); mask = mask and 0x10.inv() }
                5 -> { importoMovimento = doubleAdapter.fromJson(reader); mask = mask and 0x20.inv() }
                6 -> { commissioni = doubleAdapter.fromJson(reader); mask = mask and 0x40.inv() }
                7 -> { divisa = stringAdapter.fromJson(reader); mask = mask and 0x80.inv() }
                8 -> { statoMovimento = stringAdapter.fromJson(reader); mask = mask and 0x100.inv() }
                9 -> { funzioneMovimento = stringAdapter.fromJson(reader); mask = mask and 0x200.inv() }
                10 -> { ibanBeneficiario = stringAdapter.fromJson(reader); mask = mask and 0x400.inv() }
                11 -> { intestazione = stringAdapter.fromJson(reader); mask = mask and 0x800.inv() }
                12 -> { rapporto = stringAdapter.fromJson(reader); mask = mask and 0x1000.inv() }
                13 -> { anagraficaOrdinante = stringAdapter.fromJson(reader); mask = mask and 0x2000.inv() }
                14 -> { anagraficaBeneficiario = stringAdapter.fromJson(reader); mask = mask and 0x4000.inv() }
                15 -> { codiceBicBeneficiario = stringAdapter.fromJson(reader); mask = mask and 0x8000.inv() }
                16 -> { motivazioneBonifico = stringAdapter.fromJson(reader); mask = mask and 0x10000.inv() }
                17 -> { motivazioneMovimento = stringAdapter.fromJson(reader); mask = mask and 0x20000.inv() }
                18 -> { croOperazione = stringAdapter.fromJson(reader); mask = mask and 0x40000.inv() }
                19 -> { tipoMovimento = stringAdapter.fromJson(reader); mask = mask and 0x80000.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // The types must list the class's constructor parameters in declared order, then the int
        // mask and the DefaultConstructorMarker. Any mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException on the first read. Racing threads may both look it up, and
        // @Volatile publishes the stored reference.
        val localConstructor: Constructor<MovimentoContabile> = this.constructorRef
            ?: MovimentoContabile::class.java.getDeclaredConstructor(
                OffsetDateTime::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java,
                OffsetDateTime::class.java, OffsetDateTime::class.java,
                Double::class.javaObjectType, Double::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.java, DefaultConstructorMarker::class.java,
            ).also { this.constructorRef = it }

        // The trailing null fills the marker slot. An exception thrown by the constructor arrives
        // wrapped in InvocationTargetException.
        return localConstructor.newInstance(
            dataInserimento, dataValuta, dataValrenex, dataRegolamento, dataValutaBanca,
            importoMovimento, commissioni,
            divisa, statoMovimento, funzioneMovimento, ibanBeneficiario, intestazione,
            rapporto, anagraficaOrdinante, anagraficaBeneficiario, codiceBicBeneficiario,
            motivazioneBonifico, motivazioneMovimento, croOperazione, tipoMovimento,
            mask, null,
        )
    }

    /**
     * A null MovimentoContabile is rejected here; wrapping this adapter with nullSafe() writes
     * JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value: MovimentoContabile?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dataInserimento"); dateTimeAdapter.toJson(writer, value.dataInserimento)
        writer.name("dataValuta"); dateTimeAdapter.toJson(writer, value.dataValuta)
        writer.name("dataValrenex"); dateTimeAdapter.toJson(writer, value.dataValrenex)
        writer.name("dataRegolamento"); dateTimeAdapter.toJson(writer, value.dataRegolamento)
        writer.name("dataValutaBanca"); dateTimeAdapter.toJson(writer, value.dataValutaBanca)
        writer.name("importoMovimento"); doubleAdapter.toJson(writer, value.importoMovimento)
        writer.name("commissioni"); doubleAdapter.toJson(writer, value.commissioni)
        // The built-in String and Double adapters write null through nullValue, which drops the
        // pending name unless the writer has serializeNulls set, so those keys vanish from the
        // output.
        writer.name("divisa"); stringAdapter.toJson(writer, value.divisa)
        writer.name("statoMovimento"); stringAdapter.toJson(writer, value.statoMovimento)
        writer.name("funzioneMovimento"); stringAdapter.toJson(writer, value.funzioneMovimento)
        writer.name("ibanBeneficiario"); stringAdapter.toJson(writer, value.ibanBeneficiario)
        writer.name("intestazione"); stringAdapter.toJson(writer, value.intestazione)
        writer.name("rapporto"); stringAdapter.toJson(writer, value.rapporto)
        writer.name("anagraficaOrdinante"); stringAdapter.toJson(writer, value.anagraficaOrdinante)
        writer.name("anagraficaBeneficiario"); stringAdapter.toJson(writer, value.anagraficaBeneficiario)
        writer.name("codiceBicBeneficiario"); stringAdapter.toJson(writer, value.codiceBicBeneficiario)
        writer.name("motivazioneBonifico"); stringAdapter.toJson(writer, value.motivazioneBonifico)
        writer.name("motivazioneMovimento"); stringAdapter.toJson(writer, value.motivazioneMovimento)
        writer.name("croOperazione"); stringAdapter.toJson(writer, value.croOperazione)
        writer.name("tipoMovimento"); stringAdapter.toJson(writer, value.tipoMovimento)
        writer.endObject()
    }

    /**
     * Label returned when the adapter itself is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(MovimentoContabile)"
}
