/*
 * Reads and writes CarteAmexProcedi as a JSON object of three properties. datiUtente is passed to
 * the ValoriCampi adapter, and datiInput to whichever CarteAmexDatiInput adapter the Moshi
 * instance supplies, so parsing nests that adapter's work. Names that are present clear their bit
 * in a mask; absent ones keep their defaults through the cached synthetic constructor. toJson
 * writes the three names back in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON Adapter for CarteAmexProcedi using Moshi.
 */
class CarteAmexProcediJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CarteAmexProcedi>() {

    val readerOptions: JsonReader.Options =
        JsonReader.Options.of("codiceRapporto", "datiUtente", "datiInput")

    val codiceRapportoAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "codiceRapporto")

    val datiUtenteAdapter: JsonAdapter<ValoriCampi?> =
        moshi.adapter(ValoriCampi::class.java, emptySet(), "datiUtente")

    /**
     * Resolved when this adapter is built, so construction also resolves the CarteAmexDatiInput
     * adapter and its own delegates.
     */
    val datiInputAdapter: JsonAdapter<CarteAmexDatiInput?> =
        moshi.adapter(CarteAmexDatiInput::class.java, emptySet(), "datiInput")

    @Volatile
    var constructorRef: Constructor<CarteAmexProcedi>? = null

    override fun fromJson(reader: JsonReader): CarteAmexProcedi? {
        var codiceRapporto: String? = null
        var datiUtente: ValoriCampi? = null
        var datiInput: CarteAmexDatiInput? = null
        // For an object with only datiInput the mask ends as 0xfffffffb, giving null defaults for
        // codiceRapporto and datiUtente.
        var mask = 0xffffffff.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(readerOptions)) {
                0 -> { codiceRapporto = codiceRapportoAdapter.fromJson(reader); mask = mask and 0xfffffffe.toInt() }
                1 -> { datiUtente = datiUtenteAdapter.fromJson(reader); mask = mask and 0xfffffffd.toInt() }
                2 -> { datiInput = datiInputAdapter.fromJson(reader); mask = mask and 0xfffffffb.toInt() }
                -1 -> {
                    // An unrecognised name is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The synthetic defaults constructor applies default values for every field whose bit is still set
        val localConstructor: Constructor<CarteAmexProcedi> = this.constructorRef
            ?: CarteAmexProcedi::class.java.getDeclaredConstructor(
                String::class.java, ValoriCampi::class.java, CarteAmexDatiInput::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Passes the three properties, the mask, then null for the DefaultConstructorMarker
        // parameter.
        return localConstructor.newInstance(
            codiceRapporto,
            datiUtente,
            datiInput,
            mask,
            null
        )
    }

    /**
     * Throws on null; otherwise all three names are written in fixed order, null values included.
     */
    override fun toJson(writer: JsonWriter, value: CarteAmexProcedi?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codiceRapporto")
        codiceRapportoAdapter.toJson(writer, value.codiceRapporto)
        writer.name("datiUtente")
        datiUtenteAdapter.toJson(writer, value.datiUtente)
        writer.name("datiInput")
        datiInputAdapter.toJson(writer, value.datiInput)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CarteAmexProcedi)"
}
