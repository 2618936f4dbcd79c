package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class IndirizzoDatiAnagraficiJsonAdapter(moshi: c0) : r<IndirizzoDatiAnagrafici>() {
    /**
     * Branch numbers in a() are these positions, from via as 0 to provincia as 4, so both lists
     * must change together.
     */
    val options: JsonReader.Options = JsonReader.Options.of("via", "localita", "cap", "comune", "provincia")

    /**
     * Nested via objects go through the adapter moshi returns for Via, so their JSON shape is
     * decided there.
     */
    val viaAdapter: r<Via?> = moshi.d(Via::class.java, emptySet(), "via")

    val stringAdapter: r<String?> = moshi.d(String::class.java, emptySet(), "localita")

    val integerAdapter: r<Int?> = moshi.d(Int::class.javaObjectType, emptySet(), "cap")

    /**
     * Volatile so other threads see the cached constructor. A race only repeats the lookup.
     */
    @Volatile
    var constructorRef: Constructor<IndirizzoDatiAnagrafici>? = null

    override fun a(reader: JsonReader): IndirizzoDatiAnagrafici {
        reader.c()
        var via: Via? = null
        var localita: String? = null
        var cap: Int? = null
        var comune: String? = null
        var provincia: String? = null
        // All five bits start set, and each key read clears its own bit. For example, only "cap"
        // gives 0xfffffffb. Every default here is null, so an explicit JSON null and a missing key
        // produce the same result.
        var mask0 = -1
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> {
                    reader.t()
                    reader.z()
                }
                0 ->  {
                    via = viaAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 ->  {
                    localita = stringAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 ->  {
                    cap = integerAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 ->  {
                    comune = stringAdapter.a(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 ->  {
                    provincia = stringAdapter.a(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.e()
        // Bits still set in mask0 make the synthetic constructor use the default value of that property
        val localConstructor: Constructor<IndirizzoDatiAnagrafici> = this.constructorRef
            ?: IndirizzoDatiAnagrafici::class.java.getDeclaredConstructor(
                Via::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                b.c
            ).also { this.constructorRef = it }
        // mask0 must come right after the five properties, in the constructor's parameter order.
        return localConstructor.newInstance(
            via,
            localita,
            cap,
            comune,
            provincia,
            mask0,
            null
        )
    }

    override fun f(writer: z, value_: IndirizzoDatiAnagrafici?) {
        // A null value throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.h("via")
        viaAdapter.f(writer, value_.via)
        writer.h("localita")
        stringAdapter.f(writer, value_.localita)
        writer.h("cap")
        integerAdapter.f(writer, value_.cap)
        writer.h("comune")
        stringAdapter.f(writer, value_.comune)
        writer.h("provincia")
        stringAdapter.f(writer, value_.provincia)
        writer.f()
    }

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("IndirizzoDatiAnagrafici")
            append(')')
        }

}
