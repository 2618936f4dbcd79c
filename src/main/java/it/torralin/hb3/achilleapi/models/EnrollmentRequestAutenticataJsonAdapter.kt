package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class EnrollmentRequestAutenticataJsonAdapter(
    moshi: c0
) : r<EnrollmentRequestAutenticata>() {
    /**
     * Each name's position in this list is the index matched in the when below, so reordering
     * names without reordering the branches assigns values to the wrong fields.
     */
    private val options: JsonReader.a = JsonReader.a.a("funzione",
        "credenziale", "carte", "secureCode")

    /**
     * Reused for both funzione and secureCode, since both are String?.
     */
    private val stringAdapter: r<String?> = moshi.d(String::class.java, emptySet(), "funzione")

    private val credenzialeAdapter: r<CredenzialeDispositiva?> =
        moshi.d(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

    private val carteAdapter: r<CarteEcommerce?> =
        moshi.d(CarteEcommerce::class.java, emptySet(), "carte")

    @Volatile
    private var constructorRef: Constructor<EnrollmentRequestAutenticata>? = null

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("EnrollmentRequestAutenticata").append(')')
    }

    override fun a(reader: JsonReader): EnrollmentRequestAutenticata {
        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        var carte: CarteEcommerce? = null
        var secureCode: String? = null
        // All bits start set, and each field read clears its own bit. For example, funzione clears
        // bit 0 (0xfffffffe) and secureCode clears bit 3 (0xfffffff7). A bit still set makes the
        // defaults constructor use that property's null default.
        var mask0 = -1
        reader.c()
        while (reader.g()) {
            when (reader.r(options)) {
                0 -> {
                    funzione = stringAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    credenziale = credenzialeAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    carte = carteAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    secureCode = stringAdapter.a(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.t()
                    reader.z()
                }
            }
        }
        reader.e()
        val localConstructorRef = constructorRef
            ?: EnrollmentRequestAutenticata::class.java.getDeclaredConstructor(
                String::class.java,
                CredenzialeDispositiva::class.java, CarteEcommerce::class.java, String::class.java
                , Int::class.javaPrimitiveType,
                b.c).also { constructorRef = it }
        return localConstructorRef.newInstance(funzione,
            credenziale, carte, secureCode, mask0, null)
    }

    override fun f(writer: z, value: EnrollmentRequestAutenticata?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.h("funzione")
        stringAdapter.f(writer, value.funzione)
        writer.h("credenziale")
        credenzialeAdapter.f(writer, value.credenziale)
        writer.h("carte")
        carteAdapter.f(writer, value.carte)
        writer.h("secureCode")
        stringAdapter.f(writer, value.secureCode)
        writer.f()
    }
}
