/*
 * Converts MandatoSDDBozzaRichiesta to and from JSON with Moshi's streaming reader and writer.
 * fromJson matches each property name against a fixed options table, decodes the value with a
 * per-type delegate adapter, and records in a bit mask which optional properties were seen. It
 * then calls the model's defaults-aware constructor, found once by reflection and cached, so
 * unseen optional properties take their declared defaults. Required properties that are absent or
 * null raise an exception instead. toJson writes all 21 properties in declaration order, reusing
 * the same delegates.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

/**
 * The delegate adapters below are resolved once, from the Moshi passed in, when this adapter is
 * built. Every type they need must therefore already be resolvable from that Moshi at
 * construction.
 */
class MandatoSDDBozzaRichiestaJsonAdapter(moshi: Moshi) : JsonAdapter<MandatoSDDBozzaRichiesta>() {
    /**
     * selectName returns a name's position in this table, and fromJson's branches 0 to 20 and the
     * mask bits depend on that position. The order must therefore match the constructor's
     * parameter order; reordering it sends values to the wrong fields without any error.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contoValrenex", "schema",
            "codiceIdentificativoCreditore", "codiceMandato", "dataUltimoAggiornamento", "tipoRelazione",
            "dataFirma", "ibanDebitore", "bicDebitore", "nominativoDebitore", "indirizzoDebitore", "codiceFiscale",
            "codiceIdentificativoDebitore", "codiceContratto", "nominativoCreditore", "indirizzoCreditore",
            "nomeDebitoreFinale", "codiceIdentificativoDebitoreFinale", "nomeCreditoreFinale",
            "codiceIdentificativoCreditoreFinale", "condivisione")
    /**
     * contoValrenex is non-null on the model, so a JSON null is rejected in fromJson rather than
     * passed on.
     */
    private val contoValrenexAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "contoValrenex")
    private val schemaAdapter: JsonAdapter<MandatoSDDBozzaRichiesta.Schema> = moshi.adapter(MandatoSDDBozzaRichiesta.Schema::class.java,
            emptySet(), "schema")
    /**
     * One String delegate serves both required string properties, codiceIdentificativoCreditore
     * and codiceMandato, in both directions. The non-null check lives in fromJson, not in this
     * adapter.
     */
    private val codiceIdentificativoCreditoreAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "codiceIdentificativoCreditore")
    private val dataUltimoAggiornamentoAdapter: JsonAdapter<java.time.OffsetDateTime> = moshi.adapter(java.time.OffsetDateTime::class.java,
            emptySet(), "dataUltimoAggiornamento")
    private val tipoRelazioneAdapter: JsonAdapter<MandatoSDDBozzaRichiesta.TipoRelazione> = moshi.adapter(MandatoSDDBozzaRichiesta.TipoRelazione::class.java,
            emptySet(), "tipoRelazione")
    private val dataFirmaAdapter: JsonAdapter<java.time.OffsetDateTime> = moshi.adapter(java.time.OffsetDateTime::class.java,
            emptySet(), "dataFirma")
    /**
     * Shared by all thirteen optional string properties, from ibanDebitore through
     * codiceIdentificativoCreditoreFinale; a JSON null decodes to null and is kept.
     */
    private val ibanDebitoreAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "ibanDebitore")
    /**
     * Types.newParameterizedType builds the List<Condivisione> type, so Moshi picks a collection
     * adapter whose elements go through the Condivisione adapter.
     */
    private val listOfCondivisioneAdapter: JsonAdapter<List<Condivisione>> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
            Condivisione::class.java), emptySet(), "condivisione")

    @Volatile
    private var constructorRef: Constructor<MandatoSDDBozzaRichiesta>? = null

    override fun fromJson(reader: JsonReader): MandatoSDDBozzaRichiesta {
        // Each property starts as null. For required properties, null after the loop can only mean
        // "never seen", because a JSON null throws inside the loop.
        var contoValrenex: Long? = null
        var schema: MandatoSDDBozzaRichiesta.Schema? = null
        var codiceIdentificativoCreditore: String? = null
        var codiceMandato: String? = null
        var dataUltimoAggiornamento: java.time.OffsetDateTime? = null
        var tipoRelazione: MandatoSDDBozzaRichiesta.TipoRelazione? = null
        var dataFirma: java.time.OffsetDateTime? = null
        var ibanDebitore: String? = null
        var bicDebitore: String? = null
        var nominativoDebitore: String? = null
        var indirizzoDebitore: String? = null
        var codiceFiscale: String? = null
        var codiceIdentificativoDebitore: String? = null
        var codiceContratto: String? = null
        var nominativoCreditore: String? = null
        var indirizzoCreditore: String? = null
        var nomeDebitoreFinale: String? = null
        var codiceIdentificativoDebitoreFinale: String? = null
        var nomeCreditoreFinale: String? = null
        var codiceIdentificativoCreditoreFinale: String? = null
        var condivisione: List<Condivisione>? = null
        // Bit i stands for constructor parameter i and starts at 1, meaning "use the default".
        // Only the optional branches 5 to 20 clear their bit. Bits 0 to 4 stay set, which the
        // defaults constructor ignores because those parameters have no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are consumed together with their whole value, nested objects
                    // included, so extra JSON properties are ignored rather than failing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A required property given as JSON null throws at once, naming the property and
                // the reader's path. If a name repeats, the later value overwrites the earlier
                // one.
                0 -> contoValrenex = contoValrenexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contoValrenex",
                        "contoValrenex", reader)
                1 -> schema = schemaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("schema", "schema", reader)
                2 -> codiceIdentificativoCreditore = codiceIdentificativoCreditoreAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("codiceIdentificativoCreditore", "codiceIdentificativoCreditore",
                                reader)
                3 -> codiceMandato = codiceIdentificativoCreditoreAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("codiceMandato", "codiceMandato", reader)
                4 -> dataUltimoAggiornamento = dataUltimoAggiornamentoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dataUltimoAggiornamento", "dataUltimoAggiornamento", reader)
                5 -> {
                    tipoRelazione = tipoRelazioneAdapter.fromJson(reader)
                    // 0xffffffdf is every bit except bit 5 (0x20), tipoRelazione's position. It is
                    // cleared even when the value is JSON null, so null is passed explicitly;
                    // since the default is also null, the result is the same.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    dataFirma = dataFirmaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    ibanDebitore = ibanDebitoreAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    bicDebitore = ibanDebitoreAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    nominativoDebitore = ibanDebitoreAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    indirizzoDebitore = ibanDebitoreAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    codiceFiscale = ibanDebitoreAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    codiceIdentificativoDebitore = ibanDebitoreAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    codiceContratto = ibanDebitoreAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    nominativoCreditore = ibanDebitoreAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    indirizzoCreditore = ibanDebitoreAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    nomeDebitoreFinale = ibanDebitoreAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    codiceIdentificativoDebitoreFinale = ibanDebitoreAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    nomeCreditoreFinale = ibanDebitoreAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    codiceIdentificativoCreditoreFinale = ibanDebitoreAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    condivisione = listOfCondivisioneAdapter.fromJson(reader)
                    // Bit 20 (0x100000) belongs to condivisione, the last parameter. Example: JSON
                    // with the five required properties plus dataFirma and condivisione ends with
                    // mask0 = 0xffffffff and 0xffffffbf and 0xffefffff = 0xffefffbf. Those two
                    // optional properties take the read values and the rest default to null.
                    mask0 = mask0 and 0xffefffff.toInt()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for the caller.
        reader.endObject()

        // This is Kotlin's synthetic defaults constructor: the declared parameters, then the Int
        // mask, then the marker. contoValrenex is looked up as a primitive long because the
        // property is a non-null Long.
        val localConstructor: Constructor<MandatoSDDBozzaRichiesta> =
                constructorRef ?: MandatoSDDBozzaRichiesta::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                        MandatoSDDBozzaRichiesta.Schema::class.java, String::class.java, String::class.java,
                        java.time.OffsetDateTime::class.java, MandatoSDDBozzaRichiesta.TipoRelazione::class.java,
                        java.time.OffsetDateTime::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
        // Required values are checked in parameter order, so when several are missing the
        // exception names the first, contoValrenex before schema and so on. mask0 tells the
        // constructor which optional arguments to replace with defaults, and the final null fills
        // the marker parameter.
        return localConstructor.newInstance(
                contoValrenex ?: throw Util.missingProperty("contoValrenex", "contoValrenex", reader),
                schema ?: throw Util.missingProperty("schema", "schema", reader),
                codiceIdentificativoCreditore
                        ?: throw Util.missingProperty("codiceIdentificativoCreditore", "codiceIdentificativoCreditore",
                                reader),
                codiceMandato ?: throw Util.missingProperty("codiceMandato", "codiceMandato", reader),
                dataUltimoAggiornamento ?: throw Util.missingProperty("dataUltimoAggiornamento",
                        "dataUltimoAggiornamento", reader),
                tipoRelazione,
                dataFirma,
                ibanDebitore,
                bicDebitore,
                nominativoDebitore,
                indirizzoDebitore,
                codiceFiscale,
                codiceIdentificativoDebitore,
                codiceContratto,
                nominativoCreditore,
                indirizzoCreditore,
                nomeDebitoreFinale,
                codiceIdentificativoDebitoreFinale,
                nomeCreditoreFinale,
                codiceIdentificativoCreditoreFinale,
                condivisione,
                mask0,
                null
        )
    }

    /**
     * A null model is rejected outright; wrapping this adapter with nullSafe() is how null gets
     * written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: MandatoSDDBozzaRichiesta?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property name is written in the order of the options table, optional ones
        // included. For an unset optional property the delegate receives null, and whether
        // anything then appears depends on that adapter and the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("contoValrenex")
        contoValrenexAdapter.toJson(writer, value.contoValrenex)
        writer.name("schema")
        schemaAdapter.toJson(writer, value.schema)
        writer.name("codiceIdentificativoCreditore")
        codiceIdentificativoCreditoreAdapter.toJson(writer, value.codiceIdentificativoCreditore)
        writer.name("codiceMandato")
        // codiceMandato goes through the same String delegate as codiceIdentificativoCreditore.
        // Being non-null on the model, it is always written as a string.
        codiceIdentificativoCreditoreAdapter.toJson(writer, value.codiceMandato)
        writer.name("dataUltimoAggiornamento")
        dataUltimoAggiornamentoAdapter.toJson(writer, value.dataUltimoAggiornamento)
        writer.name("tipoRelazione")
        tipoRelazioneAdapter.toJson(writer, value.tipoRelazione)
        writer.name("dataFirma")
        dataFirmaAdapter.toJson(writer, value.dataFirma)
        writer.name("ibanDebitore")
        ibanDebitoreAdapter.toJson(writer, value.ibanDebitore)
        writer.name("bicDebitore")
        ibanDebitoreAdapter.toJson(writer, value.bicDebitore)
        writer.name("nominativoDebitore")
        ibanDebitoreAdapter.toJson(writer, value.nominativoDebitore)
        writer.name("indirizzoDebitore")
        ibanDebitoreAdapter.toJson(writer, value.indirizzoDebitore)
        writer.name("codiceFiscale")
        ibanDebitoreAdapter.toJson(writer, value.codiceFiscale)
        writer.name("codiceIdentificativoDebitore")
        ibanDebitoreAdapter.toJson(writer, value.codiceIdentificativoDebitore)
        writer.name("codiceContratto")
        ibanDebitoreAdapter.toJson(writer, value.codiceContratto)
        writer.name("nominativoCreditore")
        ibanDebitoreAdapter.toJson(writer, value.nominativoCreditore)
        writer.name("indirizzoCreditore")
        ibanDebitoreAdapter.toJson(writer, value.indirizzoCreditore)
        writer.name("nomeDebitoreFinale")
        ibanDebitoreAdapter.toJson(writer, value.nomeDebitoreFinale)
        writer.name("codiceIdentificativoDebitoreFinale")
        ibanDebitoreAdapter.toJson(writer, value.codiceIdentificativoDebitoreFinale)
        writer.name("nomeCreditoreFinale")
        ibanDebitoreAdapter.toJson(writer, value.nomeCreditoreFinale)
        writer.name("codiceIdentificativoCreditoreFinale")
        ibanDebitoreAdapter.toJson(writer, value.codiceIdentificativoCreditoreFinale)
        writer.name("condivisione")
        listOfCondivisioneAdapter.toJson(writer, value.condivisione)
        writer.endObject()
    }

    /**
     * Names the adapter and its model when the adapter is printed, as in Moshi's messages. 41 is
     * only the builder's starting capacity, which grows as needed.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MandatoSDDBozzaRichiesta").append(')')
    }
}
