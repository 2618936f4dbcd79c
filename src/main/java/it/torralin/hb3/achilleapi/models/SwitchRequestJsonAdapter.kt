/*
 * Converts between a JSON object and a SwitchRequest using Moshi's streaming JsonReader and
 * JsonWriter. Reading fills one local variable per property and records in a bitmask which
 * optional properties appeared. It then builds the object through the Kotlin defaults constructor,
 * found by reflection and cached in constructorRef. Writing emits all nineteen names in a fixed
 * order. Both directions hand each value to a per-type adapter that is fetched once from the Moshi
 * instance when this adapter is built.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

@OptIn(ExperimentalStdlibApi::class)
@Suppress(
    "UNCHECKED_CAST",
    "REDUNDANT_PROJECTION",
    "RedundantExplicitType",
    "LocalVariableName",
    "RedundantVisibilityModifier"
)
/**
 * The Moshi instance is only used by the property initializers below to look up delegate adapters;
 * it is not stored.
 */
public class SwitchRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SwitchRequest>() {
    /**
     * selectName returns the index in this list. The when branches 0 to 18, the bit positions in
     * mask0 and the constructor parameter order must all stay aligned with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("switchTotale",
            "id",
            "codiceRapporto",
            "contoDossier",
            "operazione",
            "societa",
            "codiceFondo",
            "isinFondo",
            "codicePratica",
            "numQuote",
            "importoSwitch",
            "fondoRiferimento",
            "praticaRiferimento",
            "stato",
            "dataValuta",
            "checkConflittoInteressi",
            "checkAppropriatezza",
            "codiceEsito",
            "pgEsito")

    /**
     * Used only for the required switchTotale. fromJson still checks its result for null and
     * rejects it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "switchTotale")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "id")

    /**
     * javaObjectType requests the boxed Long adapter so that a JSON null can come back as null.
     * The same instance serves both codiceRapporto and contoDossier.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "codiceRapporto")

    private val operazioneAdapter: JsonAdapter<SwitchRequest.Operazione?> = moshi.adapter<SwitchRequest.Operazione?>(SwitchRequest.Operazione::class.java, emptySet(), "operazione")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "numQuote")

    /**
     * Moshi has no built-in adapter for OffsetDateTime. This lookup succeeds only if one was
     * registered on the Moshi instance; otherwise building this adapter throws.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java, emptySet(), "dataValuta")

    /**
     * Kept separate from booleanAdapter because these properties are boxed and optional, so null
     * is an accepted result.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "checkConflittoInteressi")

    @Volatile
    private var constructorRef: Constructor<SwitchRequest>? = null

    /**
     * Only a label for logs and debugging; it has no effect on parsing.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SwitchRequest").append(')')
    }

    /**
     * Fields may arrive in any order. Unknown names are skipped. A missing or null switchTotale
     * throws, while every other absent property gets its default.
     */
    override fun fromJson(reader: JsonReader): SwitchRequest {
        var switchTotale: Boolean? = null
        var id: String? = null
        var codiceRapporto: Long? = null
        var contoDossier: Long? = null
        var operazione: SwitchRequest.Operazione? = null
        var societa: String? = null
        var codiceFondo: String? = null
        var isinFondo: String? = null
        var codicePratica: String? = null
        var numQuote: Double? = null
        var importoSwitch: Double? = null
        var fondoRiferimento: String? = null
        var praticaRiferimento: String? = null
        var stato: String? = null
        var dataValuta: OffsetDateTime? = null
        var checkConflittoInteressi: Boolean? = null
        var checkAppropriatezza: Boolean? = null
        var codiceEsito: String? = null
        var pgEsito: String? = null
        // Bit i set means constructor parameter i takes its default. Starting from -1 (all bits
        // set), each optional property that is read clears its bit. Example:
        // {"switchTotale":true,"id":"x"} clears only bit 1, leaving 0xFFFFFFFD, so id comes from
        // the JSON and parameters 2 to 18 use their defaults. Bit 0 is never cleared, which does
        // not matter because switchTotale has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the name is not in options.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
                0 -> {
                    switchTotale = this.booleanAdapter.fromJson(reader)
                    // An explicit JSON null is caught here. A missing key is only caught at
                    // construction, with a different error from Util.missingProperty.
                    if (switchTotale == null) {
                        throw Util.unexpectedNull("switchTotale", "switchTotale", reader)
                    }
                }
                1 -> {
                    id = this.stringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null. Since the default is
                    // also null, an explicit null and an absent key give the same result.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    codiceRapporto = this.longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    contoDossier = this.longAdapter.fromJson(reader)
                    // 0xFFFFFFF7 is all ones except bit 3, which matches contoDossier's position
                    // as the fourth constructor parameter.
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    operazione = this.operazioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    societa = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    codiceFondo = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    isinFondo = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    codicePratica = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    numQuote = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    importoSwitch = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    fondoRiferimento = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    praticaRiferimento = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    stato = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    dataValuta = this.offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    checkConflittoInteressi = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    checkAppropriatezza = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }
                17 -> {
                    codiceEsito = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }
                18 -> {
                    pgEsito = this.stringAdapter.fromJson(reader)
                    // pgEsito is parameter 18 and clears bit 18 (0xFFFBFFFF). Bits 19 to 31 are
                    // never cleared because there are only nineteen properties.
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }
                else -> {
                }
            }
        }
        // Closing the object before construction means an unterminated object fails here, and it
        // leaves the reader positioned after the closing brace.
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<SwitchRequest> = this.constructorRef ?:
            SwitchRequest::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, String::class.java, Long::class.javaObjectType, Long::class.javaObjectType, SwitchRequest.Operazione::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Double::class.javaObjectType, Double::class.javaObjectType, String::class.java, String::class.java, String::class.java, OffsetDateTime::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments are the nineteen properties in declaration order, then mask0, then null
        // for the marker parameter. Their types must match the getDeclaredConstructor signature
        // above. If switchTotale never appeared, its elvis throws before newInstance runs.
        return localConstructor.newInstance(
            switchTotale ?: throw Util.missingProperty("switchTotale", "switchTotale", reader),
            id,
            codiceRapporto,
            contoDossier,
            operazione,
            societa,
            codiceFondo,
            isinFondo,
            codicePratica,
            numQuote,
            importoSwitch,
            fondoRiferimento,
            praticaRiferimento,
            stato,
            dataValuta,
            checkConflittoInteressi,
            checkAppropriatezza,
            codiceEsito,
            pgEsito,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SwitchRequest?) {
        if (value_ == null) {
            // A null value is refused rather than written as JSON null. Callers who need null
            // output must wrap this adapter with nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("switchTotale")
        this.booleanAdapter.toJson(writer, value_.switchTotale)
        writer.name("id")
        // Null properties still go through their adapter. Whether the name then appears in the
        // output depends on the writer's serializeNulls setting.
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("codiceRapporto")
        this.longAdapter.toJson(writer, value_.codiceRapporto)
        writer.name("contoDossier")
        this.longAdapter.toJson(writer, value_.contoDossier)
        writer.name("operazione")
        this.operazioneAdapter.toJson(writer, value_.operazione)
        writer.name("societa")
        this.stringAdapter.toJson(writer, value_.societa)
        writer.name("codiceFondo")
        this.stringAdapter.toJson(writer, value_.codiceFondo)
        writer.name("isinFondo")
        this.stringAdapter.toJson(writer, value_.isinFondo)
        writer.name("codicePratica")
        this.stringAdapter.toJson(writer, value_.codicePratica)
        writer.name("numQuote")
        this.doubleAdapter.toJson(writer, value_.numQuote)
        writer.name("importoSwitch")
        this.doubleAdapter.toJson(writer, value_.importoSwitch)
        writer.name("fondoRiferimento")
        this.stringAdapter.toJson(writer, value_.fondoRiferimento)
        writer.name("praticaRiferimento")
        this.stringAdapter.toJson(writer, value_.praticaRiferimento)
        writer.name("stato")
        this.stringAdapter.toJson(writer, value_.stato)
        writer.name("dataValuta")
        this.offsetDateTimeAdapter.toJson(writer, value_.dataValuta)
        writer.name("checkConflittoInteressi")
        this.nullableBooleanAdapter.toJson(writer, value_.checkConflittoInteressi)
        writer.name("checkAppropriatezza")
        this.nullableBooleanAdapter.toJson(writer, value_.checkAppropriatezza)
        writer.name("codiceEsito")
        this.stringAdapter.toJson(writer, value_.codiceEsito)
        writer.name("pgEsito")
        this.stringAdapter.toJson(writer, value_.pgEsito)
        writer.endObject()
    }
}
