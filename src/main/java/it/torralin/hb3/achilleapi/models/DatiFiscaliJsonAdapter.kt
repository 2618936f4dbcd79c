/*
 * Reads and writes DatiFiscali through Moshi. fromJson matches the three names, tracks in a mask
 * which ones appeared, and builds the object through the cached default-arguments constructor.
 * toJson writes all three names in order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class DatiFiscaliJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DatiFiscali>() {

    /**
     * Index order fixes the mask bits: beneficiario is bit 0, amministratore bit 1 and ordinanti
     * bit 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "beneficiario", 
        "amministratore", 
        "ordinanti"
    )

    /**
     * One String adapter serves both beneficiario and amministratore.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, 
        emptySet(), 
        "beneficiario"
    )

    /**
     * Built from the parameterized type List<String>, so each element passes through Moshi's
     * String adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), 
        "ordinanti"
    )

    @Volatile
    private var constructorRef: Constructor<DatiFiscali>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DatiFiscali)"

    override fun fromJson(reader: JsonReader): DatiFiscali {
        return reader.run {
            // All bits set means all defaults. For example, {"ordinanti":["a"]} clears only bit 2,
            // giving 0xfffffffb, so beneficiario and amministratore stay at their null defaults.
            var mask0 = -1
            var beneficiario: String? = null
            var amministratore: String? = null
            var ordinanti: List<String>? = null

            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        beneficiario = stringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    1 -> {
                        amministratore = stringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                    2 -> {
                        ordinanti = listOfStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                    -1 -> {
                        // Unknown names are skipped along with their whole value, nested content
                        // included.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()

            // The signature uses the raw List class because generics are erased at runtime. The
            // parameters must match the class's constructor exactly or the lookup throws.
            val localConstructor: Constructor<DatiFiscali> =
                constructorRef
                    ?: DatiFiscali::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        constructorRef = it
                    }

            localConstructor.newInstance(
                beneficiario,
                amministratore,
                ordinanti,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DatiFiscali?) {
        // A null value throws NullPointerException; wrapping the adapter with nullSafe allows
        // null.
        val v = Objects.requireNonNull<DatiFiscali>(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.run {
            beginObject()
            name("beneficiario")
            stringAdapter.toJson(this, v.beneficiario)
            name("amministratore")
            stringAdapter.toJson(this, v.amministratore)
            name("ordinanti")
            listOfStringAdapter.toJson(this, v.ordinanti)
            endObject()
        }
    }
}
