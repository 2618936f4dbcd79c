/*
 * Converts between JSON objects and RicaricaCarte values with Moshi, as a hand-written or
 * generated JsonAdapter. At construction, one delegate adapter is built per value type, and a name
 * table lists 32 keys whose positions match the constructor's parameter order. fromJson matches
 * each key against that table and stores the decoded value in a local variable. It records in a
 * bitmask which optional keys were seen, then calls the synthetic defaults constructor through
 * reflection so absent keys take their Kotlin default values. toJson writes every property in a
 * fixed order with the same delegates.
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

/**
 * Keeps Moshi-built delegate adapters plus one reflected constructor, which is looked up lazily
 * and then reused; instances are meant to be created once per Moshi and shared.
 */
internal class RicaricaCarteJsonAdapter(moshi: Moshi) : JsonAdapter<RicaricaCarte>() {
    /**
     * Holds the 32 accepted keys; a key's position here is both its when branch in fromJson and
     * its bit in mask0, so reordering one without the others misroutes values.
     */
    private val options: JsonReader.Options
    /**
     * Delegates are keyed by value type, not by field, so one adapter such as divisaAdapter or
     * idAdapter serves several properties of the same type.
     */
    private val contoValrenexAdapter: JsonAdapter<Long>
    private val panAdapter: JsonAdapter<String>
    private val importoAdapter: JsonAdapter<Double>
    private val idAdapter: JsonAdapter<Long?>
    private val divisaAdapter: JsonAdapter<String?>
    private val condivisioneAdapter: JsonAdapter<List<Condivisione?>?>
    private val statoDisposizioneAdapter: JsonAdapter<RicaricaCarte.StatoDisposizione?>
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime>
    private val annoRrnAdapter: JsonAdapter<Int>
    private val nullableDoubleAdapter: JsonAdapter<Double?>
    private val bozzaAdapter: JsonAdapter<Bozza?>
    private val inviatoAdapter: JsonAdapter<Inviato?>
    private val booleanAdapter: JsonAdapter<Boolean?>
    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads reading
     * concurrently before the first store may both run the reflective lookup, and the later store
     * simply replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<RicaricaCarte>? = null
    /**
     * Reads one JSON object in a single pass, ignores unknown keys, and lets a repeated key
     * overwrite the earlier value. It throws if any of the first three keys is absent or null, and
     * otherwise builds the object through the defaults constructor.
     */
    override fun fromJson(reader: JsonReader): RicaricaCarte {
        // A local left null here means either that the key never appeared or that it appeared with
        // JSON null; mask0 is what tells the two apart for optional fields.
        var contoValrenex: Long? = null
        var pan: String? = null
        var importo: Double? = null
        var id: Long? = null
        var divisa: String? = null
        var condivisione: List<Condivisione?>? = null
        var statoDisposizione: RicaricaCarte.StatoDisposizione? = null
        var dataOraCompilazione: OffsetDateTime? = null
        var dataOraRisposta: OffsetDateTime? = null
        var rrn: String? = null
        var annoRrn: Int? = null
        var commissioneOperazione: Double? = null
        var commissioneServizio: Double? = null
        var totaleValrenex: Double? = null
        var importoResiduo: Double? = null
        var divisaResiduo: String? = null
        var statoCarta: String? = null
        var rrnVerifica: String? = null
        var idRichiesta: String? = null
        var dataOraAutorizzazione: OffsetDateTime? = null
        var stato: String? = null
        var esito: String? = null
        var tipoCarta: String? = null
        var nomeTitolare: String? = null
        var bozza: Bozza? = null
        var inviato: Inviato? = null
        var idBozzaCollegata: Long? = null
        var idOneClickCollegata: Long? = null
        var aggiungiRubrica: Boolean? = null
        var aggiungi1Click: Boolean? = null
        var alias1Click: String? = null
        var aggiungiWhitelist: Boolean? = null
        // Starts with all 32 bits set, meaning "use the default" for every parameter; each
        // optional key that is read clears the bit at its option index.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index of the next key, or -1 when the key is not in
            // options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its whole value must be consumed, or the reader would be
                    // left inside the unknown member's value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails at once with the field name
                    // and reader path, instead of reaching the constructor.
                    contoValrenex = contoValrenexAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contoValrenex", "contoValrenex", reader
                    )
                }
                1 -> {
                    pan = panAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pan", "pan", reader)
                }
                2 -> {
                    importo = importoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "importo", "importo", reader
                    )
                }
                3 -> {
                    id = idAdapter.fromJson(reader)
                    // -9 is ~8, which clears bit 3 for option index 3. If only id and divisa are
                    // read, mask0 becomes -1 & ~8 & ~16 = -25, and every other optional parameter
                    // keeps its default.
                    mask0 = mask0 and -9
                }
                4 -> {
                    // The bit is cleared even when the value read is JSON null, so an explicit
                    // null overrides the default while an absent key does not.
                    divisa = divisaAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    condivisione = condivisioneAdapter.fromJson(reader)
                    mask0 = mask0 and -33
                }
                6 -> {
                    statoDisposizione = statoDisposizioneAdapter.fromJson(reader)
                    mask0 = mask0 and -65
                }
                7 -> {
                    dataOraCompilazione = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and -129
                }
                8 -> {
                    dataOraRisposta = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and -257
                }
                9 -> {
                    // rrn and the other optional String fields reuse divisaAdapter, because all of
                    // them decode the same String type.
                    rrn = divisaAdapter.fromJson(reader)
                    mask0 = mask0 and -513
                }
                10 -> {
                    annoRrn = annoRrnAdapter.fromJson(reader)
                    mask0 = mask0 and -1025
                }
                11 -> {
                    commissioneOperazione = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and -2049
                }
                12 -> {
                    commissioneServizio = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and -4097
                }
                13 -> {
                    totaleValrenex = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and -8193
                }
                14 -> {
                    importoResiduo = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and -16385
                }
                15 -> {
                    divisaResiduo = divisaAdapter.fromJson(reader)
                    mask0 = mask0 and -32769
                }
                16 -> {
                    statoCarta = divisaAdapter.fromJson(reader)
                    mask0 = mask0 and -65537
                }
                17 -> {
                    rrnVerifica = divisaAdapter.fromJson(reader)
                    mask0 = mask0 and -131073
                }
                18 -> {
                    idRichiesta = divisaAdapter.fromJson(reader)
                    mask0 = mask0 and -262145
                }
                19 -> {
                    dataOraAutorizzazione = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and -524289
                }
                20 -> {
                    stato = divisaAdapter.fromJson(reader)
                    mask0 = mask0 and -1048577
                }
                21 -> {
                    esito = divisaAdapter.fromJson(reader)
                    mask0 = mask0 and -2097153
                }
                22 -> {
                    tipoCarta = divisaAdapter.fromJson(reader)
                    mask0 = mask0 and -4194305
                }
                23 -> {
                    nomeTitolare = divisaAdapter.fromJson(reader)
                    mask0 = mask0 and -8388609
                }
                24 -> {
                    bozza = bozzaAdapter.fromJson(reader)
                    mask0 = mask0 and -16777217
                }
                25 -> {
                    inviato = inviatoAdapter.fromJson(reader)
                    mask0 = mask0 and -33554433
                }
                26 -> {
                    idBozzaCollegata = idAdapter.fromJson(reader)
                    mask0 = mask0 and -67108865
                }
                27 -> {
                    idOneClickCollegata = idAdapter.fromJson(reader)
                    mask0 = mask0 and -134217729
                }
                28 -> {
                    aggiungiRubrica = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and -268435457
                }
                29 -> {
                    aggiungi1Click = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and -536870913
                }
                30 -> {
                    alias1Click = divisaAdapter.fromJson(reader)
                    mask0 = mask0 and -1073741825
                }
                31 -> {
                    aggiungiWhitelist = booleanAdapter.fromJson(reader)
                    // AND with Int.MAX_VALUE clears only the sign bit, which is bit 31 for the
                    // last option, aggiungiWhitelist.
                    mask0 = mask0 and Int.MAX_VALUE
                }
            }
        }
        // Checks that the object closed properly; the reader then stands after this object for the
        // caller.
        reader.endObject()
        // Parameters whose bit is still set in mask0 get their default values from the synthetic constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructorRef = constructorRef
            ?: RicaricaCarte::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                Double::class.javaPrimitiveType,
                Long::class.javaObjectType,
                String::class.java,
                List::class.java,
                RicaricaCarte.StatoDisposizione::class.java,
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                OffsetDateTime::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Bozza::class.java,
                Inviato::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Caches the lookup so the reflective getDeclaredConstructor search runs at most
                // once per adapter in the usual case.
                constructorRef = it
            }
        // Arguments follow the constructor order, then mask0, then a null marker slot. Required
        // values still null here were never seen, so they throw a missing-property error; values
        // for parameters whose mask bit is still set are ignored in favour of defaults.
        return localConstructorRef.newInstance(
            contoValrenex ?: throw Util.missingProperty("contoValrenex", "contoValrenex", reader),
            pan ?: throw Util.missingProperty("pan", "pan", reader),
            importo ?: throw Util.missingProperty("importo", "importo", reader),
            id,
            divisa,
            condivisione,
            statoDisposizione,
            dataOraCompilazione,
            dataOraRisposta,
            rrn,
            annoRrn,
            commissioneOperazione,
            commissioneServizio,
            totaleValrenex,
            importoResiduo,
            divisaResiduo,
            statoCarta,
            rrnVerifica,
            idRichiesta,
            dataOraAutorizzazione,
            stato,
            esito,
            tipoCarta,
            nomeTitolare,
            bozza,
            inviato,
            idBozzaCollegata,
            idOneClickCollegata,
            aggiungiRubrica,
            aggiungi1Click,
            alias1Click,
            aggiungiWhitelist,
            mask0,
            null
        )
    }

    /**
     * Writes properties in the same order as options, with each value going through the delegate
     * for its type; a top-level null must be handled by wrapping the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: RicaricaCarte?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name is set before its value, so the writer's serializeNulls setting decides
        // whether a null property appears as a name with null or is left out.
        writer.name("contoValrenex")
        contoValrenexAdapter.toJson(writer, value_.contoValrenex)
        writer.name("pan")
        panAdapter.toJson(writer, value_.pan)
        writer.name("importo")
        importoAdapter.toJson(writer, value_.importo)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("divisa")
        divisaAdapter.toJson(writer, value_.divisa)
        writer.name("condivisione")
        condivisioneAdapter.toJson(writer, value_.condivisione)
        writer.name("statoDisposizione")
        statoDisposizioneAdapter.toJson(writer, value_.statoDisposizione)
        writer.name("dataOraCompilazione")
        offsetDateTimeAdapter.toJson(writer, value_.dataOraCompilazione)
        writer.name("dataOraRisposta")
        offsetDateTimeAdapter.toJson(writer, value_.dataOraRisposta)
        writer.name("rrn")
        divisaAdapter.toJson(writer, value_.rrn)
        writer.name("annoRrn")
        annoRrnAdapter.toJson(writer, value_.annoRrn)
        writer.name("commissioneOperazione")
        nullableDoubleAdapter.toJson(writer, value_.commissioneOperazione)
        writer.name("commissioneServizio")
        nullableDoubleAdapter.toJson(writer, value_.commissioneServizio)
        writer.name("totaleValrenex")
        nullableDoubleAdapter.toJson(writer, value_.totaleValrenex)
        writer.name("importoResiduo")
        nullableDoubleAdapter.toJson(writer, value_.importoResiduo)
        writer.name("divisaResiduo")
        divisaAdapter.toJson(writer, value_.divisaResiduo)
        writer.name("statoCarta")
        divisaAdapter.toJson(writer, value_.statoCarta)
        writer.name("rrnVerifica")
        divisaAdapter.toJson(writer, value_.rrnVerifica)
        writer.name("idRichiesta")
        divisaAdapter.toJson(writer, value_.idRichiesta)
        writer.name("dataOraAutorizzazione")
        offsetDateTimeAdapter.toJson(writer, value_.dataOraAutorizzazione)
        writer.name("stato")
        divisaAdapter.toJson(writer, value_.stato)
        writer.name("esito")
        divisaAdapter.toJson(writer, value_.esito)
        writer.name("tipoCarta")
        divisaAdapter.toJson(writer, value_.tipoCarta)
        writer.name("nomeTitolare")
        divisaAdapter.toJson(writer, value_.nomeTitolare)
        writer.name("bozza")
        bozzaAdapter.toJson(writer, value_.bozza)
        writer.name("inviato")
        inviatoAdapter.toJson(writer, value_.inviato)
        writer.name("idBozzaCollegata")
        idAdapter.toJson(writer, value_.idBozzaCollegata)
        writer.name("idOneClickCollegata")
        idAdapter.toJson(writer, value_.idOneClickCollegata)
        writer.name("aggiungiRubrica")
        booleanAdapter.toJson(writer, value_.aggiungiRubrica)
        // This key is the same string as option 29, so an object written here is read back into
        // aggiungi1Click by fromJson.
        writer.name("aggiungi1click")
        booleanAdapter.toJson(writer, value_.aggiungi1click)
        writer.name("alias1Click")
        divisaAdapter.toJson(writer, value_.alias1Click)
        writer.name("aggiungiWhitelist")
        booleanAdapter.toJson(writer, value_.aggiungiWhitelist)
        // Closes the object begun above; every beginObject needs this matching call, or the
        // writer's nesting stays open.
        writer.endObject()
    }

    /**
     * Gives a readable label when the adapter shows up in Moshi's debug output or error messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(RicaricaCarte)"
    }

    /**
     * Delegates are resolved from the given Moshi once, so any custom adapters it has registered,
     * for example for OffsetDateTime or the nested models, are used by every call.
     */
    init {
        options = JsonReader.Options.of(
            "contoValrenex",
            "pan",
            "importo",
            "id",
            "divisa",
            "condivisione",
            "statoDisposizione",
            "dataOraCompilazione",
            "dataOraRisposta",
            "rrn",
            "annoRrn",
            "commissioneOperazione",
            "commissioneServizio",
            "totaleValrenex",
            "importoResiduo",
            "divisaResiduo",
            "statoCarta",
            "rrnVerifica",
            "idRichiesta",
            "dataOraAutorizzazione",
            "stato",
            "esito",
            "tipoCarta",
            "nomeTitolare",
            "bozza",
            "inviato",
            "idBozzaCollegata",
            "idOneClickCollegata",
            "aggiungiRubrica",
            "aggiungi1click",
            "alias1Click",
            "aggiungiWhitelist"
        )
        // Long::class.java is the primitive long type, so this adapter serves only the non-null
        // contoValrenex. The optional Long fields use idAdapter, which is built from the boxed
        // type.
        contoValrenexAdapter = moshi.adapter(Long::class.java, emptySet(), "contoValrenex")
        // The third argument names the property that first uses each delegate; for shared
        // adapters, only that first property's name is given.
        panAdapter = moshi.adapter(String::class.java, emptySet(), "pan")
        // Double::class.java is the primitive double type, which matches the non-null importo; the
        // optional Double fields use nullableDoubleAdapter instead.
        importoAdapter = moshi.adapter(Double::class.java, emptySet(), "importo")
        // Built from the boxed Long so it can decode JSON null, which lets it serve id,
        // idBozzaCollegata and idOneClickCollegata.
        idAdapter = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
        divisaAdapter = moshi.adapter(String::class.java, emptySet(), "divisa")
        // A parameterized List type makes Moshi pick a collection adapter whose elements are
        // decoded as Condivisione.
        condivisioneAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, Condivisione::class.java),
            emptySet(),
            "condivisione"
        )
        statoDisposizioneAdapter = moshi.adapter(
            RicaricaCarte.StatoDisposizione::class.java,
            emptySet(),
            "statoDisposizione"
        )
        // A single OffsetDateTime delegate serves dataOraCompilazione, dataOraRisposta and
        // dataOraAutorizzazione.
        offsetDateTimeAdapter = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataOraCompilazione")
        annoRrnAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "annoRrn")
        // The boxed Double lets the four optional amount fields decode JSON null as a null value.
        nullableDoubleAdapter = moshi.adapter(Double::class.javaObjectType, emptySet(), "commissioneOperazione")
        bozzaAdapter = moshi.adapter(Bozza::class.java, emptySet(), "bozza")
        inviatoAdapter = moshi.adapter(Inviato::class.java, emptySet(), "inviato")
        // The boxed Boolean serves aggiungiRubrica, aggiungi1Click and aggiungiWhitelist, so each
        // of them can stay null.
        booleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "aggiungiRubrica")
    }
}
