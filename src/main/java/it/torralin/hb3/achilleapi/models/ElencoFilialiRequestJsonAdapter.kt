package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

/**
 * ElencoFilialiRequest(
 * "codiceUICNazione" to "string",
 * "codiceIstatComune" to "string",
 * "nomeComune" to "string",
 * "codiceProvincia" to "integer",
 * "codiceRegione" to "integer",
 * "codiceArea" to "integer",
 * "codiceFiliale" to "integer",
 * "siglaProvincia" to "string",
 * "coordinataRiferimento" to "Coordinate",
 * "distanza" to "integer",
 * "abi" to "integer"
 * )
 */
internal class ElencoFilialiRequestJsonAdapter(moshi: c0) :
    r<ElencoFilialiRequest>() {

    /**
     * The position of each name here is its index in the when below and the bit it clears in mask.
     * Reordering, inserting or removing a name must update all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "codiceUICNazione",
        "codiceIstatComune",
        "nomeComune",
        "codiceProvincia",
        "codiceRegione",
        "codiceArea",
        "codiceFiliale",
        "siglaProvincia",
        "coordinataRiferimento",
        "distanza",
        "abi"
    )

    private val stringAdapter: r<String?> = moshi.d(String::class.java, emptySet(), "codiceUICNazione")
    /**
     * Uses the boxed Integer class so that an absent or null number can be held.
     */
    private val integerAdapter: r<Int?> =
        moshi.d(Int::class.javaObjectType, emptySet(), "codiceProvincia")
    private val coordinateAdapter: r<Coordinate?> =
        moshi.d(Coordinate::class.java, emptySet(), "coordinataRiferimento")

    /**
     * The reflective lookup runs once. If two threads race, both store an equivalent Constructor,
     * so the only cost is a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ElencoFilialiRequest>? = null

    override fun a(reader: JsonReader): ElencoFilialiRequest {
        reader.c()
        var _cnv: String? = null
        var _ici: String? = null
        var _nc: String? = null
        var _cp: Int? = null
        var _cr: Int? = null
        var _ca: Int? = null
        var _cf: Int? = null
        var _sp: String? = null
        var _cor: Coordinate? = null
        var _d: Int? = null
        var _abi: Int? = null
        // With all bits set, every parameter takes its default. Reading field i clears bit i, so
        // reading only nomeComune (index 2) leaves 0xfffffffb.
        var mask: Int = -1
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> {
                    // A name outside options sets no variable and clears no bit, so that property
                    // keeps its default.
                    reader.t()
                    reader.z()
                }
                0 -> {
                    _cnv = stringAdapter.a(reader)
                    // An explicit JSON null also clears the bit. Since every default is null, the
                    // result is the same as an absent key.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    _ici = stringAdapter.a(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    _nc = stringAdapter.a(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    _cp = integerAdapter.a(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    _cr = integerAdapter.a(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    _ca = integerAdapter.a(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    _cf = integerAdapter.a(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    _sp = stringAdapter.a(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    _cor = coordinateAdapter.a(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    _d = integerAdapter.a(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    _abi = integerAdapter.a(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
            }
        }
        reader.e()

        var ct = constructorRef
        if (ct == null) {
            // Parameter types must follow the property order of ElencoFilialiRequest exactly, then
            // the Int mask. A mismatch makes the lookup fail on the first read.
            ct = ElencoFilialiRequest::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, String::class.java, Coordinate::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, b.c
            )
            constructorRef = ct
        }
        // Arguments follow the same order, and mask tells the constructor which parameters take
        // their defaults.
        return ct.newInstance(
            _cnv, _ici, _nc,
            _cp, _cr, _ca,
            _cf, _sp, _cor,
            _d, _abi, mask, null
        )
    }

    override fun f(writer: z, value: ElencoFilialiRequest?) {
        // A null instance is rejected rather than written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        // Keys are written in declaration order, and each one is emitted even when its value is
        // null.
        writer.h("codiceUICNazione")
        stringAdapter.f(writer, value.codiceUICNazione)
        writer.h("codiceIstatComune")
        stringAdapter.f(writer, value.codiceIstatComune)
        writer.h("nomeComune")
        stringAdapter.f(writer, value.nomeComune)
        writer.h("codiceProvincia")
        integerAdapter.f(writer, value.codiceProvincia)
        writer.h("codiceRegione")
        integerAdapter.f(writer, value.codiceRegione)
        writer.h("codiceArea")
        integerAdapter.f(writer, value.codiceArea)
        writer.h("codiceFiliale")
        integerAdapter.f(writer, value.codiceFiliale)
        writer.h("siglaProvincia")
        stringAdapter.f(writer, value.siglaProvincia)
        writer.h("coordinataRiferimento")
        coordinateAdapter.f(writer, value.coordinataRiferimento)
        writer.h("distanza")
        integerAdapter.f(writer, value.distanza)
        writer.h("abi")
        integerAdapter.f(writer, value.abi)
        writer.f()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ElencoFilialiRequest)"
    }
}
