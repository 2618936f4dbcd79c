/*
 * Converts PagamentoRequestRest to and from JSON, passing each of its four properties, including
 * the nested CredenzialeDispositiva, to a Moshi adapter for its type. Reading fills locals and a
 * bit mask of the keys seen, then calls the class's synthetic defaults constructor, cached after
 * its first lookup, so absent keys keep their declared defaults. Writing always emits the four
 * properties in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PagamentoRequestRestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PagamentoRequestRest>() {
    /**
     * Each name's position is the branch number in fromJson and the mask bit that branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("funzione",
            "credenziale", "codiceRapporto", "numElementi")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "funzione")

    private val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva?> =
            moshi.adapter(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "codiceRapporto")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "numElementi")

    /**
     * Resolved on the first fromJson call and reused; volatile so the stored reference is visible
     * across threads.
     */
    @Volatile
    private var constructorRef: Constructor<PagamentoRequestRest>? = null

    override fun fromJson(reader: JsonReader): PagamentoRequestRest {
        // Bit i belongs to constructor parameter i; no property is required, so bit 0 can be
        // cleared too. Example: {"numElementi":5} leaves 0xFFFFFFF7, so funzione, credenziale and
        // codiceRapporto keep their null defaults.
        var mask0 = -1
        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        var codiceRapporto: Long? = null
        var numElementi: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null clears the bit as well, giving the same null the
                    // default would; a repeated key overwrites the earlier value.
                    funzione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    credenziale = credenzialeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    codiceRapporto = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    numElementi = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed and ignored rather than rejected, so the loop
                    // stays aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Found by the four property types plus the int mask and the marker type of the defaults
        // constructor; newInstance passes null for the marker.
        val localConstructor: Constructor<PagamentoRequestRest> = this.constructorRef ?:
        PagamentoRequestRest::class.java.getDeclaredConstructor(String::class.java,
                CredenzialeDispositiva::class.java, Long::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            funzione,
            credenziale,
            codiceRapporto,
            numElementi,
            mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: PagamentoRequestRest?) {
        // A null object is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("funzione")
        stringAdapter.toJson(writer, value.funzione)
        writer.name("credenziale")
        credenzialeAdapter.toJson(writer, value.credenziale)
        writer.name("codiceRapporto")
        longAdapter.toJson(writer, value.codiceRapporto)
        writer.name("numElementi")
        integerAdapter.toJson(writer, value.numElementi)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PagamentoRequestRest)"
}
