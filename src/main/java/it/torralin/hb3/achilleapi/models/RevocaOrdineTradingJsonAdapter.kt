package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class RevocaOrdineTradingJsonAdapter(
    moshi: c0
) : r<RevocaOrdineTrading>() {
    private val options: JsonReader.a = JsonReader.a.a("funzione",
        "credenziale", "codiceRapporto", "titolo", "indicativoTitolo", "numeroOrdine")

    private val funzioneAdapter: r<String?> = moshi.d(String::class.java, emptySet(),
        "funzione")

    private val credenzialeAdapter: r<CredenzialeDispositiva?> =
        moshi.d(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

    /**
     * One adapter serves all three Long fields; it is requested under the name codiceRapporto but
     * also reads titolo and numeroOrdine.
     */
    private val longAdapter: r<Long?> = moshi.d(Long::class.javaObjectType, emptySet(),
        "codiceRapporto")

    /**
     * The boxed Int type is requested so the property can stay nullable.
     */
    private val integerAdapter: r<Int?> = moshi.d(Int::class.javaObjectType, emptySet(),
        "indicativoTitolo")

    @Volatile
    private var constructorRef: Constructor<RevocaOrdineTrading>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RevocaOrdineTrading").append(')')
    }

    @Suppress("NAME_SHADOWING")
    public override fun a(reader: JsonReader): RevocaOrdineTrading {
        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        var codiceRapporto: Long? = null
        var titolo: Long? = null
        var indicativoTitolo: Int? = null
        var numeroOrdine: Long? = null
        // The six fields use bits 0 to 5, cleared by 0xfffffffe through 0xffffffdf. With only
        // funzione and numeroOrdine present, mask0 is -1 and ~1 and ~32 = -34.
        var mask0 = -1
        reader.c()
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> {
                    reader.t()
                    reader.z()
                }
                0 -> {
                    funzione = funzioneAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    credenziale = credenzialeAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    codiceRapporto = longAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    titolo = longAdapter.a(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    indicativoTitolo = integerAdapter.a(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    numeroOrdine = longAdapter.a(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.e()
        // The four numeric parameters use boxed types to match Long? and Int?; only the mask
        // parameter is the primitive int.
        val localConstructor: Constructor<RevocaOrdineTrading> =
            this.constructorRef ?: RevocaOrdineTrading::class.java.getDeclaredConstructor(
        String::class.java,
        CredenzialeDispositiva::class.java,
        Long::class.javaObjectType,
        Long::class.javaObjectType,
        Int::class.javaObjectType,
        Long::class.javaObjectType,
        Int::class.javaPrimitiveType!!,
        b.c).also { this.constructorRef = it }
        return localConstructor.newInstance(
            funzione,
            credenziale,
            codiceRapporto,
            titolo,
            indicativoTitolo,
            numeroOrdine,
            mask0,
            null
        )
    }

    /**
     * A null value throws here instead of being written as JSON null.
     */
    override fun f(writer: z, value: RevocaOrdineTrading?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.h("funzione")
        funzioneAdapter.f(writer, value.funzione)
        writer.h("credenziale")
        credenzialeAdapter.f(writer, value.credenziale)
        writer.h("codiceRapporto")
        longAdapter.f(writer, value.codiceRapporto)
        writer.h("titolo")
        longAdapter.f(writer, value.titolo)
        writer.h("indicativoTitolo")
        integerAdapter.f(writer, value.indicativoTitolo)
        writer.h("numeroOrdine")
        longAdapter.f(writer, value.numeroOrdine)
        writer.f()
    }
}
