/*
 * Reads and writes StampaMovimento as a flat JSON object of 22 string fields through Moshi.
 * fromJson walks the object's keys and matches each one by position against the options table. It
 * stores the value in a local and clears that position's bit in mask0. It then passes all 22
 * locals plus the mask to Kotlin's default-arguments constructor of StampaMovimento, which is
 * found by reflection once and cached. toJson writes the same 22 keys in the same order from the
 * object's properties. The key order in options, the when branches, the bit values, the
 * constructor signature and the argument list must all stay in step with the data class.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only to obtain the string adapter and keeps no other reference to it.
 */
class StampaMovimentoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StampaMovimento>() {
    /**
     * A key's position in this list is the index that selectName returns, so entry 0 is
     * anagraficaOrdinante and entry 21 is descrizione. Reordering this list without reordering the
     * when branches would store values in the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "anagraficaOrdinante",
            "anagraficaBeneficiario",
            "codiceBicBeneficiario",
            "commissioni",
            "croOperazione",
            "dataValrenex",
            "dataInserimento",
            "dataRegolamento",
            "dataValuta",
            "dataValutaBanca",
            "divisa",
            "funzioneMovimento",
            "ibanBeneficiario",
            "importoMovimento",
            "intestazione",
            "motivazioneBonifico",
            "motivazioneMovimento",
            "rapporto",
            "statoMovimento",
            "tipoMovimento",
            "tipoReport",
            "descrizione",
        )

    /**
     * One adapter serves all 22 properties because each one is String?. The name passed here is
     * only the first property's.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "anagraficaOrdinante",
        )

    override fun toString(): String = "GeneratedJsonAdapter(StampaMovimento)"

    /**
     * Filled on the first decode and reused after that. Concurrent first decodes may each do the
     * lookup and overwrite this field with an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<StampaMovimento>? = null

    override fun fromJson(reader: JsonReader): StampaMovimento {
        // Starts with all 32 bits set, meaning every parameter takes its default, and bit n is
        // cleared when the key at index n is read. Example: a body with only commissioni (index 3)
        // and divisa (index 10) ends as -1 and ~0x8 and ~0x400 = 0xFFFFFBF7. Those two values come
        // from the JSON and the other 20 stay null.
        var mask0 = -1
        var anagraficaOrdinante: String? = null
        var anagraficaBeneficiario: String? = null
        var codiceBicBeneficiario: String? = null
        var commissioni: String? = null
        var croOperazione: String? = null
        var dataValrenex: String? = null
        var dataInserimento: String? = null
        var dataRegolamento: String? = null
        var dataValuta: String? = null
        var dataValutaBanca: String? = null
        var divisa: String? = null
        var funzioneMovimento: String? = null
        var ibanBeneficiario: String? = null
        var importoMovimento: String? = null
        var intestazione: String? = null
        var motivazioneBonifico: String? = null
        var motivazioneMovimento: String? = null
        var rapporto: String? = null
        var statoMovimento: String? = null
        var tipoMovimento: String? = null
        var tipoReport: String? = null
        var descrizione: String? = null
        reader.beginObject()
        // A key that appears twice is read twice. The later value overwrites the earlier one, and
        // the bit is simply cleared again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch follows the same pattern: decode with stringAdapter, then clear bit
                // 1 shl index. For example, index 13 (importoMovimento) clears 0x2000.
                0 -> {
                    anagraficaOrdinante = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    anagraficaBeneficiario = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    codiceBicBeneficiario = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    commissioni = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    croOperazione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    dataValrenex = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    dataInserimento = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    dataRegolamento = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    dataValuta = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    dataValutaBanca = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    divisa = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    funzioneMovimento = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    ibanBeneficiario = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    importoMovimento = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    intestazione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    motivazioneBonifico = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    motivazioneMovimento = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    rapporto = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    statoMovimento = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    tipoMovimento = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00080000.inv()
                }
                20 -> {
                    tipoReport = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }
                21 -> {
                    descrizione = stringAdapter.fromJson(reader)
                    // Bit 21 is the highest one used. Bits 22 to 31 stay set but match no
                    // constructor parameter.
                    mask0 = mask0 and 0x00200000.inv()
                }
                -1 -> {
                    // selectName returns -1 for any key outside options. Both the name and its
                    // whole value, nested or not, are consumed so the loop stays aligned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader ends up positioned after this object for any
        // caller parsing an enclosing structure.
        reader.endObject()
        // The parameter types must match the data class's synthetic constructor exactly: 22 String
        // slots, then the Int mask, then the DefaultConstructorMarker. Adding or removing a
        // property without updating this list makes getDeclaredConstructor throw
        // NoSuchMethodException.
        val localConstructor: Constructor<StampaMovimento> =
            this.constructorRef ?: StampaMovimento::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
        // Arguments follow the data class's declaration order, then the mask and a null marker. An
        // argument out of place would land in a neighbouring property without any error, since all
        // of them share the type String.
        return localConstructor.newInstance(
            anagraficaOrdinante,
            anagraficaBeneficiario,
            codiceBicBeneficiario,
            commissioni,
            croOperazione,
            dataValrenex,
            dataInserimento,
            dataRegolamento,
            dataValuta,
            dataValutaBanca,
            divisa,
            funzioneMovimento,
            ibanBeneficiario,
            importoMovimento,
            intestazione,
            motivazioneBonifico,
            motivazioneMovimento,
            rapporto,
            statoMovimento,
            tipoMovimento,
            tipoReport,
            descrizione,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: StampaMovimento?) {
        // A null value throws IllegalArgumentException with this message instead of writing
        // anything.
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        // Every property is written, null or not, in the same order as options. Whether null ones
        // actually appear in the output depends on the writer's serializeNulls setting.
        writer.name("anagraficaOrdinante")
        stringAdapter.toJson(writer, value.anagraficaOrdinante)
        writer.name("anagraficaBeneficiario")
        stringAdapter.toJson(writer, value.anagraficaBeneficiario)
        writer.name("codiceBicBeneficiario")
        stringAdapter.toJson(writer, value.codiceBicBeneficiario)
        writer.name("commissioni")
        stringAdapter.toJson(writer, value.commissioni)
        writer.name("croOperazione")
        stringAdapter.toJson(writer, value.croOperazione)
        writer.name("dataValrenex")
        stringAdapter.toJson(writer, value.dataValrenex)
        writer.name("dataInserimento")
        stringAdapter.toJson(writer, value.dataInserimento)
        writer.name("dataRegolamento")
        stringAdapter.toJson(writer, value.dataRegolamento)
        writer.name("dataValuta")
        stringAdapter.toJson(writer, value.dataValuta)
        writer.name("dataValutaBanca")
        stringAdapter.toJson(writer, value.dataValutaBanca)
        writer.name("divisa")
        stringAdapter.toJson(writer, value.divisa)
        writer.name("funzioneMovimento")
        stringAdapter.toJson(writer, value.funzioneMovimento)
        writer.name("ibanBeneficiario")
        stringAdapter.toJson(writer, value.ibanBeneficiario)
        writer.name("importoMovimento")
        stringAdapter.toJson(writer, value.importoMovimento)
        writer.name("intestazione")
        stringAdapter.toJson(writer, value.intestazione)
        writer.name("motivazioneBonifico")
        stringAdapter.toJson(writer, value.motivazioneBonifico)
        writer.name("motivazioneMovimento")
        stringAdapter.toJson(writer, value.motivazioneMovimento)
        writer.name("rapporto")
        stringAdapter.toJson(writer, value.rapporto)
        writer.name("statoMovimento")
        stringAdapter.toJson(writer, value.statoMovimento)
        writer.name("tipoMovimento")
        stringAdapter.toJson(writer, value.tipoMovimento)
        writer.name("tipoReport")
        stringAdapter.toJson(writer, value.tipoReport)
        writer.name("descrizione")
        stringAdapter.toJson(writer, value.descrizione)
        // Closes the object opened above. A property left out of this sequence would be dropped
        // from the output without any error.
        writer.endObject()
    }
}
