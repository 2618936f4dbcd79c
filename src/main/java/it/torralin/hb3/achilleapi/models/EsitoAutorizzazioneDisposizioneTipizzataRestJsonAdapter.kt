/*
 * Converts JSON objects to EsitoAutorizzazioneDisposizioneTipizzataRest and back with Moshi. It
 * follows the same pattern as the EsitoAutorizzazioneDisposizioneRest adapter, but decodes
 * disposizione as DisposizioneAutorizzata and adds an autosaveBeneficiario key read as an
 * EsitoAutosave. fromJson clears one mask bit for each known key it reads, then passes the values
 * and the mask to the Kotlin defaults constructor. That constructor is reflected once and cached,
 * and absent keys fall back to the model's defaults. toJson writes all five keys in options order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class EsitoAutorizzazioneDisposizioneTipizzataRestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EsitoAutorizzazioneDisposizioneTipizzataRest>() {

    /**
     * Indices 0 to 4 select the when branches in fromJson and the mask bits 1, 2, 4, 8 and 16 they
     * clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "stato",
        "codiceErrore",
        "informazioniAutenticazioneDispositiva",
        "disposizione",
        "autosaveBeneficiario"
    )

    private val statoAdapter: JsonAdapter<EsitoAutorizzazioneDisposizioneTipizzataRest.Stato> =
        moshi.adapter(EsitoAutorizzazioneDisposizioneTipizzataRest.Stato::class.java, emptySet(), "stato")

    private val codiceErroreAdapter: JsonAdapter<EsitoAutorizzazioneDisposizioneTipizzataRest.CodiceErrore> =
        moshi.adapter(EsitoAutorizzazioneDisposizioneTipizzataRest.CodiceErrore::class.java, emptySet(), "codiceErrore")

    private val informazioniAdapter: JsonAdapter<InformazioniAutenticazioneDispositivaRest> =
        moshi.adapter(InformazioniAutenticazioneDispositivaRest::class.java, emptySet(), "informazioniAutenticazioneDispositiva")

    private val disposizioneAdapter: JsonAdapter<DisposizioneAutorizzata> =
        moshi.adapter(DisposizioneAutorizzata::class.java, emptySet(), "disposizione")

    /**
     * The value under this key is a whole EsitoAutosave object; that object's own
     * autosaveBeneficiario key carries the OK, KO or CHECK status.
     */
    private val autosaveAdapter: JsonAdapter<EsitoAutosave> =
        moshi.adapter(EsitoAutosave::class.java, emptySet(), "autosaveBeneficiario")

    @Volatile
    private var constructorRef: Constructor<EsitoAutorizzazioneDisposizioneTipizzataRest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(EsitoAutorizzazioneDisposizioneTipizzataRest)"

    override fun fromJson(reader: JsonReader): EsitoAutorizzazioneDisposizioneTipizzataRest {
        var stato: EsitoAutorizzazioneDisposizioneTipizzataRest.Stato? = null
        var codiceErrore: EsitoAutorizzazioneDisposizioneTipizzataRest.CodiceErrore? = null
        var informazioni: InformazioniAutenticazioneDispositivaRest? = null
        var disposizione: DisposizioneAutorizzata? = null
        var autosave: EsitoAutosave? = null
        // A set bit tells the defaults constructor to use the default for that parameter. Example:
        // only codiceErrore present gives -1 and not 2 = -3, while all five keys present give -1
        // and not 31 = -32, so no defaults are used.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() } // Manejo de Unknown
                0 -> { stato = statoAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { codiceErrore = codiceErroreAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { informazioni = informazioniAdapter.fromJson(reader); mask = mask and 4.inv() }
                3 -> { disposizione = disposizioneAdapter.fromJson(reader); mask = mask and 8.inv() }
                4 -> { autosave = autosaveAdapter.fromJson(reader); mask = mask and 16.inv() }
            }
        }
        reader.endObject()

        // The argument types must match the model's constructor exactly, ending with the int mask
        // and the DefaultConstructorMarker; a mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException.
        val ctor = constructorRef ?: EsitoAutorizzazioneDisposizioneTipizzataRest::class.java.getDeclaredConstructor(
            EsitoAutorizzazioneDisposizioneTipizzataRest.Stato::class.java,
            EsitoAutorizzazioneDisposizioneTipizzataRest.CodiceErrore::class.java,
            InformazioniAutenticazioneDispositivaRest::class.java,
            DisposizioneAutorizzata::class.java,
            EsitoAutosave::class.java,
            Int::class.javaPrimitiveType!!,
            DefaultConstructorMarker::class.java
        ).also { constructorRef = it }

        // The marker is passed as null, and the mask tells the constructor which of the five
        // parameters to replace with defaults.
        return ctor.newInstance(stato, codiceErrore, informazioni, disposizione, autosave, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: EsitoAutorizzazioneDisposizioneTipizzataRest?) {
        // A null value is rejected instead of written as JSON null; use nullSafe() to allow it.
        val obj = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("stato")
        statoAdapter.toJson(writer, obj.stato)

        writer.name("codiceErrore")
        codiceErroreAdapter.toJson(writer, obj.codiceErrore)

        writer.name("informazioniAutenticazioneDispositiva")
        informazioniAdapter.toJson(writer, obj.informazioniAutenticazioneDispositiva)

        writer.name("disposizione")
        disposizioneAdapter.toJson(writer, obj.disposizione)

        writer.name("autosaveBeneficiario")
        autosaveAdapter.toJson(writer, obj.autosaveBeneficiario)

        writer.endObject()
    }
}
