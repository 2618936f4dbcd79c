/*
 * Reads and writes CarteAmexParametri as a JSON object of four properties. Each property goes to
 * an adapter for its own type: a list of SaldoRapporto, a string-keyed map of untyped values, and
 * the AbilitazioneCampi and ValoriCampi objects. fromJson records which names appeared in a bit
 * mask and builds the instance through the Kotlin defaults constructor, which is found once by
 * reflection and cached. toJson emits the four names in the same order every time.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON Adapter for CarteAmexParametri using Moshi.
 */
class CarteAmexParametriJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CarteAmexParametri>() {

    /**
     * Indices 0 to 3 line up with the when cases, the mask bits and the constructor argument
     * order.
     */
    val readerOptions: JsonReader.Options =
        JsonReader.Options.of("dordedex", "parametri", "abilitazioneCampi", "valoriCampi")

    val dordedexAdapter: JsonAdapter<List<SaldoRapporto>?> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(List::class.java, SaldoRapporto::class.java), emptySet(), "dordedex"
    )

    /**
     * The Any values come from Moshi's generic object adapter, so JSON numbers arrive as Double,
     * objects as maps and arrays as lists.
     */
    val parametriAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "parametri"
    )

    val abilitazioneCampiAdapter: JsonAdapter<AbilitazioneCampi?> =
        moshi.adapter(AbilitazioneCampi::class.java, emptySet(), "abilitazioneCampi")

    val valoriCampiAdapter: JsonAdapter<ValoriCampi?> =
        moshi.adapter(ValoriCampi::class.java, emptySet(), "valoriCampi")

    /**
     * Cached after the first fromJson; volatile so other threads see it once it is set.
     */
    @Volatile
    var constructorRef: Constructor<CarteAmexParametri>? = null

    override fun fromJson(reader: JsonReader): CarteAmexParametri? {
        var dordedex: List<SaldoRapporto>? = null
        var parametri: Map<String, Any>? = null
        var abilitazioneCampi: AbilitazioneCampi? = null
        var valoriCampi: ValoriCampi? = null
        // Starts with every bit set. An object containing only parametri and valoriCampi leaves
        // 0xfffffff5, so dordedex and abilitazioneCampi take their null defaults.
        var mask = 0xffffffff.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(readerOptions)) {
                0 -> {
                    dordedex = dordedexAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    abilitazioneCampi = abilitazioneCampiAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    valoriCampi = valoriCampiAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // A name outside readerOptions is dropped together with its whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The synthetic defaults constructor applies default values for every field whose bit is still set
        val localConstructor: Constructor<CarteAmexParametri> = this.constructorRef
            ?: CarteAmexParametri::class.java.getDeclaredConstructor(
                List::class.java, Map::class.java, AbilitazioneCampi::class.java, ValoriCampi::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // The trailing null fills the DefaultConstructorMarker parameter. Properties that were
        // present, even ones read as JSON null, override the defaults because their bits were
        // cleared.
        return localConstructor.newInstance(
            dordedex,
            parametri,
            abilitazioneCampi,
            valoriCampi,
            mask,
            null
        )
    }

    /**
     * Throws on a null value rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: CarteAmexParametri?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in declaration order regardless of which were present when read, so
        // nulls are included unless the writer drops them.
        writer.beginObject()
        writer.name("dordedex")
        dordedexAdapter.toJson(writer, value.dordedex)
        writer.name("parametri")
        parametriAdapter.toJson(writer, value.parametri)
        writer.name("abilitazioneCampi")
        abilitazioneCampiAdapter.toJson(writer, value.abilitazioneCampi)
        writer.name("valoriCampi")
        valoriCampiAdapter.toJson(writer, value.valoriCampi)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CarteAmexParametri)"
}
