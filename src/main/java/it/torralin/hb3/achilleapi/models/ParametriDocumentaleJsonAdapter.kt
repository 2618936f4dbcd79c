/*
 * Converts ParametriDocumentale to and from a JSON object with Moshi. fromJson reads keys in any
 * order through the options table, keeps each value in a local and clears that key's bit in an Int
 * mask. It then builds the object through a reflected constructor that takes all 24 values plus
 * the mask, and fills each property whose bit is still set with its own default. toJson writes all
 * 24 names in one fixed order. The five member adapters come from the Moshi instance at
 * construction and serve both directions, while the constructor is looked up on the first read and
 * cached.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only while the fields are initialised; it is not kept as a property.
 */
class ParametriDocumentaleJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriDocumentale>() {
    /**
     * Position in this list is the selectName index, the when branch and the mask bit for that
     * key, so inserting or reordering a name shifts every later branch and bit. These strings are
     * the JSON keys, which differ in case from some locals, e.g.
     * comunicazioniInfoNumeroultimecomunicazioni against the local
     * comunicazioniInfoNumeroUltimeComunicazioni. toJson spells them out again, so a rename must
     * be made in both places.
     */
    private val options = JsonReader.Options.of("flagAbilitazioneComunicazioni", "flagAbilitazioneDocumenti", "tabVisibili",
        "tabAltro", "comunicazioniInfoTipoEstrazioni", "comunicazioniInfoLegamiCollDordedex",
        "comunicazioniInfoNumeroultimecomunicazioni", "comunicazioniInfoPeriodoEstrazione",
        "comunicazioniInfoDataIniziale", "comunicazioniInfoDataFinale", "dordedexCartaContoDaEscludere",
        "comunicazioniInfoNumeroMaxRecord", "firmaBioDataIniziale", "firmaBioDataFinale",
        "firmaBioLegamiCollDordedex", "firmaBioTipoEstrazioni", "firmaBioNumeroMaxRecord",
        "comunicazioniInfoShowCount", "abilitaSegnaTuttiComeLetti", "COMUNICAZIONIINFO_NASCONDI_CATEGORIA",
        "FIRMABIO_CONTABILI_NASCONDI_CATEGORIA", "FIRMABIO_FEA_NASCONDI_CATEGORIA",
        "FIRMABIO_DGT_NASCONDI_CATEGORIA", "FIRMABIO_ALTRO_NASCONDI_CATEGORIA")

