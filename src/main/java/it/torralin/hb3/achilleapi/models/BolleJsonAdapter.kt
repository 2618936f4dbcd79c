package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class BolleJsonAdapter(moshi: c0) : r<Bolle>() {
    /**
     * Position 0 here is branch 0 in a().
     */
    private val options: JsonReader.a = JsonReader.a.a("bolle")
    private val bolleAdapter: r<List<ElementoBolle>> = moshi.d(
        ca.i.a.d.b.b.f1(
            List::class.java, ElementoBolle::class.java
        ), emptySet(), "bolle"
    )

    @Volatile
    private var constructorRef: Constructor<Bolle>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Bolle)"
    }

    override fun a(reader: JsonReader): Bolle {
        var result: Bolle
        // Reading "bolle" clears bit 0, giving 0xfffffffe (-2); without the key the mask stays -1.
        var mask = -1
        reader.c()
        var bolle: List<ElementoBolle>? = null
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> {
                    reader.t()
                    reader.z()
                }
                0 -> {
                    bolle = bolleAdapter.a(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.e()
        // Looked up on first use and cached; concurrent first calls just repeat the lookup.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = Bolle::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType, b.c
            )
            constructorRef = localConstructor
        }
        // bolle stays null when the key is absent; the mask records whether it was present.
        result = localConstructor.newInstance(bolle, mask, null)
        return result
    }

    override fun f(writer: z, value: Bolle?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.h("bolle")
        bolleAdapter.f(writer, value.bolle)
        writer.f()
    }
}
