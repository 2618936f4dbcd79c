/*
 * Converts ParametriCalendario to and from JSON with Moshi. fromJson reads the eight known keys in
 * any order and hands each value to one of five adapters built once from the Moshi instance;
 * fields of the same type share one adapter. Each key found clears one bit of a mask. After the
 * object closes, the mask goes to the Kotlin default-argument constructor, which is looked up
 * reflectively on first use and cached. toJson writes all eight keys in declaration order through
 * the same adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

public class ParametriCalendarioJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParametriCalendario>() {
    /**
     * The position of each name is the index selectName returns, the when branch that handles it
     * and the mask bit it clears; a new field must be added at the same place in all of these and
     * in the constructor lookup.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("periodicita", "intervallo", "tipoAvviso",
            "canali", "operazioneAssociata", "numeroNotificheOggi", "pfmCalendarPatterns",
            "altriParametri")

    /**
     * Shared by periodicita, intervallo and tipoAvviso, which all have the Map<String, String>
     * type.
     */
    private val stringMapAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter<Map<String, String>?>(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "periodicita")

    /**
     * Shared by canali and operazioneAssociata.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "canali")

    /**
     * Looked up for the boxed Integer class, which matches the nullable Int? property and the
     * Int::class.javaObjectType slot in the constructor lookup.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "numeroNotificheOggi")

    private val patternListAdapter: JsonAdapter<List<PFMCalendarPattern>?> =
        moshi.adapter<List<PFMCalendarPattern>?>(com.squareup.moshi.Types.newParameterizedType(List::class.java, PFMCalendarPattern::class.java),
            emptySet(), "pfmCalendarPatterns")

    /**
     * Used only for altriParametri; its values are typed Any, so they can be of any JSON kind.
     */
    private val objectMapAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter<Map<String, Any>?>(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "altriParametri")

    @Volatile
    private var constructorRef: Constructor<ParametriCalendario>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ParametriCalendario").append(')')
    }

    override fun fromJson(reader: JsonReader): ParametriCalendario? {
        var periodicita: Map<String, String>? = null
        var intervallo: Map<String, String>? = null
        var tipoAvviso: Map<String, String>? = null
        var canali: List<String>? = null
        var operazioneAssociata: List<String>? = null
        var numeroNotificheOggi: Int? = null
        var pfmCalendarPatterns: List<PFMCalendarPattern>? = null
        var altriParametri: Map<String, Any>? = null
        // Bit i belongs to field i in options order. Example: with only canali (bit 3) and
        // numeroNotificheOggi (bit 5) in the input, the mask goes -1 → 0xfffffff7 → 0xffffffd7, so
        // the other six fields take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // periodicita
                    periodicita = stringMapAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // intervallo
                    intervallo = stringMapAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // tipoAvviso
                    tipoAvviso = stringMapAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // canali
                    canali = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // operazioneAssociata
                    operazioneAssociata = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // numeroNotificheOggi
                    numeroNotificheOggi = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // pfmCalendarPatterns
                    pfmCalendarPatterns = patternListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // altriParametri
                    altriParametri = objectMapAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed with their full value so the reader stays aligned
                    // on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Parameter classes follow the declaration order of the eight properties;
        // numeroNotificheOggi uses the boxed Integer class because it is nullable, and the
        // primitive int for the mask and the marker class come last.
        val localConstructor: Constructor<ParametriCalendario> = this.constructorRef ?:
            ParametriCalendario::class.java.getDeclaredConstructor(
                java.util.Map::class.java,
                java.util.Map::class.java,
                java.util.Map::class.java,
                java.util.List::class.java,
                java.util.List::class.java,
                Int::class.javaObjectType,
                java.util.List::class.java,
                java.util.Map::class.java,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            .also { this.constructorRef = it }
        // Fields whose mask bit is still set get their declared default, which is null for every
        // property here; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            periodicita,
            intervallo,
            tipoAvviso,
            canali,
            operazioneAssociata,
            numeroNotificheOggi,
            pfmCalendarPatterns,
            altriParametri,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ParametriCalendario?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are always written, even those whose value is null, so output has a fixed
        // shape no matter which keys were read.
        writer.beginObject()
        writer.name("periodicita")
        stringMapAdapter.toJson(writer, value.periodicita)
        writer.name("intervallo")
        stringMapAdapter.toJson(writer, value.intervallo)
        writer.name("tipoAvviso")
        stringMapAdapter.toJson(writer, value.tipoAvviso)
        writer.name("canali")
        stringListAdapter.toJson(writer, value.canali)
        writer.name("operazioneAssociata")
        stringListAdapter.toJson(writer, value.operazioneAssociata)
        writer.name("numeroNotificheOggi")
        integerAdapter.toJson(writer, value.numeroNotificheOggi)
        writer.name("pfmCalendarPatterns")
        patternListAdapter.toJson(writer, value.pfmCalendarPatterns)
        writer.name("altriParametri")
        objectMapAdapter.toJson(writer, value.altriParametri)
        writer.endObject()
    }
}
