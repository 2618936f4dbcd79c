/*
 * Converts Prestito values to and from JSON objects with Moshi, covering the 29 keys listed in
 * options. Reading walks the object once. Each known key is matched by its index in options to a
 * local variable, and the bit with that index is cleared in a mask. The result is then built
 * through Kotlin's default-argument constructor, so keys that never appeared keep their declared
 * defaults. Writing emits the same 29 keys in the same order. The four delegate adapters are
 * resolved once, when this adapter is built, and each is shared by every field of its type. The
 * constructor is found by reflection on the first read and then cached.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor
import java.util.Objects

public class PrestitoJsonAdapter(moshi: Moshi) : JsonAdapter<Prestito>() {
    /**
     * Each key's position here is both the case number that selectName returns in fromJson and the
     * mask bit that case clears. Inserting or reordering a key therefore means renumbering the
     * cases and their masks together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "codiceRapporto", "stato", "importo", "statoCivile", "regimePatrimoniale", "numeroFamAdulti", "numeroFigli", "situazioneAbitativa", "categoriaProfessione", "categoriaInattivi", "categoriaDipendenti", "categoriaMilitari", "categoriaDocenti", "categoriaLiberiProfessionisti", "categoriaAutonomi", "nomeDatoreLavoro", "rapportoDiLavoro", "annoInizioAttivita", "domiciliazioneStipendio", "redditoNettoMensile", "altriRedditiMensili", "oneriMensiliCrediti", "oneriMensiliAffitto", "altriImpegniMensili", "tipoCartaDiCredito", "durataPrestito", "scopoPrestito", "altroScopoPrestito")

    /**
     * Serves both id and codiceRapporto. The last argument only names the field in Moshi's error
     * messages for this lookup.
     */
    private val idAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * Shared by every String-typed field, from stato through altroScopoPrestito.
     */
    private val statoAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "stato")

    /**
     * Shared by importo and the five monthly amounts, redditoNettoMensile through
     * altriImpegniMensili.
     */
    private val importoAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "importo")

    /**
     * Shared by numeroFamAdulti, numeroFigli and durataPrestito.
     */
    private val numeroFamAdultiAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "numeroFamAdulti")

    @Volatile
    private var constructorRef: Constructor<Prestito>? = null

    /**
     * @param reader
     * @return data class instance
     */
    override fun fromJson(reader: JsonReader): Prestito {
        // A cleared bit marks a property that was read; set bits make the constructor use its default value.
        var mask0: Int = -1

        // Throws if the next token is not the start of an object, so a JSON null or array at this
        // point fails instead of producing a value.
        reader.beginObject()
        // One local per key, all starting as null. A key absent from the input leaves its local
        // null, but that null is ignored by the constructor because the key's mask bit stays set.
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
        // Keys may arrive in any order. A key repeated in the input is read each time and its last
        // value wins, with its bit already cleared.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other name.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so it is consumed here and its
                    // value, nested objects included, is skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // 4294967294 is 0xFFFFFFFE, which toInt turns into -2, so the and clears only
                    // bit 0. Each later case clears the bit matching its index. For example,
                    // reading only id and stato leaves mask0 as 0xFFFFFFFA, which is -6.
                    mask0 = mask0 and 4294967294L.toInt()
                }
                1 -> {
                    // codiceRapporto has the same type as id, so it reuses idAdapter. Index 1
                    // clears bit 1, using 0xFFFFFFFD.
                    codiceRapporto = idAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967293L.toInt()
                }
                2 -> {
                    stato = statoAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967291L.toInt()
                }
                3 -> {
                    // An explicit JSON null still clears the bit, so the constructor receives null
                    // instead of the property's default. Only a missing key yields the default.
                    importo = importoAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967287L.toInt()
                }
                4 -> {
                    statoCivile = statoAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967279L.toInt()
                }
                5 -> {
                    regimePatrimoniale = statoAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967263L.toInt()
                }
                6 -> {
                    // The Int adapter is reused for numeroFigli at bit 7 and durataPrestito at bit
                    // 26.
                    numeroFamAdulti = numeroFamAdultiAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967231L.toInt()
                }
                7 -> {
                    numeroFigli = numeroFamAdultiAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967167L.toInt()
                }
                8 -> {
                    situazioneAbitativa = statoAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967039L.toInt()
                }
                9 -> {
                    categoriaProfessione = statoAdapter.fromJson(reader)
                    mask0 = mask0 and 4294966783L.toInt()
                }
                10 -> {
                    categoriaInattivi = statoAdapter.fromJson(reader)
                    mask0 = mask0 and 4294966271L.toInt()
                }
                11 -> {
                    categoriaDipendenti = statoAdapter.fromJson(reader)
                    mask0 = mask0 and 4294965247L.toInt()
                }
                12 -> {
                    categoriaMilitari = statoAdapter.fromJson(reader)
                    mask0 = mask0 and 4294963199L.toInt()
                }
                13 -> {
                    categoriaDocenti = statoAdapter.fromJson(reader)
                    mask0 = mask0 and 4294959103L.toInt()
                }
                14 -> {
                    categoriaLiberiProfessionisti = statoAdapter.fromJson(reader)
                    mask0 = mask0 and 4294950911L.toInt()
                }
                15 -> {
                    categoriaAutonomi = statoAdapter.fromJson(reader)
                    mask0 = mask0 and 4294934527L.toInt()
                }
                16 -> {
                    nomeDatoreLavoro = statoAdapter.fromJson(reader)
                    mask0 = mask0 and 4294901759L.toInt()
                }
                17 -> {
                    rapportoDiLavoro = statoAdapter.fromJson(reader)
                    mask0 = mask0 and 4294836223L.toInt()
                }
                18 -> {
                    annoInizioAttivita = statoAdapter.fromJson(reader)
                    mask0 = mask0 and 4294705151L.toInt()
                }
                19 -> {
                    domiciliazioneStipendio = statoAdapter.fromJson(reader)
                    mask0 = mask0 and 4294443007L.toInt()
                }
                20 -> {
                    // This is the same Double adapter as importo. Bits 20 to 24 track the five
                    // monthly amounts.
                    redditoNettoMensile = importoAdapter.fromJson(reader)
                    mask0 = mask0 and 4293918719L.toInt()
                }
                21 -> {
                    altriRedditiMensili = importoAdapter.fromJson(reader)
                    mask0 = mask0 and 4292870143L.toInt()
                }
                22 -> {
                    oneriMensiliCrediti = importoAdapter.fromJson(reader)
                    mask0 = mask0 and 4290772991L.toInt()
                }
                23 -> {
                    oneriMensiliAffitto = importoAdapter.fromJson(reader)
                    mask0 = mask0 and 4286578687L.toInt()
                }
                24 -> {
                    altriImpegniMensili = importoAdapter.fromJson(reader)
                    mask0 = mask0 and 4278190079L.toInt()
                }
                25 -> {
                    tipoCartaDiCredito = statoAdapter.fromJson(reader)
                    mask0 = mask0 and 4261412863L.toInt()
                }
                26 -> {
                    durataPrestito = numeroFamAdultiAdapter.fromJson(reader)
                    mask0 = mask0 and 4227858431L.toInt()
                }
                27 -> {
                    scopoPrestito = statoAdapter.fromJson(reader)
                    mask0 = mask0 and 4160749567L.toInt()
                }
                28 -> {
                    altroScopoPrestito = statoAdapter.fromJson(reader)
                    // Index 28 clears bit 28, because -268435457 is the complement of 1 shl 28.
                    // Bits 29 to 31 are never cleared, and the constructor does not consult them
                    // since there are only 29 properties.
                    mask0 = mask0 and -268435457
                }
            }
        }
        // Consumes the closing brace. Whatever follows the object is left in the reader for the
        // caller.
        reader.endObject()
        // The volatile field is read once into a local, so the null check and the newInstance call
        // below use the same reference.
        var constructor = constructorRef
        if (constructor == null) {
            // Resolves Kotlin's synthetic default-argument constructor: the 29 property types in
            // declaration order, then an int mask, then the marker type. If Prestito's primary
            // constructor changes in order, type or count, this lookup throws
            // NoSuchMethodException.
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
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            // The constructor is stored only after a successful lookup. If the lookup throws, the
            // next call tries again.
            constructorRef = constructor
        }
        // Arguments follow the same order as the types above. The boxed mask tells the constructor
        // which arguments to replace with defaults, and the marker argument is always null.
        // Reflection wraps any exception thrown inside the constructor in
        // InvocationTargetException.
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
    override fun toJson(writer: JsonWriter, value: Prestito?) {
        // A null value throws NullPointerException here, before anything is written to writer.
        val prestito = Objects.requireNonNull<Prestito>(
            value,
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        // Every key is written in the order of options, including those whose value is null.
        // Whether a null name-value pair reaches the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, prestito.id)
        writer.name("codiceRapporto")
        idAdapter.toJson(writer, prestito.codiceRapporto)
        writer.name("stato")
        statoAdapter.toJson(writer, prestito.stato)
        writer.name("importo")
        importoAdapter.toJson(writer, prestito.importo)
        writer.name("statoCivile")
        statoAdapter.toJson(writer, prestito.statoCivile)
        writer.name("regimePatrimoniale")
        statoAdapter.toJson(writer, prestito.regimePatrimoniale)
        writer.name("numeroFamAdulti")
        numeroFamAdultiAdapter.toJson(writer, prestito.numeroFamAdulti)
        writer.name("numeroFigli")
        numeroFamAdultiAdapter.toJson(writer, prestito.numeroFigli)
        writer.name("situazioneAbitativa")
        statoAdapter.toJson(writer, prestito.situazioneAbitativa)
        writer.name("categoriaProfessione")
        statoAdapter.toJson(writer, prestito.categoriaProfessione)
        writer.name("categoriaInattivi")
        statoAdapter.toJson(writer, prestito.categoriaInattivi)
        writer.name("categoriaDipendenti")
        statoAdapter.toJson(writer, prestito.categoriaDipendenti)
        writer.name("categoriaMilitari")
        statoAdapter.toJson(writer, prestito.categoriaMilitari)
        writer.name("categoriaDocenti")
        statoAdapter.toJson(writer, prestito.categoriaDocenti)
        writer.name("categoriaLiberiProfessionisti")
        statoAdapter.toJson(writer, prestito.categoriaLiberiProfessionisti)
        writer.name("categoriaAutonomi")
        statoAdapter.toJson(writer, prestito.categoriaAutonomi)
        writer.name("nomeDatoreLavoro")
        statoAdapter.toJson(writer, prestito.nomeDatoreLavoro)
        writer.name("rapportoDiLavoro")
        statoAdapter.toJson(writer, prestito.rapportoDiLavoro)
        writer.name("annoInizioAttivita")
        statoAdapter.toJson(writer, prestito.annoInizioAttivita)
        writer.name("domiciliazioneStipendio")
        statoAdapter.toJson(writer, prestito.domiciliazioneStipendio)
        writer.name("redditoNettoMensile")
        importoAdapter.toJson(writer, prestito.redditoNettoMensile)
        writer.name("altriRedditiMensili")
        importoAdapter.toJson(writer, prestito.altriRedditiMensili)
        writer.name("oneriMensiliCrediti")
        importoAdapter.toJson(writer, prestito.oneriMensiliCrediti)
        writer.name("oneriMensiliAffitto")
        importoAdapter.toJson(writer, prestito.oneriMensiliAffitto)
        writer.name("altriImpegniMensili")
        importoAdapter.toJson(writer, prestito.altriImpegniMensili)
        writer.name("tipoCartaDiCredito")
        statoAdapter.toJson(writer, prestito.tipoCartaDiCredito)
        writer.name("durataPrestito")
        numeroFamAdultiAdapter.toJson(writer, prestito.durataPrestito)
        writer.name("scopoPrestito")
        statoAdapter.toJson(writer, prestito.scopoPrestito)
        writer.name("altroScopoPrestito")
        statoAdapter.toJson(writer, prestito.altroScopoPrestito)
        writer.endObject()
    }

    /**
     * This is the string form shown when the adapter itself is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Prestito)"
    }

}
