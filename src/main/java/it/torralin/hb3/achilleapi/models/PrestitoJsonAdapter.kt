package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor
import java.util.Objects

/**
 * Reads and writes Prestito under the 29 JSON names in options. The writer emits the same names,
 * so its output reads back into the same properties.
 */
public class PrestitoJsonAdapter(moshi: c0) : r<Prestito>() {
    /**
     * A name's position here is its case number in the when of a(): 'id' is 0 and
     * 'altroScopoPrestito' is 28. Adding, removing or reordering a name means renumbering the
     * cases and their mask bits together.
     */
    private val options: JsonReader.a = JsonReader.a.a("id", "codiceRapporto", "stato", "importo", "statoCivile", "regimePatrimoniale", "numeroFamAdulti", "numeroFigli", "situazioneAbitativa", "categoriaProfessione", "categoriaInattivi", "categoriaDipendenti", "categoriaMilitari", "categoriaDocenti", "categoriaLiberiProfessionisti", "categoriaAutonomi", "nomeDatoreLavoro", "rapportoDiLavoro", "annoInizioAttivita", "domiciliazioneStipendio", "redditoNettoMensile", "altriRedditiMensili", "oneriMensiliCrediti", "oneriMensiliAffitto", "altriImpegniMensili", "tipoCartaDiCredito", "durataPrestito", "scopoPrestito", "altroScopoPrestito")

    /**
     * Shared by both Long properties, id and codiceRapporto.
     */
    private val idAdapter: r<Long> =
        moshi.d(Long::class.javaObjectType, emptySet(), "id")

    /**
     * Shared by every String property, not only stato.
     */
    private val statoAdapter: r<String> =
        moshi.d(String::class.java, emptySet(), "stato")

    /**
     * Shared by importo and the five monthly amount properties.
     */
    private val importoAdapter: r<Double?> =
        moshi.d(Double::class.javaObjectType, emptySet(), "importo")

    /**
     * Shared by numeroFamAdulti, numeroFigli and durataPrestito.
     */
    private val numeroFamAdultiAdapter: r<Int?> =
        moshi.d(Int::class.javaObjectType, emptySet(), "numeroFamAdulti")

    @Volatile
    private var constructorRef: Constructor<Prestito>? = null

