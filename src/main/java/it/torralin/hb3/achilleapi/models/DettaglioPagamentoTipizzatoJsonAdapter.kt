package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class DettaglioPagamentoTipizzatoJsonAdapter(
    moshi: c0
) : r<DettaglioPagamentoTipizzato>() {
    /**
     * Index of each name in this list is the branch number used in a(); adding or reordering a
     * name means renumbering the branches and mask bits.
     */
    private val options: JsonReader.a = JsonReader.a.a("idProgressivo", "tipoDisposizione", "disposizione", "ripetibile", "operazioneOneClick", "annullabile", "menuID")

    /**
     * Boxed Int type, so an absent idProgressivo reaches the constructor as null.
     */
    private val intAdapter: r<Int> = moshi.d(Int::class.javaObjectType, emptySet(), "idProgressivo")

    private val stringAdapter: r<String> = moshi.d(String::class.java, emptySet(), "tipoDisposizione")

    private val disposizioneAdapter: r<DettaglioDisposizioneTipizzata> = moshi.d(DettaglioDisposizioneTipizzata::class.java, emptySet(), "disposizione")

    /**
     * One adapter serves ripetibile, operazioneOneClick and annullabile.
     */
    private val booleanAdapter: r<Boolean> = moshi.d(Boolean::class.javaObjectType, emptySet(), "ripetibile")

    /**
     * Volatile so a constructor stored by one thread is seen by others; two first reads may both
     * look it up, and either result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<DettaglioPagamentoTipizzato>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DettaglioPagamentoTipizzato)"

    override fun a(reader: JsonReader): DettaglioPagamentoTipizzato? {
        var idProgressivo: Int? = null
        var tipoDisposizione: String? = null
        var disposizione: DettaglioDisposizioneTipizzata? = null
        var ripetibile: Boolean? = null
        var operazioneOneClick: Boolean? = null
        var annullabile: Boolean? = null
        var menuID: String? = null
        reader.c()
        // Each property read clears its bit, so the defaults constructor keeps the value read
        var mask0 = -1
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> {
                    reader.t()
                    reader.z()
                }

                0 -> {
                    idProgressivo = intAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    tipoDisposizione = stringAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    disposizione = disposizioneAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    ripetibile = booleanAdapter.a(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    operazioneOneClick = booleanAdapter.a(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    annullabile = booleanAdapter.a(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    menuID = stringAdapter.a(reader)
                    // Bit 6 (0x40) is menuID; reading only tipoDisposizione and menuID leaves
                    // mask0 = 0xFFFFFFBD, so the other five use defaults.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.e()
        // Types must equal the class's parameters in order, then Int for the mask and one last
        // type, or getDeclaredConstructor throws NoSuchMethodException.
        @Suppress("UNCHECKED_CAST")
        val constructor =
            this.constructorRef ?: DettaglioPagamentoTipizzato::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                DettaglioDisposizioneTipizzata::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                b.c
            ).also {
                this.constructorRef = it
            }
        return constructor.newInstance(
            idProgressivo,
            tipoDisposizione,
            disposizione,
            ripetibile,
            operazioneOneClick,
            annullabile,
            menuID,
            mask0,
            null
        )
    }

    override fun f(writer: z, value: DettaglioPagamentoTipizzato?) {
        // Only a top-level null is refused; null properties still go to their adapters.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.h("idProgressivo")
        intAdapter.f(writer, value.idProgressivo)
        writer.h("tipoDisposizione")
        stringAdapter.f(writer, value.tipoDisposizione)
        writer.h("disposizione")
        disposizioneAdapter.f(writer, value.disposizione)
        writer.h("ripetibile")
        booleanAdapter.f(writer, value.ripetibile)
        writer.h("operazioneOneClick")
        booleanAdapter.f(writer, value.operazioneOneClick)
        writer.h("annullabile")
        booleanAdapter.f(writer, value.annullabile)
        writer.h("menuID")
        stringAdapter.f(writer, value.menuID)
        writer.f()
    }
}
