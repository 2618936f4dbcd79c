/*
 * Converts BolloACI objects to and from JSON objects with Moshi, one property per JSON name.
 * fromJson reads names in any order through a fixed options table and stores each value in a
 * local. It also records in a bit mask which optional properties appeared. It then builds the
 * object through Kotlin's synthetic defaults constructor, found by reflection once and cached, so
 * absent properties take their declared defaults. toJson writes all 28 names in a fixed order from
 * the object's getters, and the delegate adapters are created once and shared by every property of
 * the same type.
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
 * Moshi adapter for BolloACI. Only contoValrenex is required; every other property may be absent
 * or null, and absent ones keep the class's declared defaults.
 */
class BolloACIJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BolloACI>() {
    /**
     * The position of each name here is the index selectName returns and the bit cleared in mask0,
     * so contoValrenex is 0 and nativeId is 27. Reordering this list without renumbering the when
     * branches and shifts swaps fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "contoValrenex",
            "id",
            "identificativoMezzo",
            "provinciaMezzo",
            "tipoMezzoCode",
            "dataInserimento",
            "condivisione",
            "bozza",
            "inviato",
            "statoDisposizione",
            "dataOraRisposta",
            "dataOraCompilazione",
            "rrn",
            "annoRrn",
            "importo",
            "commissioniOperazione",
            "commissioneServizio",
            "importoSanzioni",
            "importoInteressi",
            "totaleValrenex",
            "codiceVersamento",
            "dataOraAutorizzazione",
            "idRichiesta",
            "stato",
            "revocabile",
            "utenza",
            "idBozzaCollegata",
            "nativeId",
        )

    /**
     * Long::class.java is the primitive long class, so Moshi returns its plain long adapter here.
     * The javaObjectType lookups below get the null-tolerant variants, which turn JSON null into
     * null.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "contoValrenex",
        )

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "id",
        )

    /**
     * The last argument only names the property in lookup errors. This one String adapter serves
     * every String property from identificativoMezzo to nativeId, and the Long, Double and
     * OffsetDateTime adapters are shared the same way.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "identificativoMezzo",
        )

    /**
     * Moshi has no built-in OffsetDateTime adapter. This lookup needs one registered on the Moshi
     * instance passed in, or building this adapter fails.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(
            OffsetDateTime::class.java,
            emptySet(),
            "dataInserimento",
        )

    /**
     * Types.newParameterizedType keeps the Condivisione element type that List::class.java alone
     * would erase, so list items are decoded as Condivisione rather than as generic maps.
     */
    private val nullableListOfCondivisioneAdapter: JsonAdapter<List<Condivisione>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Condivisione::class.java,
            ),
            emptySet(),
            "condivisione",
        )

    /**
     * Bozza, Inviato and Utenza are nested JSON objects, each decoded by whatever adapter Moshi
     * resolves for its class, so an error inside one aborts this whole read.
     */
    private val nullableBozzaAdapter: JsonAdapter<Bozza?> =
        moshi.adapter(
            Bozza::class.java,
            emptySet(),
            "bozza",
        )

    private val nullableInviatoAdapter: JsonAdapter<Inviato?> =
        moshi.adapter(
            Inviato::class.java,
            emptySet(),
            "inviato",
        )

    private val nullableStatoDisposizioneAdapter: JsonAdapter<BolloACI.StatoDisposizione?> =
        moshi.adapter(
            BolloACI.StatoDisposizione::class.java,
            emptySet(),
            "statoDisposizione",
        )

    /**
     * annoRrn is read as a boxed Int, so a JSON number with a fraction or outside the Int range
     * makes the reader throw instead of truncating.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "annoRrn",
        )

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "importo",
        )

    private val nullableStatoAdapter: JsonAdapter<BolloACI.Stato?> =
        moshi.adapter(
            BolloACI.Stato::class.java,
            emptySet(),
            "stato",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "revocabile",
        )

    private val nullableUtenzaAdapter: JsonAdapter<Utenza?> =
        moshi.adapter(
            Utenza::class.java,
            emptySet(),
            "utenza",
        )

    @Volatile
    private var constructorRef: Constructor<BolloACI>? = null

    /**
     * JSON null for contoValrenex fails with unexpectedNull. An absent contoValrenex fails with
     * missingProperty. For other names a JSON null is stored as null and overrides the default,
     * while an absent name keeps it.
     */
    override fun fromJson(reader: JsonReader): BolloACI {
        // Each cleared bit marks a property read from JSON; the defaults constructor
        // applies the declared default values for the properties whose bit stays set.
        var mask0 = -1
        // contoValrenex clears no bit because its presence is checked when the instance is built.
        var contoValrenex: Long? = null
        // Every local starts null, so for an optional property null alone can't tell an absent
        // name from a JSON null. The mask bit is what separates the two.
        var id: Long? = null
        var identificativoMezzo: String? = null
        var provinciaMezzo: String? = null
        var tipoMezzoCode: String? = null
        var dataInserimento: OffsetDateTime? = null
        var condivisione: List<Condivisione>? = null
        var bozza: Bozza? = null
        var inviato: Inviato? = null
        var statoDisposizione: BolloACI.StatoDisposizione? = null
        var dataOraRisposta: OffsetDateTime? = null
        var dataOraCompilazione: OffsetDateTime? = null
        var rrn: String? = null
        var annoRrn: Int? = null
        var importo: Double? = null
        var commissioniOperazione: Double? = null
        var commissioneServizio: Double? = null
        var importoSanzioni: Double? = null
        var importoInteressi: Double? = null
        var totaleValrenex: Double? = null
        var codiceVersamento: String? = null
        var dataOraAutorizzazione: OffsetDateTime? = null
        var idRichiesta: String? = null
        var stato: BolloACI.Stato? = null
        var revocabile: Boolean? = null
        var utenza: Utenza? = null
        var idBozzaCollegata: Long? = null
        var nativeId: String? = null
        reader.beginObject()
        // hasNext turns false at this object's closing brace. A value nested inside a property is
        // consumed whole by that property's adapter and never reaches this loop.
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 for any other
            // name, in which case the name is left unconsumed.
            when (reader.selectName(options)) {
                0 ->
                    contoValrenex =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "contoValrenex",
                                "contoValrenex",
                                reader,
                            )

                // A repeated name is read again and the later value replaces the earlier one;
                // clearing the same bit a second time changes nothing.
                1 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    // Example: with only id and rrn present, bits 1 and 12 are cleared, so mask0
                    // goes from -1 (0xFFFFFFFF) to 0xFFFFEFFD, and every other optional property
                    // gets its default.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    identificativoMezzo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    provinciaMezzo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    tipoMezzoCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    dataInserimento = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    condivisione = nullableListOfCondivisioneAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    bozza = nullableBozzaAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    inviato = nullableInviatoAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    statoDisposizione = nullableStatoDisposizioneAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    dataOraRisposta = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    dataOraCompilazione = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    rrn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    annoRrn = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    importo = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    commissioniOperazione = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    commissioneServizio = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    importoSanzioni = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    importoInteressi = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    totaleValrenex = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    codiceVersamento = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    dataOraAutorizzazione = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    idRichiesta = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    stato = nullableStatoAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                24 -> {
                    revocabile = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    utenza = nullableUtenzaAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 25).inv()
                }
                26 -> {
                    idBozzaCollegata = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 26).inv()
                }
                27 -> {
                    nativeId = nullableStringAdapter.fromJson(reader)
                    // Index 27 is the highest, so all bits fit in one Int. Kotlin's defaults
                    // constructor takes one Int mask per 32 parameters, which is why only mask0 is
                    // passed.
                    mask0 = mask0 and (1 shl 27).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched name and skipValue discards its whole value,
                    // nested arrays or objects included, so unknown names never fail the read.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace before the object is built, leaving the reader just
        // past this object for any enclosing adapter.
        reader.endObject()
        // This resolves Kotlin's synthetic defaults constructor: the 28 property types in
        // declaration order, then the Int mask and the marker. contoValrenex uses the primitive
        // long, and the rest use boxed types so nulls can pass.
        val localConstructor: Constructor<BolloACI> =
            this.constructorRef
                ?: BolloACI::class.java
                    .getDeclaredConstructor(
                        Long::class.javaPrimitiveType,
                        Long::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        OffsetDateTime::class.java,
                        List::class.java,
                        Bozza::class.java,
                        Inviato::class.java,
                        BolloACI.StatoDisposizione::class.java,
                        OffsetDateTime::class.java,
                        OffsetDateTime::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        String::class.java,
                        OffsetDateTime::class.java,
                        String::class.java,
                        BolloACI.Stato::class.java,
                        Boolean::class.javaObjectType,
                        Utenza::class.java,
                        Long::class.javaObjectType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // The contoValrenex argument is evaluated before the call, so an absent one throws
        // missingProperty before any instance exists. Bit i of mask0 matches the i-th parameter. A
        // set bit makes the constructor ignore the passed null and use the declared default, while
        // a cleared bit passes the read value through, even null. The final null fills the marker
        // parameter. An exception thrown inside BolloACI's constructor arrives wrapped in
        // InvocationTargetException.
        return localConstructor.newInstance(
            contoValrenex ?: throw Util.missingProperty("contoValrenex", "contoValrenex", reader),
            id,
            identificativoMezzo,
            provinciaMezzo,
            tipoMezzoCode,
            dataInserimento,
            condivisione,
            bozza,
            inviato,
            statoDisposizione,
            dataOraRisposta,
            dataOraCompilazione,
            rrn,
            annoRrn,
            importo,
            commissioniOperazione,
            commissioneServizio,
            importoSanzioni,
            importoInteressi,
            totaleValrenex,
            codiceVersamento,
            dataOraAutorizzazione,
            idRichiesta,
            stato,
            revocabile,
            utenza,
            idBozzaCollegata,
            nativeId,
            mask0,
            null,
        )
    }

    /**
     * Writes every property on each call in the same order as options, whichever ones were present
     * when read. Null values go to the nullable adapters, which write JSON null. With the writer's
     * default settings Moshi then drops that name too, so only non-null properties appear unless
     * serializeNulls is on.
     */
    override fun toJson(
        writer: JsonWriter,
        value: BolloACI?,
    ) {
        // A top-level null is refused here. Callers that may hold null wrap this adapter with
        // nullSafe(), which writes null itself before this method is reached.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contoValrenex")
        // The getters have English names while the JSON keys are Italian: debitAccount goes out as
        // contoValrenex, and likewise for each pair below. Renaming a JSON key means changing both
        // this list and options.
        longAdapter.toJson(writer, value.debitAccount)
        writer.name("id")
        nullableLongAdapter.toJson(writer, value.linkedId)
        writer.name("identificativoMezzo")
        nullableStringAdapter.toJson(writer, value.vehicleId)
        writer.name("provinciaMezzo")
        nullableStringAdapter.toJson(writer, value.vehicleProvince)
        writer.name("tipoMezzoCode")
        nullableStringAdapter.toJson(writer, value.vehicleTypeCode)
        writer.name("dataInserimento")
        nullableOffsetDateTimeAdapter.toJson(writer, value.insertionDate)
        writer.name("condivisione")
        nullableListOfCondivisioneAdapter.toJson(writer, value.sharings)
        writer.name("bozza")
        nullableBozzaAdapter.toJson(writer, value.draft)
        writer.name("inviato")
        nullableInviatoAdapter.toJson(writer, value.sent)
        writer.name("statoDisposizione")
        nullableStatoDisposizioneAdapter.toJson(writer, value.orderStatus)
        writer.name("dataOraRisposta")
        nullableOffsetDateTimeAdapter.toJson(writer, value.responseDateTime)
        writer.name("dataOraCompilazione")
        nullableOffsetDateTimeAdapter.toJson(writer, value.compilationDateTime)
        writer.name("rrn")
        nullableStringAdapter.toJson(writer, value.rrn)
        writer.name("annoRrn")
        nullableIntAdapter.toJson(writer, value.rrnYear)
        writer.name("importo")
        nullableDoubleAdapter.toJson(writer, value.amount)
        writer.name("commissioniOperazione")
        nullableDoubleAdapter.toJson(writer, value.operationFees)
        writer.name("commissioneServizio")
        nullableDoubleAdapter.toJson(writer, value.serviceFee)
        writer.name("importoSanzioni")
        nullableDoubleAdapter.toJson(writer, value.penalties)
        writer.name("importoInteressi")
        nullableDoubleAdapter.toJson(writer, value.interests)
        writer.name("totaleValrenex")
        nullableDoubleAdapter.toJson(writer, value.totalDebit)
        writer.name("codiceVersamento")
        nullableStringAdapter.toJson(writer, value.paymentCode)
        writer.name("dataOraAutorizzazione")
        nullableOffsetDateTimeAdapter.toJson(writer, value.authorizationDateTime)
        writer.name("idRichiesta")
        nullableStringAdapter.toJson(writer, value.requestId)
        writer.name("stato")
        nullableStatoAdapter.toJson(writer, value.state)
        writer.name("revocabile")
        nullableBooleanAdapter.toJson(writer, value.revocable)
        writer.name("utenza")
        nullableUtenzaAdapter.toJson(writer, value.user)
        writer.name("idBozzaCollegata")
        nullableLongAdapter.toJson(writer, value.linkedDraftId)
        writer.name("nativeId")
        nullableStringAdapter.toJson(writer, value.nativeId)
        writer.endObject()
    }

    /**
     * Gives a readable label when the adapter is printed; it plays no part in reading or writing.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BolloACI)"
}