    /**
     * @param reader
     * @return data class instance
     */
    override fun a(reader: JsonReader): Prestito {
        // A cleared bit marks a property that was read; set bits make the constructor use its default value.
        var mask0: Int = -1

        reader.c()
        // Every local starts null. One stays null when its key is absent, and its set mask bit
        // then selects the default instead.
        var id: Long? = null
        var codiceRapporto: Long? = null
        var stato: String? = null
        var importo: Double? = null
        var statoCivile: String? = null
        var regimePatrimoniale: String? = null
        var numeroFamAdulti: Int? = null
        var numeroFigli: Int? = null
        var situazioneAbitativa: String? = null
        var categoriaProfessione: String? = null
        var categoriaInattivi: String? = null
        var categoriaDipendenti: String? = null
        var categoriaMilitari: String? = null
        var categoriaDocenti: String? = null
        var categoriaLiberiProfessionisti: String? = null
        var categoriaAutonomi: String? = null
        var nomeDatoreLavoro: String? = null
        var rapportoDiLavoro: String? = null
        var annoInizioAttivita: String? = null
        var domiciliazioneStipendio: String? = null
        var redditoNettoMensile: Double? = null
        var altriRedditiMensili: Double? = null
        var oneriMensiliCrediti: Double? = null
        var oneriMensiliAffitto: Double? = null
        var altriImpegniMensili: Double? = null
        var tipoCartaDiCredito: String? = null
        var durataPrestito: Int? = null
        var scopoPrestito: String? = null
        var altroScopoPrestito: String? = null
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> {
                    // Keys outside options reach this branch. No local or mask bit changes, so the
                    // property keeps its default.
                    reader.t()
                    reader.z()
                }
                0 -> {
                    id = idAdapter.a(reader)
                    // Case n clears bit n. 4294967294 is 0xFFFFFFFE, which is -2 = ~1 as an Int,
                    // so bit 0 is cleared. The bit is cleared even when the value read is null, so
                    // an explicit null replaces the default.
                    mask0 = mask0 and 4294967294L.toInt()
                }
                1 -> {
                    codiceRapporto = idAdapter.a(reader)
                    mask0 = mask0 and 4294967293L.toInt()
                }
                2 -> {
                    stato = statoAdapter.a(reader)
                    mask0 = mask0 and 4294967291L.toInt()
                }
                3 -> {
                    importo = importoAdapter.a(reader)
                    // 4294967287 = 2^32 - 9 = ~(1 shl 3), which clears bit 3.
                    mask0 = mask0 and 4294967287L.toInt()
                }
                4 -> {
                    statoCivile = statoAdapter.a(reader)
                    mask0 = mask0 and 4294967279L.toInt()
                }
                5 -> {
                    regimePatrimoniale = statoAdapter.a(reader)
                    mask0 = mask0 and 4294967263L.toInt()
                }
                6 -> {
                    numeroFamAdulti = numeroFamAdultiAdapter.a(reader)
                    mask0 = mask0 and 4294967231L.toInt()
                }
                7 -> {
                    numeroFigli = numeroFamAdultiAdapter.a(reader)
                    mask0 = mask0 and 4294967167L.toInt()
                }
                8 -> {
                    situazioneAbitativa = statoAdapter.a(reader)
                    mask0 = mask0 and 4294967039L.toInt()
                }
                9 -> {
                    categoriaProfessione = statoAdapter.a(reader)
                    mask0 = mask0 and 4294966783L.toInt()
                }
                10 -> {
                    categoriaInattivi = statoAdapter.a(reader)
                    mask0 = mask0 and 4294966271L.toInt()
                }
                11 -> {
                    categoriaDipendenti = statoAdapter.a(reader)
                    mask0 = mask0 and 4294965247L.toInt()
                }
                12 -> {
                    categoriaMilitari = statoAdapter.a(reader)
                    mask0 = mask0 and 4294963199L.toInt()
                }
                13 -> {
                    categoriaDocenti = statoAdapter.a(reader)
                    mask0 = mask0 and 4294959103L.toInt()
                }
                14 -> {
                    categoriaLiberiProfessionisti = statoAdapter.a(reader)
                    mask0 = mask0 and 4294950911L.toInt()
                }
                15 -> {
                    categoriaAutonomi = statoAdapter.a(reader)
                    mask0 = mask0 and 4294934527L.toInt()
                }
                16 -> {
                    nomeDatoreLavoro = statoAdapter.a(reader)
                    mask0 = mask0 and 4294901759L.toInt()
                }
                17 -> {
                    rapportoDiLavoro = statoAdapter.a(reader)
                    mask0 = mask0 and 4294836223L.toInt()
                }
                18 -> {
                    annoInizioAttivita = statoAdapter.a(reader)
                    mask0 = mask0 and 4294705151L.toInt()
                }
                19 -> {
                    domiciliazioneStipendio = statoAdapter.a(reader)
                    mask0 = mask0 and 4294443007L.toInt()
                }
                20 -> {
                    redditoNettoMensile = importoAdapter.a(reader)
                    mask0 = mask0 and 4293918719L.toInt()
                }
                21 -> {
                    altriRedditiMensili = importoAdapter.a(reader)
                    mask0 = mask0 and 4292870143L.toInt()
                }
                22 -> {
                    oneriMensiliCrediti = importoAdapter.a(reader)
                    mask0 = mask0 and 4290772991L.toInt()
                }
                23 -> {
                    oneriMensiliAffitto = importoAdapter.a(reader)
                    mask0 = mask0 and 4286578687L.toInt()
                }
                24 -> {
                    altriImpegniMensili = importoAdapter.a(reader)
                    mask0 = mask0 and 4278190079L.toInt()
                }
                25 -> {
                    tipoCartaDiCredito = statoAdapter.a(reader)
                    mask0 = mask0 and 4261412863L.toInt()
                }
                26 -> {
                    durataPrestito = numeroFamAdultiAdapter.a(reader)
                    mask0 = mask0 and 4227858431L.toInt()
                }
                27 -> {
                    scopoPrestito = statoAdapter.a(reader)
                    mask0 = mask0 and 4160749567L.toInt()
                }
                28 -> {
                    altroScopoPrestito = statoAdapter.a(reader)
                    // -268435457 = ~(1 shl 28) clears bit 28. The 29 properties use bits 0 to 28,
                    // and bits 29 to 31 always stay set. More than 32 properties would not fit in
                    // one Int mask.
                    mask0 = mask0 and -268435457
                }
            }
        }
        reader.e()
        var constructor = constructorRef
        if (constructor == null) {
            // The type list must match the arguments passed to newInstance below in order and
            // count; otherwise getDeclaredConstructor throws NoSuchMethodException. The last two
            // types take the mask and the trailing null.
            constructor = Prestito::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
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
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                b.c
            )
            constructorRef = constructor
        }
        // The mask fills the Int slot after the 29 properties. A property whose bit is still set
        // gets its declared default rather than the null held here, so a missing key never forces
        // null onto a property with a non-null default.
        return constructor.newInstance(
            id,
            codiceRapporto,
            stato,
            importo,
            statoCivile,
            regimePatrimoniale,
            numeroFamAdulti,
            numeroFigli,
            situazioneAbitativa,
            categoriaProfessione,
            categoriaInattivi,
            categoriaDipendenti,
            categoriaMilitari,
            categoriaDocenti,
            categoriaLiberiProfessionisti,
            categoriaAutonomi,
            nomeDatoreLavoro,
            rapportoDiLavoro,
            annoInizioAttivita,
            domiciliazioneStipendio,
            redditoNettoMensile,
            altriRedditiMensili,
            oneriMensiliCrediti,
            oneriMensiliAffitto,
            altriImpegniMensili,
            tipoCartaDiCredito,
            durataPrestito,
            scopoPrestito,
            altroScopoPrestito,
            Integer.valueOf(mask0),
            null
        )
    }

    /**
     * @param writer
     * @param value data class instance
     */
    override fun f(writer: z, value: Prestito?) {
        // A null value throws NullPointerException with this message and nothing is written.
        val prestito = Objects.requireNonNull<Prestito>(
            value,
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.c()
        // The JSON names differ from the property names: prestito.loanId is written under 'id'.
        // Keep each name equal to its entry in options so the output reads back into the same
        // property.
        writer.h("id")
        idAdapter.f(writer, prestito.loanId)
        writer.h("codiceRapporto")
        idAdapter.f(writer, prestito.accountCode)
        writer.h("stato")
        statoAdapter.f(writer, prestito.status)
        writer.h("importo")
        importoAdapter.f(writer, prestito.amount)
        writer.h("statoCivile")
        statoAdapter.f(writer, prestito.maritalStatus)
        writer.h("regimePatrimoniale")
        statoAdapter.f(writer, prestito.propertyRegime)
        writer.h("numeroFamAdulti")
        numeroFamAdultiAdapter.f(writer, prestito.adultFamilyMembers)
        writer.h("numeroFigli")
        numeroFamAdultiAdapter.f(writer, prestito.childCount)
        writer.h("situazioneAbitativa")
        statoAdapter.f(writer, prestito.housingSituation)
        writer.h("categoriaProfessione")
        statoAdapter.f(writer, prestito.professionCategory)
        writer.h("categoriaInattivi")
        statoAdapter.f(writer, prestito.inactiveCategory)
        writer.h("categoriaDipendenti")
        statoAdapter.f(writer, prestito.employeeCategory)
        writer.h("categoriaMilitari")
        statoAdapter.f(writer, prestito.militaryCategory)
        writer.h("categoriaDocenti")
        statoAdapter.f(writer, prestito.teacherCategory)
        writer.h("categoriaLiberiProfessionisti")
        statoAdapter.f(writer, prestito.freelancerCategory)
        writer.h("categoriaAutonomi")
        statoAdapter.f(writer, prestito.selfEmployedCategory)
        writer.h("nomeDatoreLavoro")
        statoAdapter.f(writer, prestito.employerName)
        writer.h("rapportoDiLavoro")
        statoAdapter.f(writer, prestito.employmentRelation)
        writer.h("annoInizioAttivita")
        statoAdapter.f(writer, prestito.businessStartYear)
        writer.h("domiciliazioneStipendio")
        statoAdapter.f(writer, prestito.salaryDomiciliation)
        writer.h("redditoNettoMensile")
        importoAdapter.f(writer, prestito.netMonthlyIncome)
        writer.h("altriRedditiMensili")
        importoAdapter.f(writer, prestito.otherMonthlyIncome)
        writer.h("oneriMensiliCrediti")
        importoAdapter.f(writer, prestito.monthlyLoanCharges)
        writer.h("oneriMensiliAffitto")
        importoAdapter.f(writer, prestito.monthlyRentCharges)
        writer.h("altriImpegniMensili")
        importoAdapter.f(writer, prestito.otherMonthlyCommitments)
        writer.h("tipoCartaDiCredito")
        statoAdapter.f(writer, prestito.creditCardType)
        writer.h("durataPrestito")
        numeroFamAdultiAdapter.f(writer, prestito.loanDuration)
        writer.h("scopoPrestito")
        statoAdapter.f(writer, prestito.loanPurpose)
        writer.h("altroScopoPrestito")
        statoAdapter.f(writer, prestito.otherLoanPurpose)
        writer.f()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Prestito)"
    }

}
