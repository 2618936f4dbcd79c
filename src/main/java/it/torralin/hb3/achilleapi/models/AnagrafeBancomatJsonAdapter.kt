/*
 * Converts between JSON objects and AnagrafeBancomat using Moshi's streaming reader and writer.
 * fromJson matches each incoming key by its index in the options table and reads the value with
 * one of four per-type adapters. For each key it sees, it clears one bit in an Int mask. It then
 * calls the class's defaults constructor, which is found once by reflection and cached in
 * constructorRef, passing the values and the mask so that unseen properties take their declared
 * defaults. toJson writes all 28 keys in the same fixed order, so the options order, the branches,
 * the constructor parameter list and the argument list must stay in step with the data class.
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

/**
- Gestisce la (de)serializzazione di [AnagrafeBancomat]
*/
class AnagrafeBancomatJsonAdapter(moshi: Moshi) : JsonAdapter<AnagrafeBancomat>() {
    /**
     * Key table for selectName: the index returned for a name is its position in this list. The
     * when branch and the mask bit for each property use that same index, so inserting a key here
     * shifts every later branch and bit.
     */
    private val options =
        JsonReader.Options.of(
            "idRapportoSelezionato",
            "nome",
            "cognome",
            "sesso",
            "dataDiNascita",
            "statoDiNascita",
            "codiceFiscale",
            "comuneDiNascita",
            "provinciaDiNascita",
            "cittadinanzaDiResidenzaDesc",
            "comuneDiResidenza",
            "provinciaDiResidenza",
            "indirizzoDiResidenzaDesc",
            "tipoDiDocumento",
            "numeroDiDocumento",
            "luogoDiRilascio",
            "dataDiRilascio",
            "dataDiScadenza",
            "indirizzoEmail",
            "numeroTelefonoMobile",
            "numeroTelefonoFisso",
            "statoCivile",
            "qualifica",
            "personaPoliticamenteEsposta",
            "mostraDatiDomicilio",
            "comuneDiDomicilio",
            "provinciaDiDomicilio",
            "indirizzoDiDomicilio"
        )

