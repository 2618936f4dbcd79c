package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import it.torralin.hb3.achilleapi.models.MandatoSDDControlloRichiesta.Schema
import it.torralin.hb3.achilleapi.models.MandatoSDDControlloRichiesta.TipoRelazione
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * For each field, four things must line up: its name's index in options, its branch in the reader,
 * its mask bit and its constructor position.
 */
class MandatoSDDControlloRichiestaJsonAdapter(
    moshi: c0
) : r<MandatoSDDControlloRichiesta>() {

    /**
     * This order matters because the reader switches on the name's index. For example, index 4 is
     * tipoRelazione, and reading it clears mask bit 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contoValrenex", "schema", "codiceIdentificativoCreditore", "codiceMandato", "tipoRelazione", "dataFirma", "ibanDebitore", "bicDebitore", "nominativoDebitore", "indirizzoDebitore", "codiceFiscale", "codiceIdentificativoDebitore", "codiceContratto", "nominativoCreditore", "indirizzoCreditore", "nomeDebitoreFinale", "codiceIdentificativoDebitoreFinale", "nomeCreditoreFinale", "codiceIdentificativoCreditoreFinale", "condivisione")

    /**
     * The primitive type matches the constructor's first parameter, which is a non-null Long.
     */
    private val longAdapter: r<Long> = moshi.d(kotlin.Long::class.javaPrimitiveType!!, emptySet(), "contoValrenex")

    private val schemaAdapter: r<Schema> = moshi.d(Schema::class.java, emptySet(), "schema")

    private val stringAdapter: r<String> = moshi.d(String::class.java, emptySet(), "codiceIdentificativoCreditore")

    private val nullableTipoRelazioneAdapter: r<TipoRelazione?> = moshi.d(TipoRelazione::class.java, emptySet(), "tipoRelazione")

    private val nullableOffsetDateTimeAdapter: r<OffsetDateTime?> = moshi.d(OffsetDateTime::class.java, emptySet(), "dataFirma")

    private val nullableStringAdapter: r<String?> = moshi.d(String::class.java, emptySet(), "ibanDebitore")

    private val nullableListOfCondivisioneAdapter: r<List<Condivisione>?> = moshi.d(ca.i.a.d.b.b.f1(List::class.java, Condivisione::class.java), emptySet(), "condivisione")

    /**
     * The constructor is cached after the first lookup. Two threads may both do the lookup, but
     * they store the same constructor, so the race only costs a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MandatoSDDControlloRichiesta>? = null

    override fun a(reader: JsonReader): MandatoSDDControlloRichiesta? {
        // The field is read once into a local, so the rest of the call uses a single value even if
        // another thread writes the field.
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
        // All bits start set, meaning every parameter takes its default, and each optional field
        // that is read clears its own bit. Example: if only tipoRelazione and dataFirma arrive,
        // mask0 ends as 0xFFFFFFCF, with bits 4 and 5 clear.
        var mask0 = -1
        reader.c()
        while (reader.g()) {
            // Names not in options give -1. That branch sets no field and no mask bit, so unknown
            // keys leave the result unchanged.
            when (reader.r(options)) {
                -1 -> {
                        reader.t()
                        reader.z()
                    }
                // Required fields touch no mask bit, because their parameters have no default. An
                // explicit null for one of them fails here, while a field that never appears fails
                // later, at construction.
                0 -> debitAccount = longAdapter.a(reader) ?: throw b.n("contoValrenex", "contoValrenex", reader)
                1 -> schema = schemaAdapter.a(reader) ?: throw b.n("schema", "schema", reader)
                2 -> creditorIdentifier = stringAdapter.a(reader) ?: throw b.n("codiceIdentificativoCreditore", "codiceIdentificativoCreditore", reader)
                3 -> mandateCode = stringAdapter.a(reader) ?: throw b.n("codiceMandato", "codiceMandato", reader)
                4 -> {
                    relationType = nullableTipoRelazioneAdapter.a(reader)
                    // A null read still clears the bit, so null is passed as the value. Since
                    // every default is null, the result is the same either way.
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    signatureDate = nullableOffsetDateTimeAdapter.a(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    debtorIban = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    debtorBic = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    debtorName = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    debtorAddress = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    fiscalCode = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    debtorIdentifier = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    contractCode = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    creditorName = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    creditorAddress = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    finalDebtorName = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    finalDebtorIdentifier = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }
                17 -> {
                    finalCreditorName = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }
                18 -> {
                    finalCreditorIdentifier = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }
                19 -> {
                    shares = nullableListOfCondivisioneAdapter.a(reader)
                    // Bit 19 belongs to the last optional field. Bits 0 to 3 stay set but have no
                    // effect, because those parameters have no default.
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }
            }
        }
        reader.e()
        // Reflection instantiation
        if (localConstructorRef == null) {
            // This looks up the constructor Kotlin generates for default arguments: the 20
            // property types, then the Int mask, then a trailing marker parameter. The types must
            // follow property order exactly, or the lookup throws.
            localConstructorRef = MandatoSDDControlloRichiesta::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Schema::class.java, String::class.java, String::class.java, TipoRelazione::class.java, OffsetDateTime::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, Integer.TYPE, b.c)
            constructorRef = localConstructorRef
        }
        // A missing required field throws before the constructor runs. The marker argument is
        // always null.
        val _constructorResult = localConstructorRef!!.newInstance(
            debitAccount ?: throw b.g("contoValrenex", "contoValrenex", reader),
            schema ?: throw b.g("schema", "schema", reader),
            creditorIdentifier ?: throw b.g("codiceIdentificativoCreditore", "codiceIdentificativoCreditore", reader),
            mandateCode ?: throw b.g("codiceMandato", "codiceMandato", reader),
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
        return _constructorResult
    }

    override fun f(writer: z, value_: MandatoSDDControlloRichiesta?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All 20 names are written in declaration order, and null values are not filtered out
        // here.
        writer.c()
        writer.h("contoValrenex")
        longAdapter.f(writer, value_.contoValrenex)
        writer.h("schema")
        schemaAdapter.f(writer, value_.schema)
        writer.h("codiceIdentificativoCreditore")
        stringAdapter.f(writer, value_.codiceIdentificativoCreditore)
        writer.h("codiceMandato")
        stringAdapter.f(writer, value_.codiceMandato)
        writer.h("tipoRelazione")
        nullableTipoRelazioneAdapter.f(writer, value_.tipoRelazione)
        writer.h("dataFirma")
        nullableOffsetDateTimeAdapter.f(writer, value_.dataFirma)
        writer.h("ibanDebitore")
        nullableStringAdapter.f(writer, value_.ibanDebitore)
        writer.h("bicDebitore")
        nullableStringAdapter.f(writer, value_.bicDebitore)
        writer.h("nominativoDebitore")
        nullableStringAdapter.f(writer, value_.nominativoDebitore)
        writer.h("indirizzoDebitore")
        nullableStringAdapter.f(writer, value_.indirizzoDebitore)
        writer.h("codiceFiscale")
        nullableStringAdapter.f(writer, value_.codiceFiscale)
        writer.h("codiceIdentificativoDebitore")
        nullableStringAdapter.f(writer, value_.codiceIdentificativoDebitore)
        writer.h("codiceContratto")
        nullableStringAdapter.f(writer, value_.codiceContratto)
        writer.h("nominativoCreditore")
        nullableStringAdapter.f(writer, value_.nominativoCreditore)
        writer.h("indirizzoCreditore")
        nullableStringAdapter.f(writer, value_.indirizzoCreditore)
        writer.h("nomeDebitoreFinale")
        nullableStringAdapter.f(writer, value_.nomeDebitoreFinale)
        writer.h("codiceIdentificativoDebitoreFinale")
        nullableStringAdapter.f(writer, value_.codiceIdentificativoDebitoreFinale)
        writer.h("nomeCreditoreFinale")
        nullableStringAdapter.f(writer, value_.nomeCreditoreFinale)
        writer.h("codiceIdentificativoCreditoreFinale")
        nullableStringAdapter.f(writer, value_.codiceIdentificativoCreditoreFinale)
        writer.h("condivisione")
        nullableListOfCondivisioneAdapter.f(writer, value_.condivisione)
        writer.f()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MandatoSDDControlloRichiesta)"
}
