/*
 * Converts MandatoSDDControlloRichiesta to and from JSON. fromJson reads the object once, matches
 * each name against options, keeps values in locals and clears one bit of mask0 for each optional
 * property seen. It then builds the instance through Kotlin's synthetic defaults constructor,
 * which is found by reflection once and cached in constructorRef. toJson writes all twenty
 * properties in declaration order through the same delegate adapters, which are resolved once from
 * the Moshi passed in.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import it.torralin.hb3.achilleapi.models.MandatoSDDControlloRichiesta.Schema
import it.torralin.hb3.achilleapi.models.MandatoSDDControlloRichiesta.TipoRelazione
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class MandatoSDDControlloRichiestaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MandatoSDDControlloRichiesta>() {

    /**
     * A name's position here is the index selectName returns. The when branches in fromJson, and
     * the rule that index n maps to mask bit n, depend on this order matching the constructor's
     * parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contoValrenex", "schema", "codiceIdentificativoCreditore", "codiceMandato", "tipoRelazione", "dataFirma", "ibanDebitore", "bicDebitore", "nominativoDebitore", "indirizzoDebitore", "codiceFiscale", "codiceIdentificativoDebitore", "codiceContratto", "nominativoCreditore", "indirizzoCreditore", "nomeDebitoreFinale", "codiceIdentificativoDebitoreFinale", "nomeCreditoreFinale", "codiceIdentificativoCreditoreFinale", "condivisione")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(kotlin.Long::class.javaPrimitiveType!!, emptySet(), "contoValrenex")

    private val schemaAdapter: JsonAdapter<Schema> = moshi.adapter(Schema::class.java, emptySet(), "schema")

    /**
     * Shared by both required string properties; fromJson turns a JSON null for either into an
     * exception instead of passing it on.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "codiceIdentificativoCreditore")

    private val nullableTipoRelazioneAdapter: JsonAdapter<TipoRelazione?> = moshi.adapter(TipoRelazione::class.java, emptySet(), "tipoRelazione")

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataFirma")

    /**
     * One adapter serves all thirteen optional string properties (indexes 6 to 18); the name given
     * is only the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ibanDebitore")

    /**
     * The element type is built with Types.newParameterizedType because a List class literal
     * carries no type argument at run time.
     */
    private val nullableListOfCondivisioneAdapter: JsonAdapter<List<Condivisione>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, Condivisione::class.java), emptySet(), "condivisione")

    @Volatile
    private var constructorRef: Constructor<MandatoSDDControlloRichiesta>? = null

    override fun fromJson(reader: JsonReader): MandatoSDDControlloRichiesta? {
        // The field is read once into a local, so this call works with one value even if another
        // thread stores constructorRef meanwhile.
        var localConstructorRef = constructorRef
        var debitAccount: Long? = null
        var schema: Schema? = null
        var creditorIdentifier: String? = null
        var mandateCode: String? = null
        var relationType: TipoRelazione? = null
        var signatureDate: OffsetDateTime? = null
        var debtorIban: String? = null
        var debtorBic: String? = null
        var debtorName: String? = null
        var debtorAddress: String? = null
        var fiscalCode: String? = null
        var debtorIdentifier: String? = null
        var contractCode: String? = null
        var creditorName: String? = null
        var creditorAddress: String? = null
        var finalDebtorName: String? = null
        var finalDebtorIdentifier: String? = null
        var finalCreditorName: String? = null
        var finalCreditorIdentifier: String? = null
        var shares: List<Condivisione>? = null
        // The value -1 has all 32 bits set, meaning every parameter starts as "use the default",
        // with bit n standing for parameter n. Bits 0 to 3 are never cleared, because those
        // parameters have no default and their passed value is always used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                        // selectName gives -1 for a name not in options. The name and its whole
                        // value, nested objects and arrays included, are skipped, so unknown
                        // properties are ignored.
                        reader.skipName()
                        reader.skipValue()
                    }
                // If a key appears twice, the later value overwrites the earlier one. This holds
                // in every branch.
                0 -> debitAccount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contoValrenex", "contoValrenex", reader)
                1 -> schema = schemaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("schema", "schema", reader)
                2 -> creditorIdentifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codiceIdentificativoCreditore", "codiceIdentificativoCreditore", reader)
                3 -> mandateCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codiceMandato", "codiceMandato", reader)
                4 -> {
                    relationType = nullableTipoRelazioneAdapter.fromJson(reader)
                    // 0xFFFFFFEF is -1 with bit 4 (16) cleared, marking tipoRelazione as supplied
                    // even when its JSON value was null. Example: if only tipoRelazione and
                    // dataFirma appear, mask0 = -1 & ~16 & ~32 = 0xFFFFFFCF, which is -49.
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    signatureDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    debtorIban = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    debtorBic = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    debtorName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    debtorAddress = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    fiscalCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    debtorIdentifier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    contractCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    creditorName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    creditorAddress = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    finalDebtorName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    finalDebtorIdentifier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }
                17 -> {
                    finalCreditorName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }
                18 -> {
                    finalCreditorIdentifier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }
                19 -> {
                    shares = nullableListOfCondivisioneAdapter.fromJson(reader)
                    // condivisione is index 19, so bit 19 (0x80000) is cleared. All twenty
                    // parameters fit in one Int, which is why the constructor takes a single mask.
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for the caller.
        reader.endObject()
        // Reflection instantiation
        if (localConstructorRef == null) {
            // The signature is the twenty property types in order, then an Int mask and the
            // DefaultConstructorMarker type. This is the constructor Kotlin emits for a class with
            // default parameter values.
            localConstructorRef = MandatoSDDControlloRichiesta::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Schema::class.java, String::class.java, String::class.java, TipoRelazione::class.java, OffsetDateTime::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructorRef
        }
        // Absent required properties are detected only here, after the whole object has been read,
        // because properties may arrive in any order. The trailing null fills the marker slot.
        val _constructorResult = localConstructorRef!!.newInstance(
            debitAccount ?: throw Util.missingProperty("contoValrenex", "contoValrenex", reader),
            schema ?: throw Util.missingProperty("schema", "schema", reader),
            creditorIdentifier ?: throw Util.missingProperty("codiceIdentificativoCreditore", "codiceIdentificativoCreditore", reader),
            mandateCode ?: throw Util.missingProperty("codiceMandato", "codiceMandato", reader),
            relationType,
            signatureDate,
            debtorIban,
            debtorBic,
            debtorName,
            debtorAddress,
            fiscalCode,
            debtorIdentifier,
            contractCode,
            creditorName,
            creditorAddress,
            finalDebtorName,
            finalDebtorIdentifier,
            finalCreditorName,
            finalCreditorIdentifier,
            shares,
            mask0,
            null
        )
        // Parameters whose mask bit is still set received their declared default, which is null
        // for every optional property here.
        return _constructorResult
    }

    /**
     * A null value is rejected instead of written as JSON null; wrapping this adapter with
     * nullSafe() handles null before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value_: MandatoSDDControlloRichiesta?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Properties are written in declaration order, whatever order they were read in.
        writer.beginObject()
        writer.name("contoValrenex")
        longAdapter.toJson(writer, value_.contoValrenex)
        writer.name("schema")
        schemaAdapter.toJson(writer, value_.schema)
        writer.name("codiceIdentificativoCreditore")
        stringAdapter.toJson(writer, value_.codiceIdentificativoCreditore)
        writer.name("codiceMandato")
        stringAdapter.toJson(writer, value_.codiceMandato)
        // From here on, values may be null. With Moshi's default serializeNulls setting of false,
        // a name whose value is null is dropped from the output.
        writer.name("tipoRelazione")
        nullableTipoRelazioneAdapter.toJson(writer, value_.tipoRelazione)
        writer.name("dataFirma")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.dataFirma)
        writer.name("ibanDebitore")
        nullableStringAdapter.toJson(writer, value_.ibanDebitore)
        writer.name("bicDebitore")
        nullableStringAdapter.toJson(writer, value_.bicDebitore)
        writer.name("nominativoDebitore")
        nullableStringAdapter.toJson(writer, value_.nominativoDebitore)
        writer.name("indirizzoDebitore")
        nullableStringAdapter.toJson(writer, value_.indirizzoDebitore)
        writer.name("codiceFiscale")
        nullableStringAdapter.toJson(writer, value_.codiceFiscale)
        writer.name("codiceIdentificativoDebitore")
        nullableStringAdapter.toJson(writer, value_.codiceIdentificativoDebitore)
        writer.name("codiceContratto")
        nullableStringAdapter.toJson(writer, value_.codiceContratto)
        writer.name("nominativoCreditore")
        nullableStringAdapter.toJson(writer, value_.nominativoCreditore)
        writer.name("indirizzoCreditore")
        nullableStringAdapter.toJson(writer, value_.indirizzoCreditore)
        writer.name("nomeDebitoreFinale")
        nullableStringAdapter.toJson(writer, value_.nomeDebitoreFinale)
        writer.name("codiceIdentificativoDebitoreFinale")
        nullableStringAdapter.toJson(writer, value_.codiceIdentificativoDebitoreFinale)
        writer.name("nomeCreditoreFinale")
        nullableStringAdapter.toJson(writer, value_.nomeCreditoreFinale)
        writer.name("codiceIdentificativoCreditoreFinale")
        nullableStringAdapter.toJson(writer, value_.codiceIdentificativoCreditoreFinale)
        writer.name("condivisione")
        nullableListOfCondivisioneAdapter.toJson(writer, value_.condivisione)
        writer.endObject()
    }

    /**
     * Labels the adapter when it is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(MandatoSDDControlloRichiesta)"
}