    /**
     * The boxed Long is requested so that this adapter's type is Long? and matches the nullable
     * property. The name argument only labels the lookup.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "idRapportoSelezionato")
    /**
     * One adapter shared by every String? property, for both reading and writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "nome")
    /**
     * Taken from whatever adapter this Moshi instance provides for OffsetDateTime, and used for
     * the three date properties. The date text format read and written is that adapter's.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataDiNascita")
    /**
     * The boxed Boolean is used for the single Boolean? property, so an absent value stays null
     * instead of becoming false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "mostraDatiDomicilio")

    @Volatile
    private var constructorRef: Constructor<AnagrafeBancomat>? = null

    /**
     * Keys may arrive in any order, and unknown keys are skipped. A key that appears twice
     * overwrites the earlier value, and its mask bit is simply cleared again.
     */
    override fun fromJson(reader: JsonReader): AnagrafeBancomat {

        // Throws if the next token is not the start of an object, so a bare JSON null must be
        // handled by wrapping this adapter with nullSafe().
        reader.beginObject()
        // One local per constructor parameter, in parameter order. Each starts as null and keeps
        // that value unless its key is read.
        var selectedAccountId: Long? = null
        var firstName: String? = null
        var lastName: String? = null
        var gender: String? = null
        var birthDate: OffsetDateTime? = null
        var birthCountry: String? = null
        var taxCode: String? = null
        var birthTown: String? = null
        var birthProvince: String? = null
        var residenceCitizenship: String? = null
        var residenceTown: String? = null
        var residenceProvince: String? = null
        var residenceAddress: String? = null
        var documentType: String? = null
        var documentNumber: String? = null
        var documentIssuePlace: String? = null
        var documentIssueDate: OffsetDateTime? = null
        var documentExpiryDate: OffsetDateTime? = null
        var emailAddress: String? = null
        var mobilePhoneNumber: String? = null
        var landlinePhoneNumber: String? = null
        var maritalStatus: String? = null
        var jobTitle: String? = null
        var politicallyExposed: String? = null
        var showDomicileData: Boolean? = null
        var domicileTown: String? = null
        var domicileProvince: String? = null
        var domicileAddress: String? = null

        // A set bit i means property i was not seen. Starting at -1 sets all 32 bits, which marks
        // all 28 properties as absent. Example: for {"nome":"x"}, only branch 1 runs, and -1 and
        // 0xfffffffd leaves bit 1 clear, so only nome is taken from the JSON.
        var mask = -1

        // Runs until the object's closing brace, and each pass consumes one name and its value.
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for any name not in the table. In the -1
            // case the name is left unconsumed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unmatched name and its value must be consumed here, or the next
                    // pass would find a value where a name is expected.
                    reader.skipName()
                    reader.skipValue()
                }
                // Each branch reads with the adapter for its type and clears bit N of the mask,
                // where N is the branch index. A JSON null also clears the bit, so that parameter
                // receives the null that was read rather than its default.
                0 -> {
                    selectedAccountId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    birthDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    // The masks follow one pattern: each branch's constant has only bit N cleared,
                    // so index 4 uses 0xffffffef, with its zero in the fifth bit from the right.
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    birthCountry = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    taxCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    birthTown = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    birthProvince = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    residenceCitizenship = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    residenceTown = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    residenceProvince = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    residenceAddress = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    documentType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    documentNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    documentIssuePlace = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> {
                    documentIssueDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                17 -> {
                    documentExpiryDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                18 -> {
                    emailAddress = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffbffff.toInt()
                }
                19 -> {
                    mobilePhoneNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfff7ffff.toInt()
                }
                20 -> {
                    landlinePhoneNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffefffff.toInt()
                }
                21 -> {
                    maritalStatus = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffdfffff.toInt()
                }
                22 -> {
                    jobTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffbfffff.toInt()
                }
                23 -> {
                    politicallyExposed = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xff7fffff.toInt()
                }
                // The only Boolean property, with bit 24 cleared by 0xfeffffff.
                24 -> {
                    showDomicileData = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfeffffff.toInt()
                }
                25 -> {
                    domicileTown = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfdffffff.toInt()
                }
                26 -> {
                    domicileProvince = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfbffffff.toInt()
                }
                // This last branch clears bit 27. No key maps to bits 28 to 31, so those stay set
                // on every path.
                27 -> {
                    domicileAddress = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xf7ffffff.toInt()
                }
            }
        }

        // Consumes the closing brace, which is reached only after the loop has consumed every name
        // and value.
        reader.endObject()

        // Reflectively invoke the synthetic defaults constructor; bits still set in mask mark absent parameters
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<AnagrafeBancomat> = constructorRef ?: AnagrafeBancomat::class.java.getDeclaredConstructor(
            Long::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            OffsetDateTime::class.java,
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
            OffsetDateTime::class.java,
            OffsetDateTime::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            // Caches the lookup so that later calls skip the reflective search.
            constructorRef = it
        }

        // The arguments follow the parameter types above: the 28 values, then the mask, then null
        // for the marker parameter. A set bit makes the constructor use the declared default for
        // that position, which is null for every property here. A clear bit uses the passed value.
        return localConstructor.newInstance(
            selectedAccountId,
            firstName,
            lastName,
            gender,
            birthDate,
            birthCountry,
            taxCode,
            birthTown,
            birthProvince,
            residenceCitizenship,
            residenceTown,
            residenceProvince,
            residenceAddress,
            documentType,
            documentNumber,
            documentIssuePlace,
            documentIssueDate,
            documentExpiryDate,
            emailAddress,
            mobilePhoneNumber,
            landlinePhoneNumber,
            maritalStatus,
            jobTitle,
            politicallyExposed,
            showDomicileData,
            domicileTown,
            domicileProvince,
            domicileAddress,
            mask,
            null
        )
    }

