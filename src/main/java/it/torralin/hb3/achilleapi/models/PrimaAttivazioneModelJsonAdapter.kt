package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor
import java.util.Objects

class PrimaAttivazioneModelJsonAdapter(moshi: c0) : r<PrimaAttivazioneModel>() {
    /**
     * Positions 0 to 3 are the case numbers below and the bits those cases clear. Keep names,
     * cases and bits in step.
     */
    private val options: JsonReader.a = JsonReader.a.a("idRapporto", "pan", "statoCarta", "intestazione")

    private val idRapportoAdapter: r<Long?> =
        moshi.d(Long::class.javaObjectType, emptySet(), "idRapporto")

    /**
     * Shared by pan, statoCarta and intestazione.
     */
    private val panAdapter: r<String?> =
        moshi.d(String::class.java, emptySet(), "pan")

    @Volatile
    private var constructorRef: Constructor<PrimaAttivazioneModel>? = null

    override fun a(reader: JsonReader): PrimaAttivazioneModel {
        // A cleared bit marks a property that was read; set bits make the constructor use its default value.
        var mask0: Int = -1
        reader.c()
        var idRapporto: Long? = null
        var pan: String? = null
        var statoCarta: String? = null
        var intestazione: String? = null
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> {
                    reader.t()
                    reader.z()
                }
                0 -> {
                    idRapporto = idRapportoAdapter.a(reader)
                    // Cases 0 to 3 AND with ~1, ~2, ~4 and ~8 in turn, clearing bits 0 to 3. A key
                    // read as null still clears its bit.
                    mask0 = mask0 and 4294967294L.toInt()
                }
                1 -> {
                    pan = panAdapter.a(reader)
                    mask0 = mask0 and 4294967293L.toInt()
                }
                2 -> {
                    statoCarta = panAdapter.a(reader)
                    mask0 = mask0 and 4294967291L.toInt()
                }
                3 -> {
                    intestazione = panAdapter.a(reader)
                    mask0 = mask0 and 4294967287L.toInt()
                }
            }
        }
        reader.e()
        var constructor = constructorRef
        if (constructor == null) {
            // Four property types come first, then the Int mask and the trailing null argument.
            // They follow the same order as newInstance below.
            constructor = PrimaAttivazioneModel::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                b.c
            )
            constructorRef = constructor
        }
        return constructor.newInstance(idRapporto, pan, statoCarta, intestazione, Integer.valueOf(mask0), null)
    }

    override fun f(writer: z, value: PrimaAttivazioneModel?) {
        // A null value throws NullPointerException with this message.
        val model = Objects.requireNonNull<PrimaAttivazioneModel>(
            value,
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.c()
        writer.h("idRapporto")
        idRapportoAdapter.f(writer, model.idRapporto)
        writer.h("pan")
        panAdapter.f(writer, model.pan)
        writer.h("statoCarta")
        panAdapter.f(writer, model.statoCarta)
        writer.h("intestazione")
        panAdapter.f(writer, model.intestazione)
        writer.f()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PrimaAttivazioneModel)"
    }
}
