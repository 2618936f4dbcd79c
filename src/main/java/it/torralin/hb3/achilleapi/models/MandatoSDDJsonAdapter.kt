/*
 * Converts MandatoSDD objects to and from JSON objects with Moshi. Construction asks the given
 * Moshi for one adapter per distinct property type, and both directions delegate every value to
 * those adapters. fromJson matches each name to its position in options and gathers the values
 * into locals. It records which optional properties appeared as cleared bits in two int masks. It
 * then builds the object through a reflective constructor that applies MandatoSDD's defaults for
 * absent properties; that constructor is looked up once and kept in constructorRef. toJson writes
 * all fifty properties in the same fixed order as options.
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
import java.util.Objects

/**
 * Reads and writes MandatoSDD as a JSON object with fixed property names. contoValrenex, schema,
 * codiceIdentificativoCreditore and codiceMandato are required. Every other property may be absent
 * or null.
 */
internal class MandatoSDDJsonAdapter(moshi: Moshi) : JsonAdapter<MandatoSDD>() {

    /**
     * The position of each name here is the number selectName returns and the branch number in
     * fromJson's when, so inserting, removing or reordering a name requires renumbering those
     * branches and their mask bits to match. For example, "id" at index 4 goes to branch 4, which
     * clears bit 4 of mask0.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "contoValrenex",
        "schema",
        "codiceIdentificativoCreditore",
        "codiceMandato",
        "id",
        "codiceMandatoVis",
        "stato",
        "tipoCodiceMandato",
        "dataFirma",
        "dataCancelazione",
        "dataUltimaVariazione",
        "dataFinal",
        "ibanDebitore",
        "nominativoIban",
        "bicDebitore",
        "nominativoDebitore",
        "indirizzoDebitore",
        "codiceIdentificativoDebitore",
        "ibanDebitoreContoValrenex",
        "nomeDebitoreFinale",
        "codiceIdentificativoDebitoreFinale",
        "nominativoCreditore",
        "indirizzoCreditore",
        "codicePaeseCreditore",
        "descrizionePaese",
        "nomeCreditoreFinale",
        "codiceIdentificativoCreditoreFinale",
        "chiaveRiferimento",
        "richiestaMandato",
        "codiceFiscale",
        "causale",
        "codiceContratto",
        "tipoMandato",
        "dataInserimento",
        "dataVariazione",
        "filialeInserimento",
        "descrizioneInserimento",
        "codiceIdentificativoCreditoreOriginale",
        "codiceMandatoOriginale",
        "codiceMandatoOriginaleVis",
        "tipoRelazione",
        "dataDecRev",
        "descrizioneTipoRelazione",
        "formaPagamento",
        "modDataRev",
        "dataFirmaCanc",
        "statoDisposizione",
        "bozza",
        "inviato",
        "condivisione"
    )
    /**
     * Long::class.java is the primitive long type, which matches the non-null contoValrenex. The
     * last argument is the property name Moshi uses in its error messages.
     */
    val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "contoValrenex")
    /**
     * Non-null adapter for a required property; if the JSON holds null, fromJson throws through
     * Util.unexpectedNull instead of storing it.
     */
    val schemaAdapter: JsonAdapter<MandatoSDD.Schema> = moshi.adapter(
        MandatoSDD.Schema::class.java,
        emptySet(),
        "schema"
    )
    /**
     * Shared by both required string properties, codiceIdentificativoCreditore and codiceMandato;
     * the name passed here only labels errors, so reusing the adapter for codiceMandato changes
     * nothing in parsing.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "codiceIdentificativoCreditore")
    /**
     * javaObjectType yields the boxed java.lang.Long, so this adapter stands for a value that may
     * be null, unlike longAdapter's primitive long used for contoValrenex.
     */
    val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    /**
     * Comes from the same String lookup as stringAdapter; the split only lets fromJson keep null
     * for optional strings while required strings reject it.
     */
    val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "codiceMandatoVis")
    /**
     * Used only for stato; a JSON null is kept as null and still marks the property as present.
     */
    val statoAdapter: JsonAdapter<MandatoSDD.Stato?> =
        moshi.adapter(MandatoSDD.Stato::class.java, emptySet(), "stato")
    /**
     * The Moshi passed to this class must be able to supply an OffsetDateTime adapter, because
     * Moshi's lookup throws when it finds none, and that would fail construction of this adapter.
     * The same instance serves all eight date properties.
     */
    val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataFirma")
    /**
     * Reads and writes tipoMandato only, as MandatoSDD.TipoMandato or null.
     */
    val tipoMandatoAdapter: JsonAdapter<MandatoSDD.TipoMandato?> = moshi.adapter(
        MandatoSDD.TipoMandato::class.java,
        emptySet(),
        "tipoMandato"
    )
    /**
     * Boxed Integer so that filialeInserimento can be null; it matches the
     * Int::class.javaObjectType slot in the constructor lookup.
     */
    val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "filialeInserimento")
    /**
     * Reads and writes tipoRelazione only, as MandatoSDD.TipoRelazione or null.
     */
    val tipoRelazioneAdapter: JsonAdapter<MandatoSDD.TipoRelazione?> = moshi.adapter(
        MandatoSDD.TipoRelazione::class.java,
        emptySet(), "tipoRelazione"
    )
    /**
     * Reads and writes statoDisposizione only, as MandatoSDD.StatoDisposizione or null.
     */
    val statoDisposizioneAdapter: JsonAdapter<MandatoSDD.StatoDisposizione?> = moshi.adapter(
        MandatoSDD.StatoDisposizione::class.java,
        emptySet(), "statoDisposizione"
    )
    /**
     * Nested Bozza objects are handed whole to the adapter Moshi supplies for Bozza.
     */
    val bozzaAdapter: JsonAdapter<Bozza?> =
        moshi.adapter(Bozza::class.java, emptySet(), "bozza")
    /**
     * Nested Inviato objects are handed whole to the adapter Moshi supplies for Inviato.
     */
    val inviatoAdapter: JsonAdapter<Inviato?> =
        moshi.adapter(Inviato::class.java, emptySet(), "inviato")
    /**
     * MutableList::class.java is java.util.List, so the element type Condivisione is built into a
     * parameterized List type. Moshi then parses the JSON array element by element rather than as
     * raw objects.
     */
    val condivisioneAdapter: JsonAdapter<List<Condivisione>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Condivisione::class.java
        ), emptySet(), "condivisione"
    )

    // Synthetic defaults constructor, resolved once and cached
    @Volatile
    var constructorRef: Constructor<MandatoSDD>? = null

    /**
     * Reads one JSON object and builds MandatoSDD from it. Required properties are checked twice:
     * a JSON null throws while reading, and absence throws when the constructor arguments are
     * built. An optional property that appears, even as null, passes its read value; one that
     * never appears takes the constructor default.
     */
    override fun fromJson(reader: JsonReader): MandatoSDD {
        // Every local starts as null. For required properties null means "not seen yet"; for
        // optional ones the mask bit, not the null, tells whether the property appeared.
        var contoValrenex: Long? = null
        var schema: MandatoSDD.Schema? = null
        var codiceIdentificativoCreditore: String? = null
        var codiceMandato: String? = null
        var id: Long? = null
        var codiceMandatoVis: String? = null
        var stato: MandatoSDD.Stato? = null
        var tipoCodiceMandato: String? = null
        var dataFirma: OffsetDateTime? = null
        var dataCancelazione: OffsetDateTime? = null
        var dataUltimaVariazione: OffsetDateTime? = null
        var dataFinal: OffsetDateTime? = null
        var ibanDebitore: String? = null
        var nominativoIban: String? = null
        var bicDebitore: String? = null
        var nominativoDebitore: String? = null
        var indirizzoDebitore: String? = null
        var codiceIdentificativoDebitore: String? = null
        var ibanDebitoreContoValrenex: String? = null
        var nomeDebitoreFinale: String? = null
        var codiceIdentificativoDebitoreFinale: String? = null
        var nominativoCreditore: String? = null
        var indirizzoCreditore: String? = null
        var codicePaeseCreditore: String? = null
        var descrizionePaese: String? = null
        var nomeCreditoreFinale: String? = null
        var codiceIdentificativoCreditoreFinale: String? = null
        var chiaveRiferimento: String? = null
        var richiestaMandato: String? = null
        var codiceFiscale: String? = null
        var causale: String? = null
        var codiceContratto: String? = null
        var tipoMandato: MandatoSDD.TipoMandato? = null
        var dataInserimento: OffsetDateTime? = null
        var dataVariazione: OffsetDateTime? = null
        var filialeInserimento: Int? = null
        var descrizioneInserimento: String? = null
        var codiceIdentificativoCreditoreOriginale: String? = null
        var codiceMandatoOriginale: String? = null
        var codiceMandatoOriginaleVis: String? = null
        var tipoRelazione: MandatoSDD.TipoRelazione? = null
        var dataDecRev: OffsetDateTime? = null
        var descrizioneTipoRelazione: String? = null
        var formaPagamento: String? = null
        var modDataRev: String? = null
        var dataFirmaCanc: OffsetDateTime? = null
        var statoDisposizione: MandatoSDD.StatoDisposizione? = null
        var bozza: Bozza? = null
        var inviato: Inviato? = null
        var condivisione: List<Condivisione>? = null
        // A cleared bit marks an optional property that was present in the JSON
        var mask0 = -1
        // mask1 covers properties 32 to 49 as bits 0 to 17. Fifty properties leave bits 18 to 31
        // always set, and mask0 bits 0 to 3 are never cleared because the four required values are
        // passed directly.
        var mask1 = -1
        // Throws if the next JSON token is not the start of an object, so a top-level array or
        // primitive fails here.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next name against options and returns its index, or -1 when
            // the name is not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown properties are dropped, name and value, so extra fields in the input
                    // neither fail nor reach MandatoSDD.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A duplicate key simply overwrites the earlier value; only a JSON null for
                    // this required property throws here.
                    contoValrenex = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contoValrenex",
                        "contoValrenex",
                        reader
                    )
                }

                1 -> {
                    schema = schemaAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "schema",
                        "schema",
                        reader
                    )
                }

                2 -> {
                    codiceIdentificativoCreditore =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "codiceIdentificativoCreditore",
                            "codiceIdentificativoCreditore",
                            reader
                        )
                }

                3 -> {
                    codiceMandato = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "codiceMandato",
                        "codiceMandato",
                        reader
                    )
                }

                4 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    // 0xffffffef is all ones except bit 4, so property index 4 clears bit 4. The
                    // bit is cleared even when the value read is null, so an explicit "id": null
                    // reaches the constructor as null instead of being replaced by a default.
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    codiceMandatoVis = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    stato = statoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    tipoCodiceMandato = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    dataFirma = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    dataCancelazione = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    dataUltimaVariazione = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    dataFinal = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    ibanDebitore = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    nominativoIban = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    bicDebitore = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    nominativoDebitore = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    indirizzoDebitore = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    codiceIdentificativoDebitore =
                        nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    ibanDebitoreContoValrenex =
                        nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    nomeDebitoreFinale = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    codiceIdentificativoDebitoreFinale =
                        nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    nominativoCreditore = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                22 -> {
                    indirizzoCreditore = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    codicePaeseCreditore = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    descrizionePaese = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    nomeCreditoreFinale = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                26 -> {
                    codiceIdentificativoCreditoreFinale =
                        nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    chiaveRiferimento = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                28 -> {
                    richiestaMandato = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }

                29 -> {
                    codiceFiscale = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }

                30 -> {
                    causale = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }

                31 -> {
                    codiceContratto = nullableStringAdapter.fromJson(reader)
                    // 0x7fffffff already fits in an Int, so unlike the other masks it needs no
                    // toInt; it clears bit 31, the last bit of mask0, for index 31.
                    mask0 = mask0 and 0x7fffffff
                }

                32 -> {
                    tipoMandato =
                        tipoMandatoAdapter.fromJson(reader)
                    // Index 32 is the first property past mask0's 32 bits, so it maps to bit 0 of
                    // mask1; in general index n clears bit n minus 32 here.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }

                33 -> {
                    dataInserimento =
                        offsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }

                34 -> {
                    dataVariazione =
                        offsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }

                35 -> {
                    filialeInserimento =
                        nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }

                36 -> {
                    descrizioneInserimento =
                        nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }

                37 -> {
                    codiceIdentificativoCreditoreOriginale =
                        nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }

                38 -> {
                    codiceMandatoOriginale =
                        nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }

                39 -> {
                    codiceMandatoOriginaleVis =
                        nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }

                40 -> {
                    tipoRelazione =
                        tipoRelazioneAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }

                41 -> {
                    dataDecRev =
                        offsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffdff.toInt()
                }

                42 -> {
                    descrizioneTipoRelazione =
                        nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }

                43 -> {
                    formaPagamento =
                        nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }

                44 -> {
                    modDataRev =
                        nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }

                45 -> {
                    dataFirmaCanc =
                        offsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }

                46 -> {
                    statoDisposizione =
                        statoDisposizioneAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffbfff.toInt()
                }

                47 -> {
                    bozza = bozzaAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffff7fff.toInt()
                }

                48 -> {
                    inviato = inviatoAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffeffff.toInt()
                }

                49 -> {
                    condivisione = condivisioneAdapter.fromJson(reader)
                    // Index 49 minus 32 gives bit 17, and 0xfffdffff is all ones except bit 17,
                    // the highest bit this method ever clears.
                    mask1 = mask1 and 0xfffdffff.toInt()
                }
            }
        }
        // Consumes the closing brace; the object must be complete before MandatoSDD is built.
        reader.endObject()
        // The parameter list must match MandatoSDD's properties in order and type, followed by the
        // two mask ints and the marker. A mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException on the first parse. contoValrenex takes the primitive long while
        // id and filialeInserimento take boxed types, matching the field adapters above.
        val localConstructor: Constructor<MandatoSDD> = this.constructorRef
            ?: MandatoSDD::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                MandatoSDD.Schema::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                String::class.java,
                MandatoSDD.Stato::class.java,
                String::class.java,
                java.time.OffsetDateTime::class.java,
                java.time.OffsetDateTime::class.java,
                java.time.OffsetDateTime::class.java,
                java.time.OffsetDateTime::class.java,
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
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                MandatoSDD.TipoMandato::class.java,
                java.time.OffsetDateTime::class.java,
                java.time.OffsetDateTime::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                MandatoSDD.TipoRelazione::class.java,
                java.time.OffsetDateTime::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                java.time.OffsetDateTime::class.java,
                MandatoSDD.StatoDisposizione::class.java,
                Bozza::class.java,
                Inviato::class.java,
                MutableList::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Stores the lookup so later calls skip reflection; two threads that both find it
                // unset would each look up the same constructor.
                this.constructorRef = it
            }
        // The required checks run in argument order, so when several required properties are
        // missing the error names contoValrenex first. The two masks follow the fifty property
        // values, and the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            contoValrenex ?: throw Util.missingProperty(
                "contoValrenex",
                "contoValrenex",
                reader
            ),
            schema ?: throw Util.missingProperty(
                "schema",
                "schema",
                reader
            ),
            codiceIdentificativoCreditore ?: throw Util.missingProperty(
                "codiceIdentificativoCreditore",
                "codiceIdentificativoCreditore",
                reader
            ),
            codiceMandato ?: throw Util.missingProperty(
                "codiceMandato",
                "codiceMandato",
                reader
            ),
            id,
            codiceMandatoVis,
            stato,
            tipoCodiceMandato,
            dataFirma,
            dataCancelazione,
            dataUltimaVariazione,
            dataFinal,
            ibanDebitore,
            nominativoIban,
            bicDebitore,
            nominativoDebitore,
            indirizzoDebitore,
            codiceIdentificativoDebitore,
            ibanDebitoreContoValrenex,
            nomeDebitoreFinale,
            codiceIdentificativoDebitoreFinale,
            nominativoCreditore,
            indirizzoCreditore,
            codicePaeseCreditore,
            descrizionePaese,
            nomeCreditoreFinale,
            codiceIdentificativoCreditoreFinale,
            chiaveRiferimento,
            richiestaMandato,
            codiceFiscale,
            causale,
            codiceContratto,
            tipoMandato,
            dataInserimento,
            dataVariazione,
            filialeInserimento,
            descrizioneInserimento,
            codiceIdentificativoCreditoreOriginale,
            codiceMandatoOriginale,
            codiceMandatoOriginaleVis,
            tipoRelazione,
            dataDecRev,
            descrizioneTipoRelazione,
            formaPagamento,
            modDataRev,
            dataFirmaCanc,
            statoDisposizione,
            bozza,
            inviato,
            condivisione,
            mask0,
            mask1,
            null
        )
    }

    /**
     * Writes every property on each call, in options order, with the required four first. Optional
     * properties that are null are handed to their adapters as null, and whether such names appear
     * in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: MandatoSDD?) {
        // A null MandatoSDD throws NullPointerException with this message; callers wanting null
        // output must use this adapter through nullSafe().
        val value_ = Objects.requireNonNull<MandatoSDD>(value_, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("contoValrenex")
        // contoValrenex is a non-null Long, so longAdapter always writes a number here.
        longAdapter.toJson(writer, value_.contoValrenex)
        writer.name("schema")
        schemaAdapter.toJson(writer, value_.schema)
        writer.name("codiceIdentificativoCreditore")
        stringAdapter.toJson(writer, value_.codiceIdentificativoCreditore)
        writer.name("codiceMandato")
        stringAdapter.toJson(writer, value_.codiceMandato)
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("codiceMandatoVis")
        nullableStringAdapter.toJson(writer, value_.codiceMandatoVis)
        writer.name("stato")
        // Nulls pass straight through; the enum adapter is responsible for writing a JSON null or
        // the constant's name.
        statoAdapter.toJson(writer, value_.stato)
        writer.name("tipoCodiceMandato")
        nullableStringAdapter.toJson(writer, value_.tipoCodiceMandato)
        writer.name("dataFirma")
        offsetDateTimeAdapter.toJson(writer, value_.dataFirma)
        writer.name("dataCancelazione")
        offsetDateTimeAdapter.toJson(writer, value_.dataCancelazione)
        writer.name("dataUltimaVariazione")
        offsetDateTimeAdapter.toJson(writer, value_.dataUltimaVariazione)
        writer.name("dataFinal")
        offsetDateTimeAdapter.toJson(writer, value_.dataFinal)
        writer.name("ibanDebitore")
        nullableStringAdapter.toJson(writer, value_.ibanDebitore)
        writer.name("nominativoIban")
        nullableStringAdapter.toJson(writer, value_.nominativoIban)
        writer.name("bicDebitore")
        nullableStringAdapter.toJson(writer, value_.bicDebitore)
        writer.name("nominativoDebitore")
        nullableStringAdapter.toJson(writer, value_.nominativoDebitore)
        writer.name("indirizzoDebitore")
        nullableStringAdapter.toJson(writer, value_.indirizzoDebitore)
        writer.name("codiceIdentificativoDebitore")
        nullableStringAdapter.toJson(writer, value_.codiceIdentificativoDebitore)
        writer.name("ibanDebitoreContoValrenex")
        nullableStringAdapter.toJson(writer, value_.ibanDebitoreContoValrenex)
        writer.name("nomeDebitoreFinale")
        nullableStringAdapter.toJson(writer, value_.nomeDebitoreFinale)
        writer.name("codiceIdentificativoDebitoreFinale")
        nullableStringAdapter.toJson(writer, value_.codiceIdentificativoDebitoreFinale)
        writer.name("nominativoCreditore")
        nullableStringAdapter.toJson(writer, value_.nominativoCreditore)
        writer.name("indirizzoCreditore")
        nullableStringAdapter.toJson(writer, value_.indirizzoCreditore)
        writer.name("codicePaeseCreditore")
        nullableStringAdapter.toJson(writer, value_.codicePaeseCreditore)
        writer.name("descrizionePaese")
        nullableStringAdapter.toJson(writer, value_.descrizionePaese)
        writer.name("nomeCreditoreFinale")
        nullableStringAdapter.toJson(writer, value_.nomeCreditoreFinale)
        writer.name("codiceIdentificativoCreditoreFinale")
        nullableStringAdapter.toJson(writer, value_.codiceIdentificativoCreditoreFinale)
        writer.name("chiaveRiferimento")
        nullableStringAdapter.toJson(writer, value_.chiaveRiferimento)
        writer.name("richiestaMandato")
        nullableStringAdapter.toJson(writer, value_.richiestaMandato)
        writer.name("codiceFiscale")
        nullableStringAdapter.toJson(writer, value_.codiceFiscale)
        writer.name("causale")
        nullableStringAdapter.toJson(writer, value_.causale)
        writer.name("codiceContratto")
        nullableStringAdapter.toJson(writer, value_.codiceContratto)
        writer.name("tipoMandato")
        tipoMandatoAdapter.toJson(writer, value_.tipoMandato)
        writer.name("dataInserimento")
        offsetDateTimeAdapter.toJson(writer, value_.dataInserimento)
        writer.name("dataVariazione")
        offsetDateTimeAdapter.toJson(writer, value_.dataVariazione)
        writer.name("filialeInserimento")
        // filialeInserimento uses the boxed Integer adapter, so a null is written as null rather
        // than zero.
        nullableIntAdapter.toJson(writer, value_.filialeInserimento)
        writer.name("descrizioneInserimento")
        nullableStringAdapter.toJson(writer, value_.descrizioneInserimento)
        writer.name("codiceIdentificativoCreditoreOriginale")
        nullableStringAdapter.toJson(writer, value_.codiceIdentificativoCreditoreOriginale)
        writer.name("codiceMandatoOriginale")
        nullableStringAdapter.toJson(writer, value_.codiceMandatoOriginale)
        writer.name("codiceMandatoOriginaleVis")
        nullableStringAdapter.toJson(writer, value_.codiceMandatoOriginaleVis)
        writer.name("tipoRelazione")
        tipoRelazioneAdapter.toJson(writer, value_.tipoRelazione)
        writer.name("dataDecRev")
        offsetDateTimeAdapter.toJson(writer, value_.dataDecRev)
        writer.name("descrizioneTipoRelazione")
        nullableStringAdapter.toJson(writer, value_.descrizioneTipoRelazione)
        writer.name("formaPagamento")
        nullableStringAdapter.toJson(writer, value_.formaPagamento)
        writer.name("modDataRev")
        nullableStringAdapter.toJson(writer, value_.modDataRev)
        writer.name("dataFirmaCanc")
        offsetDateTimeAdapter.toJson(writer, value_.dataFirmaCanc)
        writer.name("statoDisposizione")
        statoDisposizioneAdapter.toJson(writer, value_.statoDisposizione)
        writer.name("bozza")
        bozzaAdapter.toJson(writer, value_.bozza)
        writer.name("inviato")
        inviatoAdapter.toJson(writer, value_.inviato)
        writer.name("condivisione")
        // The Condivisione list goes out as a JSON array through the same parameterized adapter
        // used when reading.
        condivisioneAdapter.toJson(writer, value_.condivisione)
        // Closes the object; each beginObject above must be matched here or the writer is left in
        // an unfinished state.
        writer.endObject()
    }

    /**
     * A fixed label naming MandatoSDD, useful when adapters are printed in Moshi errors or logs.
     */
    override fun toString(): String = "GeneratedJsonAdapter(MandatoSDD)"
}