    /**
     * One adapter serves all nine Boolean properties, and the name passed is only the first of
     * them. The boxed type is requested because the values are nullable.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "flagAbilitazioneComunicazioni")

    /**
     * Shared by the six List<String> properties; the parameterized type makes Moshi build a list
     * adapter whose elements go through its String adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String?>?> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "tabVisibili"
    )

    /**
     * Shared by the three Int properties, boxed like booleanAdapter.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "comunicazioniInfoNumeroultimecomunicazioni")

    /**
     * Shared by the five String properties; the Data fields among them stay plain text, with no
     * date parsing here.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "comunicazioniInfoPeriodoEstrazione")

    /**
     * Used only for dordedexCartaContoDaEscludere; each element goes through whatever adapter this
     * Moshi instance supplies for SaldoRapporto.
     */
    private val listOfSaldoRapportoAdapter: JsonAdapter<List<SaldoRapporto?>?> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(List::class.java, SaldoRapporto::class.java), emptySet(),
        "dordedexCartaContoDaEscludere")

    @Volatile
    private var constructorRef: Constructor<ParametriDocumentale>? = null

    /**
     * Expects the reader at the start of an object, or beginObject throws. A missing key is never
     * an error: its bit stays set, so the constructor falls back to that property's default.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): ParametriDocumentale {
        reader.beginObject()

        // Each bit still set tells the defaults constructor to use the default value of that parameter
        var mask0 = -1
        // All start null. A null here only takes effect when its key was present; otherwise the
        // set mask bit makes the constructor ignore it.
        var flagAbilitazioneComunicazioni: Boolean? = null
        var flagAbilitazioneDocumenti: Boolean? = null
        var tabVisibili: List<String?>? = null
        var tabAltro: List<String?>? = null
        var comunicazioniInfoTipoEstrazioni: List<String?>? = null
        var comunicazioniInfoLegamiCollDordedex: List<String?>? = null
        var comunicazioniInfoNumeroUltimeComunicazioni: Int? = null
        var comunicazioniInfoPeriodoEstrazione: String? = null
        var comunicazioniInfoDataIniziale: String? = null
        var comunicazioniInfoDataFinale: String? = null
        var dordedexCartaContoDaEscludere: List<SaldoRapporto?>? = null
        var comunicazioniInfoNumeroMaxRecord: Int? = null
        var firmaBioDataIniziale: String? = null
        var firmaBioDataFinale: String? = null
        var firmaBioLegamiCollDordedex: List<String?>? = null
        var firmaBioTipoEstrazioni: List<String?>? = null
        var firmaBioNumeroMaxRecord: Int? = null
        var comunicazioniInfoShowCount: Boolean? = null
        var abilitaSegnaTuttiComeLetti: Boolean? = null
        var comunicazioniInfoNascondiCategoria: Boolean? = null
        var firmaBioContabiliNascondiCategoria: Boolean? = null
        var firmaBioFeaNascondiCategoria: Boolean? = null
        var firmaBioDgtNascondiCategoria: Boolean? = null
        var firmaBioAltroNascondiCategoria: Boolean? = null

        // Keys may arrive in any order. A repeated key overwrites the earlier value, and clearing
        // its bit again changes nothing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for an unknown key without consuming it, so the name
                    // and then its whole value, nested objects or arrays included, are skipped to
                    // keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    flagAbilitazioneComunicazioni = booleanAdapter.fromJson(reader)
                    // Each branch clears only its own bit, 1 shl index, whatever the adapter
                    // returned. An explicit JSON null therefore clears the bit too, and the
                    // property gets null instead of its default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    flagAbilitazioneDocumenti = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    tabVisibili = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    tabAltro = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    comunicazioniInfoTipoEstrazioni = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    comunicazioniInfoLegamiCollDordedex = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    comunicazioniInfoNumeroUltimeComunicazioni = intAdapter.fromJson(reader)
                    // Index 6 clears 0x40, as 0xffffffbf is all ones except bit 6. If only keys 0
                    // and 2 arrive, mask0 goes from -1 to 0xfffffffe and then to 0xfffffffa (-6).
                    // That leaves bits 1 and 3 to 23 set, so those properties get their defaults.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    comunicazioniInfoPeriodoEstrazione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    comunicazioniInfoDataIniziale = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    comunicazioniInfoDataFinale = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    dordedexCartaContoDaEscludere = listOfSaldoRapportoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    comunicazioniInfoNumeroMaxRecord = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    firmaBioDataIniziale = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    firmaBioDataFinale = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    firmaBioLegamiCollDordedex = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    firmaBioTipoEstrazioni = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    firmaBioNumeroMaxRecord = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    comunicazioniInfoShowCount = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    abilitaSegnaTuttiComeLetti = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    comunicazioniInfoNascondiCategoria = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    firmaBioContabiliNascondiCategoria = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    firmaBioFeaNascondiCategoria = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    firmaBioDgtNascondiCategoria = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    firmaBioAltroNascondiCategoria = booleanAdapter.fromJson(reader)
                    // Index 23 is the highest bit used; bits 24 to 31 of mask0 are never cleared.
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
            }
        }

        // Consumes the closing brace, leaving the reader just after this object for any enclosing
        // adapter.
        reader.endObject()

        // Asks for the Kotlin defaults constructor. Its parameters are the 24 property types in
        // declaration order, then the primitive int mask, then the marker class. This list must
        // match the argument order passed to newInstance below; a mismatch makes
        // getDeclaredConstructor throw NoSuchMethodException on the first read. Boxed types are
        // used because every parameter is nullable.
        val localConstructor: Constructor<ParametriDocumentale> = this.constructorRef
            ?: ParametriDocumentale::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, List::class.java, List::class.java,
                List::class.java, List::class.java, Int::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, List::class.java, Int::class.javaObjectType,
                String::class.java, String::class.java, List::class.java, List::class.java,
                Int::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Passes the 24 values, then mask0, then null for the marker parameter. An exception
        // thrown inside the constructor reaches the caller wrapped in InvocationTargetException.
        return localConstructor.newInstance(
            flagAbilitazioneComunicazioni,
            flagAbilitazioneDocumenti,
            tabVisibili,
            tabAltro,
            comunicazioniInfoTipoEstrazioni,
            comunicazioniInfoLegamiCollDordedex,
            comunicazioniInfoNumeroUltimeComunicazioni,
            comunicazioniInfoPeriodoEstrazione,
            comunicazioniInfoDataIniziale,
            comunicazioniInfoDataFinale,
            dordedexCartaContoDaEscludere,
            comunicazioniInfoNumeroMaxRecord,
            firmaBioDataIniziale,
            firmaBioDataFinale,
            firmaBioLegamiCollDordedex,
            firmaBioTipoEstrazioni,
            firmaBioNumeroMaxRecord,
            comunicazioniInfoShowCount,
            abilitaSegnaTuttiComeLetti,
            comunicazioniInfoNascondiCategoria,
            firmaBioContabiliNascondiCategoria,
            firmaBioFeaNascondiCategoria,
            firmaBioDgtNascondiCategoria,
            firmaBioAltroNascondiCategoria,
            mask0,
            null
        )
    }

    /**
     * Writes every property, nulls included, in the same order as options. Whether a null then
     * appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value0: ParametriDocumentale?) {
        // Only a null object is rejected; wrapping the adapter with nullSafe() writes JSON null
        // instead.
        if (value0 == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("flagAbilitazioneComunicazioni")
        booleanAdapter.toJson(writer, value0.flagAbilitazioneComunicazioni)
        writer.name("flagAbilitazioneDocumenti")
        booleanAdapter.toJson(writer, value0.flagAbilitazioneDocumenti)
        writer.name("tabVisibili")
        listOfStringAdapter.toJson(writer, value0.tabVisibili)
        writer.name("tabAltro")
        listOfStringAdapter.toJson(writer, value0.tabAltro)
        writer.name("comunicazioniInfoTipoEstrazioni")
        listOfStringAdapter.toJson(writer, value0.comunicazioniInfoTipoEstrazioni)
        writer.name("comunicazioniInfoLegamiCollDordedex")
        listOfStringAdapter.toJson(writer, value0.comunicazioniInfoLegamiCollDordedex)
        // The key keeps the lower-case spelling from options and reads the property
        // comunicazioniInfoNumeroultimecomunicazioni, not the camel-cased local used in fromJson.
        writer.name("comunicazioniInfoNumeroultimecomunicazioni")
        intAdapter.toJson(writer, value0.comunicazioniInfoNumeroultimecomunicazioni)
        writer.name("comunicazioniInfoPeriodoEstrazione")
        stringAdapter.toJson(writer, value0.comunicazioniInfoPeriodoEstrazione)
        writer.name("comunicazioniInfoDataIniziale")
        stringAdapter.toJson(writer, value0.comunicazioniInfoDataIniziale)
        writer.name("comunicazioniInfoDataFinale")
        stringAdapter.toJson(writer, value0.comunicazioniInfoDataFinale)
        writer.name("dordedexCartaContoDaEscludere")
        listOfSaldoRapportoAdapter.toJson(writer, value0.dordedexCartaContoDaEscludere)
        writer.name("comunicazioniInfoNumeroMaxRecord")
        intAdapter.toJson(writer, value0.comunicazioniInfoNumeroMaxRecord)
        writer.name("firmaBioDataIniziale")
        stringAdapter.toJson(writer, value0.firmaBioDataIniziale)
        writer.name("firmaBioDataFinale")
        stringAdapter.toJson(writer, value0.firmaBioDataFinale)
        writer.name("firmaBioLegamiCollDordedex")
        listOfStringAdapter.toJson(writer, value0.firmaBioLegamiCollDordedex)
        writer.name("firmaBioTipoEstrazioni")
        listOfStringAdapter.toJson(writer, value0.firmaBioTipoEstrazioni)
        writer.name("firmaBioNumeroMaxRecord")
        intAdapter.toJson(writer, value0.firmaBioNumeroMaxRecord)
        writer.name("comunicazioniInfoShowCount")
        booleanAdapter.toJson(writer, value0.comunicazioniInfoShowCount)
        writer.name("abilitaSegnaTuttiComeLetti")
        booleanAdapter.toJson(writer, value0.abilitaSegnaTuttiComeLetti)
        // From here on the five flag keys are upper case with underscores and match their property
        // names exactly.
        writer.name("COMUNICAZIONIINFO_NASCONDI_CATEGORIA")
        booleanAdapter.toJson(writer, value0.COMUNICAZIONIINFO_NASCONDI_CATEGORIA)
        writer.name("FIRMABIO_CONTABILI_NASCONDI_CATEGORIA")
        booleanAdapter.toJson(writer, value0.FIRMABIO_CONTABILI_NASCONDI_CATEGORIA)
        writer.name("FIRMABIO_FEA_NASCONDI_CATEGORIA")
        booleanAdapter.toJson(writer, value0.FIRMABIO_FEA_NASCONDI_CATEGORIA)
        writer.name("FIRMABIO_DGT_NASCONDI_CATEGORIA")
        booleanAdapter.toJson(writer, value0.FIRMABIO_DGT_NASCONDI_CATEGORIA)
        writer.name("FIRMABIO_ALTRO_NASCONDI_CATEGORIA")
        booleanAdapter.toJson(writer, value0.FIRMABIO_ALTRO_NASCONDI_CATEGORIA)
        writer.endObject()
    }

    /**
     * Fixed label shown when the adapter is printed, e.g. in logs.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ParametriDocumentale)"
    }
}
