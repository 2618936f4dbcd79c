/*
 * Turns a JSON object into a Cytenix and back, property by property. fromJson matches each key to
 * its index in the options table and reads the value with the adapter for that property's type.
 * For optional properties it also clears one bit of a mask. It then builds the object through a
 * cached reflective constructor that takes every value plus that mask, so properties whose key
 * never appeared keep their Kotlin defaults. toJson writes the same 31 keys in the same order,
 * using the adapters built once from the Moshi passed in.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import java.util.Objects

/**
 * Reads and writes Cytenix with its Italian JSON keys, mapped by position to the Kotlin properties.
 * Unknown keys are skipped. contoValrenex, beneficiario and dataInvio must be present and
 * non-null, and every other field may be absent or null.
 */
class CytenixJsonAdapter(moshi: Moshi) : JsonAdapter<Cytenix>() {
    /**
     * fromJson's when branches and its mask bits depend on the position of each name in this list,
     * because selectName returns that position. For the optional keys, from index 3 on, index i
     * clears bit i, which matches parameter position i in the constructor. Reordering or inserting
     * a name shifts every later branch and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contoValrenex",
        "beneficiario",
        "dataInvio",
        "id",
        "ibanBeneficiario",
        "contattoBeneficiario",
        "linguaOrdinante",
        "contattoOrdinante",
        "cognomeOrdinante",
        "nomeOrdinante",
        "idOrdinante",
        "aziendaOrdinante",
        "aziendaleOrdinante",
        "infoOrdinante",
        "causale",
        "importo",
        "descrizione",
        "idCytenix",
        "cro",
        "dataValuta",
        "statoBonifico",
        "infoAggiuntive",
        "bozza",
        "condivisione",
        "stato",
        "timestampInserimento",
        "inviato",
        "idBozzaCollegata",
        "pin",
        "numeroInvioCytenix",
        "reinoltra"
    )

    /**
     * Only contoValrenex uses this adapter. The other Long values, id and idBozzaCollegata, are
     * nullable and go through nullableLongAdapter, which is built on the boxed type.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "contoValrenex")

    /**
     * This looks up the same Java type as nullableStringAdapter. The difference lies only in the
     * Kotlin type and in fromJson, which rejects a null for beneficiario.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "beneficiario")

    /**
     * Moshi has no built-in adapter for OffsetDateTime, so the Moshi passed in must have one
     * registered, or constructing this adapter throws.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataInvio")

    /**
     * This one instance serves both id and idBozzaCollegata.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * This one instance serves every optional String property, from ibanBeneficiario through pin.
     * The name passed here belongs only to the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ibanBeneficiario")

    /**
     * This is shared by aziendaleOrdinante and reinoltra.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "aziendaleOrdinante")

    /**
     * Any JSON number is read into a Double, so an amount sent as 12.30 arrives as 12.3.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "importo")

    /**
     * This serves dataValuta and timestampInserimento, while dataInvio uses the non-null adapter.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataValuta")

    private val nullableBozzaAdapter: JsonAdapter<Bozza?> = moshi.adapter(Bozza::class.java, emptySet(), "bozza")

    /**
     * The element type comes from the parameterized type, so each list item is read with the
     * Condivisione adapter rather than as a generic map.
     */
    private val nullableListOfCondivisioneAdapter: JsonAdapter<List<Condivisione>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Condivisione::class.java), emptySet(), "condivisione")

    private val nullableInviatoAdapter: JsonAdapter<Inviato?> = moshi.adapter(Inviato::class.java, emptySet(), "inviato")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "numeroInvioCytenix")

    @Volatile
    private var cachedConstructor: Constructor<Cytenix>? = null

    /**
     * Required values are checked at two points. A JSON null sent for one of them fails at once,
     * while an absent key fails only when the result is built.
     */
    override fun fromJson(reader: JsonReader): Cytenix? {
        // beginObject throws if the next token is not an object, so a JSON null or an array at
        // this position fails instead of returning null.
        reader.beginObject()

        // A cleared bit tells the synthetic constructor that the property was read, so its default is skipped
        var mask0 = -1
        // Every local starts as null, so after the loop a null can mean either that the key was
        // absent or that it was sent as null. The mask tells these two cases apart.
        var contoValrenex: Long? = null
        var beneficiario: String? = null
        var dataInvio: OffsetDateTime? = null
        var id: Long? = null
        var ibanBeneficiario: String? = null
        var contattoBeneficiario: String? = null
        var linguaOrdinante: String? = null
        var contattoOrdinante: String? = null
        var cognomeOrdinante: String? = null
        var nomeOrdinante: String? = null
        var idOrdinante: String? = null
        var aziendaOrdinante: String? = null
        var aziendaleOrdinante: Boolean? = null
        var infoOrdinante: String? = null
        var causale: String? = null
        var importo: Double? = null
        var descrizione: String? = null
        var idCytenix: String? = null
        var cro: String? = null
        var dataValuta: OffsetDateTime? = null
        var statoBonifico: String? = null
        var infoAggiuntive: String? = null
        var bozza: Bozza? = null
        var condivisione: List<Condivisione>? = null
        var stato: String? = null
        var timestampInserimento: OffsetDateTime? = null
        var inviato: Inviato? = null
        var idBozzaCollegata: Long? = null
        var pin: String? = null
        var numeroInvioCytenix: Int? = null
        var reinoltra: Boolean? = null
        // A repeated key is read again and overwrites the earlier value. Its mask bit is already
        // cleared, so nothing else changes.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The value -1 means the name is not in options. Both the name and its whole
                    // value, including any nested object or array, are consumed so that the reader
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for this required key throws unexpectedNull immediately, before the
                // rest of the object is read.
                0 -> contoValrenex = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contoValrenex", "contoValrenex", reader)
                1 -> beneficiario = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("beneficiario", "beneficiario", reader)
                2 -> dataInvio = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataInvio", "dataInvio", reader)
                3 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    // This clears bit 3 only: -1 and 0xFFFFFFF7 gives 0xFFFFFFF7 (-9). The
                    // constructor then uses the value that was read, even a null, instead of id's
                    // default.
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    ibanBeneficiario = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    contattoBeneficiario = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    linguaOrdinante = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    contattoOrdinante = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    cognomeOrdinante = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    nomeOrdinante = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    idOrdinante = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    aziendaOrdinante = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    aziendaleOrdinante = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    infoOrdinante = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    causale = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    importo = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    descrizione = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }
                17 -> {
                    idCytenix = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }
                18 -> {
                    cro = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }
                19 -> {
                    dataValuta = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }
                20 -> {
                    statoBonifico = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }
                21 -> {
                    infoAggiuntive = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFDFFFFF.toInt()
                }
                22 -> {
                    bozza = nullableBozzaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFBFFFFF.toInt()
                }
                23 -> {
                    condivisione = nullableListOfCondivisioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFF7FFFFF.toInt()
                }
                24 -> {
                    stato = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFEFFFFFF.toInt()
                }
                25 -> {
                    timestampInserimento = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFDFFFFFF.toInt()
                }
                26 -> {
                    inviato = nullableInviatoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFBFFFFFF.toInt()
                }
                27 -> {
                    idBozzaCollegata = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xF7FFFFFF.toInt()
                }
                28 -> {
                    pin = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xEFFFFFFF.toInt()
                }
                29 -> {
                    // The boxed Int adapter rejects a number that is not a whole Int instead of
                    // truncating it.
                    numeroInvioCytenix = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xDFFFFFFF.toInt()
                }
                30 -> {
                    reinoltra = nullableBooleanAdapter.fromJson(reader)
                    // This clears bit 30, the highest bit used. Bits 0 to 31 fit in one Int mask,
                    // so a 33rd constructor parameter would need a second mask argument.
                    mask0 = mask0 and 0xBFFFFFFF.toInt()
                }
            }
        }
        reader.endObject()
        // The volatile field is read once into a local, so the null check and the later use see
        // the same value.
        var localConstructor = this.cachedConstructor
        if (localConstructor == null) {
            // The types must match Cytenix's constructor parameter list exactly and in order. After
            // them come the Int mask and the marker type that identifies the defaults-aware
            // constructor. Adding, removing or retyping a property means updating this list, the
            // newInstance arguments and the mask bits together.
            localConstructor = Cytenix::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                OffsetDateTime::class.java,
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                OffsetDateTime::class.java,
                String::class.java,
                String::class.java,
                Bozza::class.java,
                List::class.java,
                String::class.java,
                OffsetDateTime::class.java,
                Inviato::class.java,
                Long::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.cachedConstructor = localConstructor
        }
        // Arguments are evaluated in order, so the first missing key among contoValrenex,
        // beneficiario and dataInvio is the one reported. The trailing null fills the marker
        // parameter. For example, JSON holding only the three required keys leaves mask0 at -1, so
        // every optional property takes its declared default.
        val result = localConstructor.newInstance(
            contoValrenex ?: throw Util.missingProperty("contoValrenex", "contoValrenex", reader),
            beneficiario ?: throw Util.missingProperty("beneficiario", "beneficiario", reader),
            dataInvio ?: throw Util.missingProperty("dataInvio", "dataInvio", reader),
            id,
            ibanBeneficiario,
            contattoBeneficiario,
            linguaOrdinante,
            contattoOrdinante,
            cognomeOrdinante,
            nomeOrdinante,
            idOrdinante,
            aziendaOrdinante,
            aziendaleOrdinante,
            infoOrdinante,
            causale,
            importo,
            descrizione,
            idCytenix,
            cro,
            dataValuta,
            statoBonifico,
            infoAggiuntive,
            bozza,
            condivisione,
            stato,
            timestampInserimento,
            inviato,
            idBozzaCollegata,
            pin,
            numeroInvioCytenix,
            reinoltra,
            mask0,
            null
        )
        return result
    }

    /**
     * Keys are written in the same order as options and the constructor. Unless serializeNulls is
     * on, JsonWriter drops a name whose value is null, so null optional properties are left out of
     * the output by default.
     */
    override fun toJson(writer: JsonWriter, value_: Cytenix?) {
        // A null Cytenix throws NullPointerException here instead of writing JSON null.
        val value = Objects.requireNonNull<Cytenix>(value_, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // The three required properties go through the non-null adapters, matching the reads in
        // fromJson that reject null.
        writer.name("contoValrenex")
        longAdapter.toJson(writer, value.contoValrenex)

        writer.name("beneficiario")
        stringAdapter.toJson(writer, value.beneficiario)

        writer.name("dataInvio")
        offsetDateTimeAdapter.toJson(writer, value.dataInvio)

        writer.name("id")
        nullableLongAdapter.toJson(writer, value.id)

        writer.name("ibanBeneficiario")
        nullableStringAdapter.toJson(writer, value.ibanBeneficiario)

        writer.name("contattoBeneficiario")
        nullableStringAdapter.toJson(writer, value.contattoBeneficiario)

        writer.name("linguaOrdinante")
        nullableStringAdapter.toJson(writer, value.linguaOrdinante)

        writer.name("contattoOrdinante")
        nullableStringAdapter.toJson(writer, value.contattoOrdinante)

        writer.name("cognomeOrdinante")
        nullableStringAdapter.toJson(writer, value.cognomeOrdinante)

        writer.name("nomeOrdinante")
        nullableStringAdapter.toJson(writer, value.nomeOrdinante)

        writer.name("idOrdinante")
        nullableStringAdapter.toJson(writer, value.idOrdinante)

        writer.name("aziendaOrdinante")
        nullableStringAdapter.toJson(writer, value.aziendaOrdinante)

        writer.name("aziendaleOrdinante")
        nullableBooleanAdapter.toJson(writer, value.aziendaleOrdinante)

        writer.name("infoOrdinante")
        nullableStringAdapter.toJson(writer, value.infoOrdinante)

        writer.name("causale")
        nullableStringAdapter.toJson(writer, value.causale)

        writer.name("importo")
        nullableDoubleAdapter.toJson(writer, value.importo)

        writer.name("descrizione")
        nullableStringAdapter.toJson(writer, value.descrizione)

        writer.name("idCytenix")
        nullableStringAdapter.toJson(writer, value.idCytenix)

        writer.name("cro")
        nullableStringAdapter.toJson(writer, value.cro)

        writer.name("dataValuta")
        nullableOffsetDateTimeAdapter.toJson(writer, value.dataValuta)

        writer.name("statoBonifico")
        nullableStringAdapter.toJson(writer, value.statoBonifico)

        writer.name("infoAggiuntive")
        nullableStringAdapter.toJson(writer, value.infoAggiuntive)

        writer.name("bozza")
        // Nested values are written by their own adapters, so Bozza, the Condivisione list and
        // Inviato follow whatever rules those adapters keep.
        nullableBozzaAdapter.toJson(writer, value.bozza)

        writer.name("condivisione")
        nullableListOfCondivisioneAdapter.toJson(writer, value.condivisione)

        writer.name("stato")
        nullableStringAdapter.toJson(writer, value.stato)

        writer.name("timestampInserimento")
        nullableOffsetDateTimeAdapter.toJson(writer, value.timestampInserimento)

        writer.name("inviato")
        nullableInviatoAdapter.toJson(writer, value.inviato)

        writer.name("idBozzaCollegata")
        nullableLongAdapter.toJson(writer, value.idBozzaCollegata)

        writer.name("pin")
        nullableStringAdapter.toJson(writer, value.pin)

        writer.name("numeroInvioCytenix")
        nullableIntAdapter.toJson(writer, value.numeroInvioCytenix)

        writer.name("reinoltra")
        nullableBooleanAdapter.toJson(writer, value.reinoltra)

        writer.endObject()
    }

    override fun toString(): String {
        // This returns a fixed label naming the target type, and it carries no adapter state.
        return "GeneratedJsonAdapter(Cytenix)"
    }
}
