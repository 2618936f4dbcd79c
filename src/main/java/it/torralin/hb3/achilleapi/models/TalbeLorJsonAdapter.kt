/*
 * Converts TalbeLor objects to and from JSON objects with Moshi. It reads 33 named properties and
 * writes all of them back under the same names. Sub-adapters are obtained from the Moshi instance
 * once, at construction, and each is shared by every property of its value type. fromJson requires
 * nine properties to be present and non-null, and records in two bit masks which of the other 24
 * appeared. It then builds the object reflectively through TalbeLor's default-arguments
 * constructor, which is cached after the first lookup, so optional properties missing from the
 * JSON get their declared defaults.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [TalbeLor].
 */
@Suppress("UNCHECKED_CAST")
class TalbeLorJsonAdapter(moshi: Moshi) : JsonAdapter<TalbeLor>() {

    /**
     * Position in this list is the number selectName returns in fromJson. Here it also equals the
     * constructor parameter position, the mask bit and the args slot. Inserting or reordering a
     * name therefore requires moving the when branches, the mask constants and the args
     * assignments together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "contoValrenex", "importo", "nomeBeneficiario", "ibanBeneficiario",
            "cambioValuta", "codicePaese", "divisa", "localita", "tipoValrenex",
            "id", "idBozzaCollegata", "causale", "condivisione", "bozza", "inviato",
            "datiEsecuzioneBonifico", "contoValrenexIban", "idContattoBeneficiario",
            "indirizzo", "cap", "provincia", "paeseDestinazione",
            "controvalore", "spreadCambio", "cambioBCE", "stato",
            "spese", "commissioni", "valutaValrenex", "valutaAccredito",
            "mostraControvaloreSpread", "circuitoSepa", "idOneClickCollegata"
        )

    /**
     * Long::class.java resolves to the primitive long type, and the adapter is typed non-null; it
     * is used only for the required contoValrenex.
     */
    private val contoValrenexAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "contoValrenex")
    /**
     * Shared by the two required doubles, importo and cambioValuta.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "importo")
    /**
     * Shared by the six required strings, from nomeBeneficiario through tipoValrenex; a null
     * result from it is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "nomeBeneficiario")
    /**
     * Boxed Long, typed nullable, shared by id, idBozzaCollegata, idContattoBeneficiario and
     * idOneClickCollegata.
     */
    private val idAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    /**
     * Same String class as stringAdapter but typed nullable, serving causale and seven other
     * optional strings, so null results are stored rather than rejected.
     */
    private val causaleAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "causale")
    /**
     * Types.newParameterizedType builds the List<Condivisione> type so that Moshi resolves an
     * adapter for the element class rather than for a raw List.
     */
    private val condivisioneListAdapter: JsonAdapter<List<Condivisione>?> =
        moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(List::class.java, Condivisione::class.java),
            emptySet(), "condivisione"
        )
    private val bozzaAdapter: JsonAdapter<BozzaEstero?> =
        moshi.adapter(BozzaEstero::class.java, emptySet(), "bozza")
    private val inviatoAdapter: JsonAdapter<Inviato?> =
        moshi.adapter(Inviato::class.java, emptySet(), "inviato")
    private val datiEsecuzioneBonificoAdapter: JsonAdapter<DatiEsecuzioneTalbeLor?> =
        moshi.adapter(DatiEsecuzioneTalbeLor::class.java, emptySet(), "datiEsecuzioneBonifico")
    /**
     * Boxed Double shared by controvalore, spreadCambio and cambioBCE.
     */
    private val controvaloreAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "controvalore")
    /**
     * Shared by spese and commissioni, both lists of SpesaBOE.
     */
    private val speseListAdapter: JsonAdapter<List<SpesaBOE>?> =
        moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(List::class.java, SpesaBOE::class.java),
            emptySet(), "spese"
        )
    /**
     * Shared by valutaValrenex and valutaAccredito, both lists of DataValutaBOE.
     */
    private val dataValutaListAdapter: JsonAdapter<List<DataValutaBOE>?> =
        moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(List::class.java, DataValutaBOE::class.java),
            emptySet(), "valutaValrenex"
        )
    /**
     * Boxed Boolean, so circuitoSepa can hold null.
     */
    private val circuitoSepaAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "circuitoSepa")

    /**
     * Volatile so a constructor stored by one thread is seen by others; two threads may both do
     * the lookup, and the later write just replaces an equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TalbeLor>? = null

    /**
     * Collects values into locals while scanning keys, then checks the required ones, then passes
     * everything with the masks to the cached constructor.
     */
    override fun fromJson(reader: JsonReader): TalbeLor? {
        // Cleared bits mark optional properties present in the JSON; the default-arguments constructor fills the rest
        var mask0 = -1
        // mask1 covers constructor parameters 0 to 31 and mask0 covers parameter 32. Starting at
        // -1 sets every bit, meaning every optional parameter uses its default until its key is
        // read.
        var mask1 = -1

        // Required properties are nullable locals so that an absent key can be detected after the
        // loop.
        var contoValrenex: Long? = null
        var importo: Double? = null
        var nomeBeneficiario: String? = null
        var ibanBeneficiario: String? = null
        var cambioValuta: Double? = null
        var codicePaese: String? = null
        var divisa: String? = null
        var localita: String? = null
        var tipoValrenex: String? = null
        // For optional locals, null cannot tell an absent key from an explicit JSON null; only the
        // mask bit does, and only an absent key lets the constructor default apply.
        var id: Long? = null
        var idBozzaCollegata: Long? = null
        var causale: String? = null
        var condivisione: List<Condivisione>? = null
        var bozza: BozzaEstero? = null
        var inviato: Inviato? = null
        var datiEsecuzioneBonifico: DatiEsecuzioneTalbeLor? = null
        var contoValrenexIban: String? = null
        var idContattoBeneficiario: Long? = null
        var indirizzo: String? = null
        var cap: String? = null
        var provincia: String? = null
        var paeseDestinazione: String? = null
        var controvalore: Double? = null
        var spreadCambio: Double? = null
        var cambioBCE: Double? = null
        var stato: String? = null
        var spese: List<SpesaBOE>? = null
        var commissioni: List<SpesaBOE>? = null
        var valutaValrenex: List<DataValutaBOE>? = null
        var valutaAccredito: List<DataValutaBOE>? = null
        var mostraControvaloreSpread: String? = null
        var circuitoSepa: Boolean? = null
        var idOneClickCollegata: Long? = null

        reader.beginObject()
        // Keys may come in any order; a repeated key overwrites the earlier value and clears the
        // same bit again.
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 for a name not in
            // the list, whose value is then skipped.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A null result, such as from an explicit JSON null, throws at once with the
                // property name and reader path. No mask bit is cleared for required properties.
                0 -> { contoValrenex = contoValrenexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contoValrenex", "contoValrenex", reader) }
                1 -> { importo = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("importo", "importo", reader) }
                2 -> { nomeBeneficiario = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nomeBeneficiario", "nomeBeneficiario", reader) }
                3 -> { ibanBeneficiario = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ibanBeneficiario", "ibanBeneficiario", reader) }
                4 -> { cambioValuta = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cambioValuta", "cambioValuta", reader) }
                5 -> { codicePaese = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codicePaese", "codicePaese", reader) }
                6 -> { divisa = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("divisa", "divisa", reader) }
                7 -> { localita = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localita", "localita", reader) }
                8 -> { tipoValrenex = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tipoValrenex", "tipoValrenex", reader) }
                // Example: id is parameter 9, and 0xfffffdff clears bit 9 (0x200). After reading
                // only id, mask1 is 0xfffffdff, so the constructor uses the passed id even when it
                // is null.
                9 -> { id = idAdapter.fromJson(reader); mask1 = mask1 and 0xfffffdff.toInt() }
                10 -> { idBozzaCollegata = idAdapter.fromJson(reader); mask1 = mask1 and 0xfffffbff.toInt() }
                11 -> { causale = causaleAdapter.fromJson(reader); mask1 = mask1 and 0xfffff7ff.toInt() }
                12 -> { condivisione = condivisioneListAdapter.fromJson(reader); mask1 = mask1 and 0xffffefff.toInt() }
                13 -> { bozza = bozzaAdapter.fromJson(reader); mask1 = mask1 and 0xffffdfff.toInt() }
                14 -> { inviato = inviatoAdapter.fromJson(reader); mask1 = mask1 and 0xffffbfff.toInt() }
                15 -> { datiEsecuzioneBonifico = datiEsecuzioneBonificoAdapter.fromJson(reader); mask1 = mask1 and 0xffff7fff.toInt() }
                16 -> { contoValrenexIban = causaleAdapter.fromJson(reader); mask1 = mask1 and 0xfffeffff.toInt() }
                17 -> { idContattoBeneficiario = idAdapter.fromJson(reader); mask1 = mask1 and 0xfffdffff.toInt() }
                18 -> { indirizzo = causaleAdapter.fromJson(reader); mask1 = mask1 and 0xfffbffff.toInt() }
                19 -> { cap = causaleAdapter.fromJson(reader); mask1 = mask1 and 0xfff7ffff.toInt() }
                20 -> { provincia = causaleAdapter.fromJson(reader); mask1 = mask1 and 0xffefffff.toInt() }
                21 -> { paeseDestinazione = causaleAdapter.fromJson(reader); mask1 = mask1 and 0xffdfffff.toInt() }
                22 -> { controvalore = controvaloreAdapter.fromJson(reader); mask1 = mask1 and 0xffbfffff.toInt() }
                23 -> { spreadCambio = controvaloreAdapter.fromJson(reader); mask1 = mask1 and 0xff7fffff.toInt() }
                24 -> { cambioBCE = controvaloreAdapter.fromJson(reader); mask1 = mask1 and 0xfeffffff.toInt() }
                25 -> { stato = causaleAdapter.fromJson(reader); mask1 = mask1 and 0xfdffffff.toInt() }
                26 -> { spese = speseListAdapter.fromJson(reader); mask1 = mask1 and 0xfbffffff.toInt() }
                27 -> { commissioni = speseListAdapter.fromJson(reader); mask1 = mask1 and 0xf7ffffff.toInt() }
                28 -> { valutaValrenex = dataValutaListAdapter.fromJson(reader); mask1 = mask1 and 0xefffffff.toInt() }
                29 -> { valutaAccredito = dataValutaListAdapter.fromJson(reader); mask1 = mask1 and 0xdfffffff.toInt() }
                30 -> { mostraControvaloreSpread = causaleAdapter.fromJson(reader); mask1 = mask1 and 0xbfffffff.toInt() }
                // Bit 31 is the Int sign bit, so this mask fits as the plain literal 0x7fffffff
                // and needs no toInt().
                31 -> { circuitoSepa = circuitoSepaAdapter.fromJson(reader); mask1 = mask1 and 0x7fffffff }
                // Parameter 32 lies past the first 32-bit mask, so it maps to bit 0 of mask0.
                32 -> { idOneClickCollegata = idAdapter.fromJson(reader); mask0 = mask0 and 0xfffffffe.toInt() }
            }
        }
        reader.endObject()

        // The volatile field is read once into a local so the null check and the later use see the
        // same value.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // This signature must match TalbeLor's constructor parameters in order: the 33
            // properties, then one Int mask per 32 parameters, then the marker. Primitive and
            // boxed classes must match exactly, or the lookup throws NoSuchMethodException.
            localConstructor = TalbeLor::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                String::class.java, String::class.java,
                Double::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Long::class.javaObjectType, Long::class.javaObjectType, String::class.java,
                List::class.java, BozzaEstero::class.java, Inviato::class.java,
                DatiEsecuzioneTalbeLor::class.java,
                String::class.java, Long::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                String::class.java,
                List::class.java, List::class.java, List::class.java, List::class.java,
                String::class.java, Boolean::class.javaObjectType, Long::class.javaObjectType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }

        // 36 slots: 33 properties, then two masks, then the marker.
        val args = arrayOfNulls<Any>(36)
        // Required checks run only after the whole object is consumed. When several keys are
        // missing, the first in this order is reported.
        args[0] = contoValrenex ?: throw Util.missingProperty("contoValrenex", "contoValrenex", reader)
        args[1] = importo ?: throw Util.missingProperty("importo", "importo", reader)
        args[2] = nomeBeneficiario ?: throw Util.missingProperty("nomeBeneficiario", "nomeBeneficiario", reader)
        args[3] = ibanBeneficiario ?: throw Util.missingProperty("ibanBeneficiario", "ibanBeneficiario", reader)
        args[4] = cambioValuta ?: throw Util.missingProperty("cambioValuta", "cambioValuta", reader)
        args[5] = codicePaese ?: throw Util.missingProperty("codicePaese", "codicePaese", reader)
        args[6] = divisa ?: throw Util.missingProperty("divisa", "divisa", reader)
        args[7] = localita ?: throw Util.missingProperty("localita", "localita", reader)
        args[8] = tipoValrenex ?: throw Util.missingProperty("tipoValrenex", "tipoValrenex", reader)
        // An absent optional key leaves null here; its set mask bit makes the constructor ignore
        // this slot and use the default.
        args[9] = id
        args[10] = idBozzaCollegata
        args[11] = causale
        args[12] = condivisione
        args[13] = bozza
        args[14] = inviato
        args[15] = datiEsecuzioneBonifico
        args[16] = contoValrenexIban
        args[17] = idContattoBeneficiario
        args[18] = indirizzo
        args[19] = cap
        args[20] = provincia
        args[21] = paeseDestinazione
        args[22] = controvalore
        args[23] = spreadCambio
        args[24] = cambioBCE
        args[25] = stato
        args[26] = spese
        args[27] = commissioni
        args[28] = valutaValrenex
        args[29] = valutaAccredito
        args[30] = mostraControvaloreSpread
        args[31] = circuitoSepa
        args[32] = idOneClickCollegata
        // mask1 goes first because it covers parameters 0 to 31, matching the constructor's first
        // Int; mask0 follows for parameter 32.
        args[33] = mask1
        args[34] = mask0
        // The marker slot stays null; it exists only to make the constructor signature match.
        args[35] = null

        // Reflection unboxes the Long and Double values in slots 0, 1 and 4 into the primitive
        // parameters. An exception thrown inside the constructor arrives wrapped in
        // InvocationTargetException.
        return localConstructor.newInstance(*args)
    }

    /**
     * Writes all 33 names in the same order as options; whether null values appear depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: TalbeLor?) {
        // A null TalbeLor is rejected here; callers that need null output must use the adapter's
        // nullSafe() wrapper.
        val v = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("contoValrenex"); contoValrenexAdapter.toJson(writer, v.contoValrenex)
        writer.name("importo"); doubleAdapter.toJson(writer, v.importo)
        writer.name("nomeBeneficiario"); stringAdapter.toJson(writer, v.nomeBeneficiario)
        writer.name("ibanBeneficiario"); stringAdapter.toJson(writer, v.ibanBeneficiario)
        writer.name("cambioValuta"); doubleAdapter.toJson(writer, v.cambioValuta)
        writer.name("codicePaese"); stringAdapter.toJson(writer, v.codicePaese)
        writer.name("divisa"); stringAdapter.toJson(writer, v.divisa)
        writer.name("localita"); stringAdapter.toJson(writer, v.localita)
        writer.name("tipoValrenex"); stringAdapter.toJson(writer, v.tipoValrenex)
        writer.name("id"); idAdapter.toJson(writer, v.id)
        writer.name("idBozzaCollegata"); idAdapter.toJson(writer, v.idBozzaCollegata)
        writer.name("causale"); causaleAdapter.toJson(writer, v.causale)
        writer.name("condivisione"); condivisioneListAdapter.toJson(writer, v.condivisione)
        writer.name("bozza"); bozzaAdapter.toJson(writer, v.bozza)
        writer.name("inviato"); inviatoAdapter.toJson(writer, v.inviato)
        writer.name("datiEsecuzioneBonifico"); datiEsecuzioneBonificoAdapter.toJson(writer, v.datiEsecuzioneBonifico)
        writer.name("contoValrenexIban"); causaleAdapter.toJson(writer, v.contoValrenexIban)
        writer.name("idContattoBeneficiario"); idAdapter.toJson(writer, v.idContattoBeneficiario)
        writer.name("indirizzo"); causaleAdapter.toJson(writer, v.indirizzo)
        writer.name("cap"); causaleAdapter.toJson(writer, v.cap)
        writer.name("provincia"); causaleAdapter.toJson(writer, v.provincia)
        writer.name("paeseDestinazione"); causaleAdapter.toJson(writer, v.paeseDestinazione)
        writer.name("controvalore"); controvaloreAdapter.toJson(writer, v.controvalore)
        writer.name("spreadCambio"); controvaloreAdapter.toJson(writer, v.spreadCambio)
        writer.name("cambioBCE"); controvaloreAdapter.toJson(writer, v.cambioBCE)
        writer.name("stato"); causaleAdapter.toJson(writer, v.stato)
        writer.name("spese"); speseListAdapter.toJson(writer, v.spese)
        writer.name("commissioni"); speseListAdapter.toJson(writer, v.commissioni)
        writer.name("valutaValrenex"); dataValutaListAdapter.toJson(writer, v.valutaValrenex)
        writer.name("valutaAccredito"); dataValutaListAdapter.toJson(writer, v.valutaAccredito)
        writer.name("mostraControvaloreSpread"); causaleAdapter.toJson(writer, v.mostraControvaloreSpread)
        writer.name("circuitoSepa"); circuitoSepaAdapter.toJson(writer, v.circuitoSepa)
        writer.name("idOneClickCollegata"); idAdapter.toJson(writer, v.idOneClickCollegata)
        // Every beginObject above is matched here.
        writer.endObject()
    }

    /**
     * Fixed label that identifies this adapter and its target type in logs and debugging output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(TalbeLor)"
}
