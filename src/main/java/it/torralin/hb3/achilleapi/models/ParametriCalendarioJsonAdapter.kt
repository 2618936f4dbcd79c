package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

public class ParametriCalendarioJsonAdapter(
    moshi: c0
) : r<ParametriCalendario>() {
    /**
     * Positions 0 to 7 here match the when branches and the mask bits below, so a reorder must
     * touch all three.
     */
    private val options: JsonReader.a = JsonReader.a.a("periodicita", "intervallo", "tipoAvviso",
            "canali", "operazioneAssociata", "numeroNotificheOggi", "pfmCalendarPatterns",
            "altriParametri")

    /**
     * One adapter serves periodicita, intervallo and tipoAvviso, because the three share a type.
     */
    private val stringMapAdapter: r<Map<String, String>?> =
        moshi.d<Map<String, String>?>(ca.i.a.d.b.b.f1(Map::class.java, String::class.java, String::class.java),
            emptySet(), "periodicita")

    /**
     * Shared by canali and operazioneAssociata.
     */
    private val stringListAdapter: r<List<String>?> =
        moshi.d<List<String>?>(ca.i.a.d.b.b.f1(List::class.java, String::class.java),
            emptySet(), "canali")

    /**
     * Uses the boxed Integer type to match the nullable Int? property.
     */
    private val integerAdapter: r<Int?> =
        moshi.d<Int?>(Int::class.javaObjectType, emptySet(), "numeroNotificheOggi")

    private val patternListAdapter: r<List<PFMCalendarPattern>?> =
        moshi.d<List<PFMCalendarPattern>?>(ca.i.a.d.b.b.f1(List::class.java, PFMCalendarPattern::class.java),
            emptySet(), "pfmCalendarPatterns")

    private val objectMapAdapter: r<Map<String, Any>?> =
        moshi.d<Map<String, Any>?>(ca.i.a.d.b.b.f1(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "altriParametri")

    @Volatile
    private var constructorRef: Constructor<ParametriCalendario>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ParametriCalendario").append(')')
    }

    override fun a(reader: JsonReader): ParametriCalendario? {
        var periodicita: Map<String, String>? = null
        var intervallo: Map<String, String>? = null
        var tipoAvviso: Map<String, String>? = null
        var canali: List<String>? = null
        var operazioneAssociata: List<String>? = null
        var numeroNotificheOggi: Int? = null
        var pfmCalendarPatterns: List<PFMCalendarPattern>? = null
        var altriParametri: Map<String, Any>? = null
        // The eight properties use bits 0 to 7. For example, 0xffffff7f clears bit 7 for
        // altriParametri.
        var mask0 = -1
        reader.c()
        while (reader.g()) {
            when (reader.r(options)) {
                0 -> {
                    // periodicita
                    periodicita = stringMapAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // intervallo
                    intervallo = stringMapAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // tipoAvviso
                    tipoAvviso = stringMapAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // canali
                    canali = stringListAdapter.a(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // operazioneAssociata
                    operazioneAssociata = stringListAdapter.a(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // numeroNotificheOggi
                    numeroNotificheOggi = integerAdapter.a(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // pfmCalendarPatterns
                    pfmCalendarPatterns = patternListAdapter.a(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // altriParametri
                    altriParametri = objectMapAdapter.a(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.t()
                    reader.z()
                }
            }
        }
        reader.e()
        // The types must mirror the property order exactly. numeroNotificheOggi is matched as a
        // boxed Integer, while the mask is a primitive int. Two threads may both perform the
        // lookup, and either result is stored.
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
                ca.p.a.f0.b.c
            )
            .also { this.constructorRef = it }
        // If only canali and numeroNotificheOggi arrive, the mask is 0xffffffd7: bits 3 and 5 are
        // cleared, and the other six properties take null defaults.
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

    override fun f(writer: z, value: ParametriCalendario?) {
        // Null is refused rather than written, so callers holding a nullable value need the
        // wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in property order, the same order used by options.
        writer.c()
        writer.h("periodicita")
        stringMapAdapter.f(writer, value.periodicita)
        writer.h("intervallo")
        stringMapAdapter.f(writer, value.intervallo)
        writer.h("tipoAvviso")
        stringMapAdapter.f(writer, value.tipoAvviso)
        writer.h("canali")
        stringListAdapter.f(writer, value.canali)
        writer.h("operazioneAssociata")
        stringListAdapter.f(writer, value.operazioneAssociata)
        writer.h("numeroNotificheOggi")
        integerAdapter.f(writer, value.numeroNotificheOggi)
        writer.h("pfmCalendarPatterns")
        patternListAdapter.f(writer, value.pfmCalendarPatterns)
        writer.h("altriParametri")
        objectMapAdapter.f(writer, value.altriParametri)
        writer.f()
    }
}
