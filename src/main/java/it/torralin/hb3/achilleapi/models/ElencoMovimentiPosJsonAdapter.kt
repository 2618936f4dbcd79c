package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

/**
 * ElencoMovimentiPos(
 * "movimenti" to "array"
 * )
 */
class ElencoMovimentiPosJsonAdapter(moshi: c0) :
    r<ElencoMovimentiPos>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "movimenti"
    )

    private val movimentiItemAdapter: r<List<MovimentoPosItem>?> = moshi.d(
        ca.i.a.d.b.b.f1(
            List::class.java,
            MovimentoPosItem::class.java
        ), emptySet(), "movimenti"
    )

    @Volatile
    private var constructorRef: Constructor<ElencoMovimentiPos>? = null

    override fun a(reader: JsonReader): ElencoMovimentiPos {
        reader.c()
        var _mi: List<MovimentoPosItem>? = null
        // Bit 0 stays set when movimenti is absent, so the constructor applies its null default.
        // Reading the key gives mask -2.
        var mask: Int = -1
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> {
                    reader.t()
                    reader.z()
                }
                0 -> {
                    _mi = movimentiItemAdapter.a(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.e()

        var ct = constructorRef
        // Cached after the first read; a race between threads only repeats the lookup.
        if (ct == null) {
            ct = ElencoMovimentiPos::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType, b.c
            )
            constructorRef = ct
        }

        return ct.newInstance(_mi, mask, null)
    }

    override fun f(writer: z, value: ElencoMovimentiPos?) {
        // A null instance is rejected rather than written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        // The key is always emitted, even when movimenti is null.
        writer.h("movimenti")
        movimentiItemAdapter.f(writer, value.movimenti)
        writer.f()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ElencoMovimentiPos)"
    }
}