    /**
     * Writes every property under its key in a fixed order, regardless of which keys were present
     * when the object was read. Whether entries with null values reach the output depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AnagrafeBancomat?) {
        // A null value throws NullPointerException with this message, so callers that need null
        // support must use nullSafe().
        val model: AnagrafeBancomat = Objects.requireNonNull<AnagrafeBancomat>(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("idRapportoSelezionato")
        nullableLongAdapter.toJson(writer, model.idRapportoSelezionato)
        writer.name("nome")
        nullableStringAdapter.toJson(writer, model.nome)
        writer.name("cognome")
        nullableStringAdapter.toJson(writer, model.cognome)
        writer.name("sesso")
        nullableStringAdapter.toJson(writer, model.sesso)
        writer.name("dataDiNascita")
        nullableOffsetDateTimeAdapter.toJson(writer, model.dataDiNascita)
        writer.name("statoDiNascita")
        nullableStringAdapter.toJson(writer, model.statoDiNascita)
        writer.name("codiceFiscale")
        nullableStringAdapter.toJson(writer, model.codiceFiscale)
        writer.name("comuneDiNascita")
        nullableStringAdapter.toJson(writer, model.comuneDiNascita)
        writer.name("provinciaDiNascita")
        nullableStringAdapter.toJson(writer, model.provinciaDiNascita)
        writer.name("cittadinanzaDiResidenzaDesc")
        nullableStringAdapter.toJson(writer, model.cittadinanzaDiResidenzaDesc)
        writer.name("comuneDiResidenza")
        nullableStringAdapter.toJson(writer, model.comuneDiResidenza)
        writer.name("provinciaDiResidenza")
        nullableStringAdapter.toJson(writer, model.provinciaDiResidenza)
        writer.name("indirizzoDiResidenzaDesc")
        nullableStringAdapter.toJson(writer, model.indirizzoDiResidenzaDesc)
        writer.name("tipoDiDocumento")
        nullableStringAdapter.toJson(writer, model.tipoDiDocumento)
        writer.name("numeroDiDocumento")
        nullableStringAdapter.toJson(writer, model.numeroDiDocumento)
        writer.name("luogoDiRilascio")
        nullableStringAdapter.toJson(writer, model.luogoDiRilascio)
        writer.name("dataDiRilascio")
        nullableOffsetDateTimeAdapter.toJson(writer, model.dataDiRilascio)
        writer.name("dataDiScadenza")
        nullableOffsetDateTimeAdapter.toJson(writer, model.dataDiScadenza)
        writer.name("indirizzoEmail")
        nullableStringAdapter.toJson(writer, model.indirizzoEmail)
        writer.name("numeroTelefonoMobile")
        nullableStringAdapter.toJson(writer, model.numeroTelefonoMobile)
        writer.name("numeroTelefonoFisso")
        nullableStringAdapter.toJson(writer, model.numeroTelefonoFisso)
        writer.name("statoCivile")
        nullableStringAdapter.toJson(writer, model.statoCivile)
        writer.name("qualifica")
        nullableStringAdapter.toJson(writer, model.qualifica)
        writer.name("personaPoliticamenteEsposta")
        nullableStringAdapter.toJson(writer, model.personaPoliticamenteEsposta)
        writer.name("mostraDatiDomicilio")
        nullableBooleanAdapter.toJson(writer, model.mostraDatiDomicilio)
        writer.name("comuneDiDomicilio")
        nullableStringAdapter.toJson(writer, model.comuneDiDomicilio)
        writer.name("provinciaDiDomicilio")
        nullableStringAdapter.toJson(writer, model.provinciaDiDomicilio)
        writer.name("indirizzoDiDomicilio")
        nullableStringAdapter.toJson(writer, model.indirizzoDiDomicilio)
        writer.endObject()
    }

    /**
     * The label returned when this adapter is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(AnagrafeBancomat)"
}
