/*
 * Converts JSON objects to and from ParametriBonificiEsteri. fromJson walks the object's keys and
 * matches each one by its index in options. It decodes the value with that property's adapter and
 * clears the property's bit in mask0. Kotlin's default-arguments constructor then fills every
 * property whose bit is still set with its default. toJson writes the four properties in the order
 * they are declared in options. The only state that changes after construction is the lazily
 * cached constructor.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriBonificiEsteriJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParametriBonificiEsteri>() {

    /**
     * An index here is both the when branch in fromJson and the bit that branch clears: dordedex
     * is 0, parametri 1, divise 2 and paesiDestinazione 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "parametri", "divise", "paesiDestinazione")

    /**
     * Each adapter is resolved once from the Moshi instance. The trailing string names the
     * property in Moshi's error messages.
     */
    private val dordedexAdapter: JsonAdapter<kotlin.collections.List<SaldoRapporto>?> = moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, SaldoRapporto::class.java), emptySet(), "dordedex")

    private val parametriAdapter: JsonAdapter<kotlin.collections.Map<kotlin.String, kotlin.Any>?> = moshi.adapter(Types.newParameterizedType(kotlin.collections.Map::class.java, kotlin.String::class.java, kotlin.Any::class.java), emptySet(), "parametri")

    private val diviseAdapter: JsonAdapter<kotlin.collections.List<Divisa>?> = moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, Divisa::class.java), emptySet(), "divise")

    private val paesiDestinazioneAdapter: JsonAdapter<kotlin.collections.List<PaeseDestinazione>?> = moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, PaeseDestinazione::class.java), emptySet(), "paesiDestinazione")

    @Volatile
    private var constructorRef: Constructor<ParametriBonificiEsteri>? = null

    override fun fromJson(reader: JsonReader): ParametriBonificiEsteri {
        var dordedex: kotlin.collections.List<SaldoRapporto>? = null
        var parametri: kotlin.collections.Map<kotlin.String, kotlin.Any>? = null
        var divise: kotlin.collections.List<Divisa>? = null
        var paesiDestinazione: kotlin.collections.List<PaeseDestinazione>? = null
        // A cleared bit marks a property read from the JSON; bits still set take the default value.
        var mask0 = -1
        // beginObject throws if the input is not a JSON object, for example a top-level array.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dordedex = dordedexAdapter.fromJson(reader)
                    // With all four keys present, mask0 ends as -16 (0xfffffff0). A key that
                    // appears twice keeps its last value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    divise = diviseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    paesiDestinazione = paesiDestinazioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter list must follow the declaration order of the data class, followed by the
        // Int mask and the marker type, or the lookup throws.
        val localConstructor: Constructor<ParametriBonificiEsteri> = this.constructorRef ?:
                ParametriBonificiEsteri::class.java.getDeclaredConstructor(kotlin.collections.List::class.java, kotlin.collections.Map::class.java, kotlin.collections.List::class.java, kotlin.collections.List::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: if only divise was read, mask0 is -5 (0xfffffffb). Bits 0, 1 and 3 stay set, so
        // dordedex, parametri and paesiDestinazione get their null defaults.
        return localConstructor.newInstance(
            dordedex,
            parametri,
            divise,
            paesiDestinazione,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ParametriBonificiEsteri?) {
        // Throws before any output, leaving the writer unchanged.
        if (value == null) {
            throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All names are written even for null properties; whether those pairs appear depends on
        // the writer's serializeNulls setting.
        writer.name("dordedex")
        dordedexAdapter.toJson(writer, value.dordedex)
        writer.name("parametri")
        parametriAdapter.toJson(writer, value.parametri)
        writer.name("divise")
        diviseAdapter.toJson(writer, value.divise)
        writer.name("paesiDestinazione")
        paesiDestinazioneAdapter.toJson(writer, value.paesiDestinazione)
        writer.endObject()
    }

    /**
     * 43 only sizes the builder initially; the appended text is not cut to fit.
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(").append("ParametriBonificiEsteri").append(')') }
}
