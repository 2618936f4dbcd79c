/*
 * Reads and writes QuestionarioMiFID as a JSON object whose fourteen keys are all optional,
 * handing each value to a Moshi adapter that is built once per value type in the constructor.
 * fromJson gathers values into locals and clears one bit of an int mask for each key it sees. It
 * then passes the values and the mask to the Kotlin default-argument constructor, which is found
 * by reflection on first use and kept in constructorRef, so any key never seen takes the class's
 * declared default. toJson needs a non-null value and writes every key in a fixed order, passing
 * null values to the adapters unchanged.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

internal class QuestionarioMiFIDJsonAdapter(moshi: Moshi) : JsonAdapter<QuestionarioMiFID>() {

    @Volatile
    private var constructorRef: Constructor<QuestionarioMiFID>? = null

    /**
     * A name's position in this list is the index selectName returns. It must stay aligned with
     * the when branches in fromJson and with the mask bit each branch clears, and any name not
     * listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "rischioCliente", "esperienzaFinanziaria",
        "obbiettivoInvestimento", "obbiettivoTemporale", "situazioneFinanziaria", "dataOraInserimento",
        "dataScadenza", "classificazioneMiFID", "tipoClassificazione", "tipoCompilazione", "nomeQuestionario",
        "domande", "stato", "rifiuto"
    )

    private val rischioClienteAdapter: JsonAdapter<QuestionarioMiFID.RischioCliente> =
        moshi.adapter(QuestionarioMiFID.RischioCliente::class.java, emptySet(), "rischioCliente")

    private val esperienzaFinanziariaAdapter: JsonAdapter<QuestionarioMiFID.EsperienzaFinanziaria> =
        moshi.adapter(QuestionarioMiFID.EsperienzaFinanziaria::class.java, emptySet(), "esperienzaFinanziaria")

    private val obbiettivoInvestimentoAdapter: JsonAdapter<QuestionarioMiFID.ObbiettivoInvestimento> =
        moshi.adapter(QuestionarioMiFID.ObbiettivoInvestimento::class.java, emptySet(), "obbiettivoInvestimento")

    private val obbiettivoTemporaleAdapter: JsonAdapter<QuestionarioMiFID.ObbiettivoTemporale> =
        moshi.adapter(QuestionarioMiFID.ObbiettivoTemporale::class.java, emptySet(), "obbiettivoTemporale")

    private val situazioneFinanziariaAdapter: JsonAdapter<QuestionarioMiFID.SituazioneFinanziaria> =
        moshi.adapter(QuestionarioMiFID.SituazioneFinanziaria::class.java, emptySet(), "situazioneFinanziaria")

    /**
     * This one adapter, requested under the first field's name, serves both dataOraInserimento and
     * dataScadenza.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataOraInserimento")

    private val classificazioneMiFIDAdapter: JsonAdapter<QuestionarioMiFID.ClassificazioneMiFID> =
        moshi.adapter(QuestionarioMiFID.ClassificazioneMiFID::class.java, emptySet(), "classificazioneMiFID")

    /**
     * Shared by tipoClassificazione, nomeQuestionario and stato.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tipoClassificazione")

    private val tipoCompilazioneAdapter: JsonAdapter<QuestionarioMiFID.TipoCompilazione> =
        moshi.adapter(QuestionarioMiFID.TipoCompilazione::class.java, emptySet(), "tipoCompilazione")

    private val domandeAdapter: JsonAdapter<List<Domanda>> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, Domanda::class.java), emptySet(), "domande")

    /**
     * Requested for the boxed Boolean class, so the adapter's type admits null for rifiuto.
     */
    private val rifiutoAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "rifiuto")

    override fun fromJson(reader: JsonReader): QuestionarioMiFID {
        var rischioCliente: QuestionarioMiFID.RischioCliente? = null
        var esperienzaFinanziaria: QuestionarioMiFID.EsperienzaFinanziaria? = null
        var obbiettivoInvestimento: QuestionarioMiFID.ObbiettivoInvestimento? = null
        var obbiettivoTemporale: QuestionarioMiFID.ObbiettivoTemporale? = null
        var situazioneFinanziaria: QuestionarioMiFID.SituazioneFinanziaria? = null
        var dataOraInserimento: OffsetDateTime? = null
        var dataScadenza: OffsetDateTime? = null
        var classificazioneMiFID: QuestionarioMiFID.ClassificazioneMiFID? = null
        var tipoClassificazione: String? = null
        var tipoCompilazione: QuestionarioMiFID.TipoCompilazione? = null
        var nomeQuestionario: String? = null
        var domande: List<Domanda>? = null
        var stato: String? = null
        var rifiuto: Boolean? = null
        // Starts with every bit set, and branch i clears bit i when key i is read. After the loop,
        // a set bit among bits 0 to 13 marks a property whose key never appeared; the higher bits
        // are never touched.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // The adapter result may be null, yet the bit is cleared anyway, so an
                    // explicit JSON null counts as supplied. If a key repeats, the last value
                    // wins.
                    rischioCliente = rischioClienteAdapter.fromJson(reader)
                    // 0xfffffffe has only bit 0 clear, so the and leaves all other bits as they
                    // were.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    esperienzaFinanziaria = esperienzaFinanziariaAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    obbiettivoInvestimento = obbiettivoInvestimentoAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    obbiettivoTemporale = obbiettivoTemporaleAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    situazioneFinanziaria = situazioneFinanziariaAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    dataOraInserimento = offsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    dataScadenza = offsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    classificazioneMiFID = classificazioneMiFIDAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    tipoClassificazione = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    tipoCompilazione = tipoCompilazioneAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }

                10 -> {
                    nomeQuestionario = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }

                11 -> {
                    domande = domandeAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }

                12 -> {
                    stato = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }

                13 -> {
                    rifiuto = rifiutoAdapter.fromJson(reader)
                    // Example: for input with only "stato" and "rifiuto", bits 12 and 13 are
                    // cleared, so the mask ends as 0xffffcfff and the other twelve properties take
                    // their defaults.
                    mask = mask and 0xffffdfff.toInt()
                }
            }
        }
        // Once the object is closed, the constructor is looked up a single time. It is the one
        // taking the fourteen property types followed by an Int mask and the marker type, which is
        // the form Kotlin adds for default arguments, and it is cached in constructorRef.
        reader.endObject()
        // Parameters whose bit is still set in the mask take their default value
        val constructor: Constructor<QuestionarioMiFID> = this.constructorRef
            ?: QuestionarioMiFID::class.java.getDeclaredConstructor(
                QuestionarioMiFID.RischioCliente::class.java, QuestionarioMiFID.EsperienzaFinanziaria::class.java,
                QuestionarioMiFID.ObbiettivoInvestimento::class.java, QuestionarioMiFID.ObbiettivoTemporale::class.java,
                QuestionarioMiFID.SituazioneFinanziaria::class.java, OffsetDateTime::class.java,
                OffsetDateTime::class.java, QuestionarioMiFID.ClassificazioneMiFID::class.java, String::class.java,
                QuestionarioMiFID.TipoCompilazione::class.java, String::class.java, List::class.java, String::class.java,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef ->
                this.constructorRef = constructorRef
            }
        // The mask tells the constructor which arguments to replace with their declared defaults,
        // and the final null fills the marker parameter.
        return constructor.newInstance(
            rischioCliente, esperienzaFinanziaria, obbiettivoInvestimento,
            obbiettivoTemporale, situazioneFinanziaria, dataOraInserimento, dataScadenza, classificazioneMiFID,
            tipoClassificazione, tipoCompilazione, nomeQuestionario, domande, stato, rifiuto, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: QuestionarioMiFID?) {
        if (value == null) {
            // A null value is rejected rather than written; callers who want null output must wrap
            // the adapter with nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fourteen keys are written in the same order as options, and each value goes to its
        // adapter even when it is null, so whether nulls appear in the output is left to the
        // writer and the adapters.
        writer.beginObject()
        writer.name("rischioCliente")
        rischioClienteAdapter.toJson(writer, value.rischioCliente)
        writer.name("esperienzaFinanziaria")
        esperienzaFinanziariaAdapter.toJson(writer, value.esperienzaFinanziaria)
        writer.name("obbiettivoInvestimento")
        obbiettivoInvestimentoAdapter.toJson(writer, value.obbiettivoInvestimento)
        writer.name("obbiettivoTemporale")
        obbiettivoTemporaleAdapter.toJson(writer, value.obbiettivoTemporale)
        writer.name("situazioneFinanziaria")
        situazioneFinanziariaAdapter.toJson(writer, value.situazioneFinanziaria)
        writer.name("dataOraInserimento")
        offsetDateTimeAdapter.toJson(writer, value.dataOraInserimento)
        writer.name("dataScadenza")
        offsetDateTimeAdapter.toJson(writer, value.dataScadenza)
        writer.name("classificazioneMiFID")
        classificazioneMiFIDAdapter.toJson(writer, value.classificazioneMiFID)
        writer.name("tipoClassificazione")
        stringAdapter.toJson(writer, value.tipoClassificazione)
        writer.name("tipoCompilazione")
        tipoCompilazioneAdapter.toJson(writer, value.tipoCompilazione)
        writer.name("nomeQuestionario")
        stringAdapter.toJson(writer, value.nomeQuestionario)
        writer.name("domande")
        domandeAdapter.toJson(writer, value.domande)
        writer.name("stato")
        stringAdapter.toJson(writer, value.stato)
        writer.name("rifiuto")
        rifiutoAdapter.toJson(writer, value.rifiuto)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QuestionarioMiFID)"
}
