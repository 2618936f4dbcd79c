package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

/**
 * Reads and writes IndirizzoBelveRa as a JSON object with seven fixed keys.
 */
class IndirizzoBelveRaJsonAdapter(moshi: c0) : r<IndirizzoBelveRa>() {
    /**
     * Each name's position here is its branch number in a(). Reordering one list without the other
     * stores values in the wrong property.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "via", "codiceCap", "comune",
        "siglaProvincia", "codicePaeseDomicilio", "codicePaeseResidenza")

    /**
     * Boxed Long and Int types are requested so that a null id or codiceCap can be held.
     */
    val longAdapter: r<Long?> = moshi.d(Long::class.javaObjectType, emptySet(), "id")

    val stringAdapter: r<String?> = moshi.d(String::class.java, emptySet(), "via")

    val integerAdapter: r<Int?> = moshi.d(Int::class.javaObjectType, emptySet(), "codiceCap")

    /**
     * Filled on the first read. If concurrent first reads race, each looks up the same
     * constructor, which only repeats work.
     */
    @Volatile
    var constructorRef: Constructor<IndirizzoBelveRa>? = null

    override fun a(reader: JsonReader): IndirizzoBelveRa {
        reader.c()
        var id: Long? = null
        var via: String? = null
        var codiceCap: Int? = null
        var comune: String? = null
        var siglaProvincia: String? = null
        var codicePaeseDomicilio: String? = null
        var codicePaeseResidenza: String? = null
        // Bit i stays set until option i is read. For example, reading only "id" and "comune"
        // leaves 0xfffffff6. A key sent as JSON null still clears its bit, so null replaces that
        // property's default.
        var mask0 = -1
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> {
                    reader.t()
                    reader.z()
                }
                0 ->  {
                    id = longAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 ->  {
                    via = stringAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 ->  {
                    codiceCap = integerAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 ->  {
                    comune = stringAdapter.a(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 ->  {
                    siglaProvincia = stringAdapter.a(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 ->  {
                    codicePaeseDomicilio = stringAdapter.a(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 ->  {
                    codicePaeseResidenza = stringAdapter.a(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.e()
        // Bits still set in mask0 make the synthetic constructor use the default value of that property
        val localConstructor: Constructor<IndirizzoBelveRa> = this.constructorRef
            ?: IndirizzoBelveRa::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                b.c
            ).also { this.constructorRef = it }
        // Arguments follow the constructor's parameter order, with mask0 after the seven
        // properties.
        return localConstructor.newInstance(
            id,
            via,
            codiceCap,
            comune,
            siglaProvincia,
            codicePaeseDomicilio,
            codicePaeseResidenza,
            mask0,
            null
        )
    }

    override fun f(writer: z, value_: IndirizzoBelveRa?) {
        // A null value throws instead of being written.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this fixed order, whatever order they were read in.
        writer.c()
        writer.h("id")
        longAdapter.f(writer, value_.id)
        writer.h("via")
        stringAdapter.f(writer, value_.via)
        writer.h("codiceCap")
        integerAdapter.f(writer, value_.codiceCap)
        writer.h("comune")
        stringAdapter.f(writer, value_.comune)
        writer.h("siglaProvincia")
        stringAdapter.f(writer, value_.siglaProvincia)
        writer.h("codicePaeseDomicilio")
        stringAdapter.f(writer, value_.codicePaeseDomicilio)
        writer.h("codicePaeseResidenza")
        stringAdapter.f(writer, value_.codicePaeseResidenza)
        writer.f()
    }

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("IndirizzoBelveRa")
            append(')')
        }

}
