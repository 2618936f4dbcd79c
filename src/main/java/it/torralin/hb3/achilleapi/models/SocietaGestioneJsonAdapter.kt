/*
 * Converts between JSON objects and SocietaGestione instances with Moshi. Three field adapters
 * handle the seven properties: one for String, one for boxed Boolean and one for the Operazione
 * enum, and the same Boolean adapter serves all four flag properties. fromJson reads names in any
 * order and skips unknown ones. It also marks in a bit mask which of the seven properties arrived,
 * then builds the object through a cached reflective constructor that applies defaults for the
 * rest. toJson emits all seven names in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

/**
 * SocietaGestione : codiceSGR|descrizioneSGR|bonificoRimborso|operazione|divisaRimborsoEur|famigliaSwitch|codiceFondo 
 */
class SocietaGestioneJsonAdapter(moshi: Moshi) : JsonAdapter<SocietaGestione>() {
    private val options: JsonReader.Options = JsonReader.Options.of("codiceSGR", "descrizioneSGR", "bonificoRimborso",
      "operazione", "divisaRimborsoEur", "famigliaSwitch", "codiceFondo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "codiceSGR")

    /**
     * Requested as the boxed Boolean type to match the nullable Boolean properties. The name
     * passed is only the first property that uses this adapter; it also serves divisaRimborsoEur,
     * famigliaSwitch and codiceFondo.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "bonificoRimborso")

    private val operazioneAdapter: JsonAdapter<SocietaGestione.Operazione> = moshi.adapter(SocietaGestione.Operazione::class.java,
        emptySet(), "operazione")

    @Volatile
    private var constructorCache: Constructor<SocietaGestione>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SocietaGestione)"

    override fun fromJson(reader: JsonReader): SocietaGestione {
        // Each bit stands for the property at the same options index, from 0x01 for codiceSGR up
        // to 0x40 for codiceFondo. With only codiceSGR and operazione present, bits 0x01 and 0x08
        // are cleared and 0x02, 0x04, 0x10, 0x20 and 0x40 stay set, so those five properties take
        // their null defaults. A property sent as an explicit JSON null still clears its bit,
        // which here gives the same null result.
        var mask = -1
        var codiceSGR: String? = null
        var descrizioneSGR: String? = null
        var bonificoRimborso: Boolean? = null
        var operazione: SocietaGestione.Operazione? = null
        var divisaRimborsoEur: Boolean? = null
        var famigliaSwitch: Boolean? = null
        var codiceFondo: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in options come back as -1 and are skipped together with their value, so
            // extra fields do not stop parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    codiceSGR = stringAdapter.fromJson(reader)
                    mask = mask and (0x00000001.inv())
                }
                1 -> {
                    descrizioneSGR = stringAdapter.fromJson(reader)
                    mask = mask and (0x00000002.inv())
                }
                2 -> {
                    bonificoRimborso = booleanAdapter.fromJson(reader)
                    mask = mask and (0x00000004.inv())
                }
                3 -> {
                    operazione = operazioneAdapter.fromJson(reader)
                    mask = mask and (0x00000008.inv())
                }
                4 -> {
                    divisaRimborsoEur = booleanAdapter.fromJson(reader)
                    mask = mask and (0x00000010.inv())
                }
                5 -> {
                    famigliaSwitch = booleanAdapter.fromJson(reader)
                    mask = mask and (0x00000020.inv())
                }
                6 -> {
                    codiceFondo = booleanAdapter.fromJson(reader)
                    mask = mask and (0x00000040.inv())
                }
            }
        }
        reader.endObject()
        // The lookup lists the parameter types in declaration order, then the int mask, then the
        // marker type. Any change to the data class's properties must change this list and the
        // newInstance arguments together.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<SocietaGestione> =
            constructorCache ?: SocietaGestione::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Boolean::class.javaObjectType, SocietaGestione.Operazione::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorCache = it }
        return localConstructor.newInstance(
              codiceSGR,
              descrizioneSGR,
              bonificoRimborso,
              operazione,
              divisaRimborsoEur,
              famigliaSwitch,
              codiceFondo,
              mask, 
        null)}

    override fun toJson(writer: JsonWriter, value: SocietaGestione?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codiceSGR")

        stringAdapter.toJson(writer, value.codiceSGR)
        writer.name("descrizioneSGR")

        stringAdapter.toJson(writer, value.descrizioneSGR)
        writer.name("bonificoRimborso")

        booleanAdapter.toJson(writer, value.bonificoRimborso)
        writer.name("operazione")

        operazioneAdapter.toJson(writer, value.operazione)
        writer.name("divisaRimborsoEur")

        booleanAdapter.toJson(writer, value.divisaRimborsoEur)
        writer.name("famigliaSwitch")

        booleanAdapter.toJson(writer, value.famigliaSwitch)
        writer.name("codiceFondo")

        booleanAdapter.toJson(writer, value.codiceFondo)
        writer.endObject()
    }
}
