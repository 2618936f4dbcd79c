/*
 * Reads and writes CarteEcommerce as a JSON object of four keys, using one shared String adapter
 * and a boxed Long adapter for codiceRapporto. fromJson accepts the keys in any order and clears
 * one mask bit per key found. It then calls the cached default-argument constructor so missing
 * keys fall back to the class defaults, which are all null. toJson writes the four keys in
 * declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CarteEcommerceJsonAdapter(moshi: Moshi) : JsonAdapter<CarteEcommerce>() {
    /**
     * Index order fixes both the selectName results and the mask bits: cellulare 0, email 1,
     * codiceRapporto 2, stato 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cellulare",
        "email",
        "codiceRapporto",
        "stato")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "cellulare")

    /**
     * javaObjectType selects boxed java.lang.Long, matching the nullable Long? property and the
     * boxed type in the constructor lookup.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "codiceRapporto")

    @Volatile
    private var constructorRef: Constructor<CarteEcommerce>? = null

    override fun fromJson(reader: JsonReader): CarteEcommerce {
        var cellulare: String? = null
        var email: String? = null
        var codiceRapporto: Long? = null
        var stato: String? = null
        // One bit per property; a cleared bit marks a property read from JSON, set bits get their defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cellulare = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    email = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                2 -> {
                    codiceRapporto = longAdapter.fromJson(reader)
                    // Example: the JSON {"codiceRapporto": 7} clears only bit 2, giving mask0 =
                    // 0xfffffffb, so cellulare, email and stato take their null defaults.
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }
                3 -> {
                    stato = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }
                else -> continue
            }
        }
        reader.endObject()
        // Because every default in CarteEcommerce is null, defaulting gives the same values as
        // passing the null locals; the mask still records which keys were present. The handle is
        // cached after the first lookup.
        val localConstructor: Constructor<CarteEcommerce> = constructorRef ?: CarteEcommerce::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Long::class.javaObjectType, String::class.java,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java,
        ).also { constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker slot of the synthetic constructor.
        return localConstructor.newInstance(
            cellulare,
            email,
            codiceRapporto,
            stato,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: CarteEcommerce?) {
        // A null CarteEcommerce is refused; wrap the adapter with nullSafe() to write nullable
        // values.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cellulare")
        stringAdapter.toJson(writer, value.cellulare)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("codiceRapporto")
        longAdapter.toJson(writer, value.codiceRapporto)
        writer.name("stato")
        stringAdapter.toJson(writer, value.stato)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CarteEcommerce)"
}
