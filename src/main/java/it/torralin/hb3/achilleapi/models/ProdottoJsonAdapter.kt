package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor
import java.util.Objects

class ProdottoJsonAdapter(moshi: c0) : r<Prodotto>() {
    /**
     * 'codice' is case 0 and bit 0, and 'descrizione' is case 1 and bit 1.
     */
    private val options: JsonReader.a = JsonReader.a.a("codice", "descrizione")

    /**
     * Serves both properties; 'codice' only labels the lookup.
     */
    private val stringAdapter: r<String?> =
        moshi.d(String::class.java, emptySet(), "codice")

    @Volatile
    private var constructorRef: Constructor<Prodotto>? = null

    override fun a(reader: JsonReader): Prodotto {
        // A cleared bit marks a property that was read; set bits make the constructor use its default value.
        var mask0: Int = -1

        reader.c()
        var codice: String? = null
        var descrizione: String? = null
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> {
                    reader.t()
                    reader.z()
                }
                0 -> {
                    codice = stringAdapter.a(reader)
                    // Clears bit 0, since 4294967294 is -2 as an Int. This happens even when the
                    // value read is null.
                    mask0 = mask0 and 4294967294L.toInt()
                }
                1 -> {
                    descrizione = stringAdapter.a(reader)
                    mask0 = mask0 and 4294967293L.toInt()
                }
            }
        }
        reader.e()
        var constructor = constructorRef
        if (constructor == null) {
            // Two Strings, then the Int mask and the trailing null argument, matching newInstance
            // below.
            constructor = Prodotto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                b.c
            )
            constructorRef = constructor
        }
        // With both keys present the mask is -4 (-1 and -2 and -3). With neither key it stays -1,
        // and both properties take their null defaults.
        return constructor.newInstance(codice, descrizione, Integer.valueOf(mask0), null)
    }

    override fun f(writer: z, value: Prodotto?) {
        val prodotto = Objects.requireNonNull<Prodotto>(
            value,
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.c()
        writer.h("codice")
        stringAdapter.f(writer, prodotto.codice)
        writer.h("descrizione")
        stringAdapter.f(writer, prodotto.descrizione)
        writer.f()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Prodotto)"
    }
}
