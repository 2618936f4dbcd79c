/*
 * Converts JSON objects to EsitoAutorizzazioneDisposizioneRest and back with Moshi for four keys:
 * stato, codiceErrore, informazioniAutenticazioneDispositiva and disposizione. fromJson decodes
 * each known key through its own adapter and clears one bit of an int mask per key seen. It then
 * builds the instance through the Kotlin defaults constructor, so absent keys keep the model's
 * defaults. That constructor is found by reflection once and cached in constructorRef. toJson
 * writes the four keys in the same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class EsitoAutorizzazioneDisposizioneRestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EsitoAutorizzazioneDisposizioneRest>() {

    /**
     * Indices 0 to 3 match the when branches in fromJson and the mask bits 1, 2, 4 and 8 that they
     * clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stato", "codiceErrore", "informazioniAutenticazioneDispositiva", "disposizione")

    private val statoAdapter: JsonAdapter<EsitoAutorizzazioneDisposizioneRest.Stato> =
        moshi.adapter(EsitoAutorizzazioneDisposizioneRest.Stato::class.java, emptySet(), "stato")

    private val codiceErroreAdapter: JsonAdapter<EsitoAutorizzazioneDisposizioneRest.CodiceErrore> =
        moshi.adapter(EsitoAutorizzazioneDisposizioneRest.CodiceErrore::class.java, emptySet(), "codiceErrore")

    private val informazioniAdapter: JsonAdapter<InformazioniAutenticazioneDispositivaRest> =
        moshi.adapter(InformazioniAutenticazioneDispositivaRest::class.java, emptySet(), "informazioniAutenticazioneDispositiva")

    // El campo 'disposizione' se declaró como Any en el modelo
    private val disposizioneAdapter: JsonAdapter<Any> =
        moshi.adapter(Any::class.java, emptySet(), "disposizione")

    @Volatile
    private var constructorRef: Constructor<EsitoAutorizzazioneDisposizioneRest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(EsitoAutorizzazioneDisposizioneRest)"

    override fun fromJson(reader: JsonReader): EsitoAutorizzazioneDisposizioneRest {
        var stato: EsitoAutorizzazioneDisposizioneRest.Stato? = null
        var codiceErrore: EsitoAutorizzazioneDisposizioneRest.CodiceErrore? = null
        var informazioni: InformazioniAutenticazioneDispositivaRest? = null
        var disposizione: Any? = null
        // All bits set means all four parameters use their defaults. Example: JSON with only stato
        // and disposizione gives -1 and not 1 and not 8 = -10, so codiceErrore and
        // informazioniAutenticazioneDispositiva keep their defaults. A key sent as JSON null still
        // clears its bit.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { stato = statoAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { codiceErrore = codiceErroreAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { informazioni = informazioniAdapter.fromJson(reader); mask = mask and 4.inv() }
                // Moshi's Any adapter reads arbitrary JSON into maps, lists, strings, doubles,
                // booleans or null, so this value has no typed structure.
                3 -> { disposizione = disposizioneAdapter.fromJson(reader); mask = mask and 8.inv() }
            }
        }
        reader.endObject()

        // The types must match the model's constructor in order, plus the trailing int mask and
        // DefaultConstructorMarker that Kotlin generates for default arguments.
        val ctor = constructorRef ?: EsitoAutorizzazioneDisposizioneRest::class.java.getDeclaredConstructor(
            EsitoAutorizzazioneDisposizioneRest.Stato::class.java,
            EsitoAutorizzazioneDisposizioneRest.CodiceErrore::class.java,
            InformazioniAutenticazioneDispositivaRest::class.java,
            Any::class.java,
            Int::class.javaPrimitiveType!!,
            DefaultConstructorMarker::class.java
        ).also { constructorRef = it }

        return ctor.newInstance(stato, codiceErrore, informazioni, disposizione, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: EsitoAutorizzazioneDisposizioneRest?) {
        // A null value throws here instead of being written as JSON null.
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

        writer.endObject()
    }
}
