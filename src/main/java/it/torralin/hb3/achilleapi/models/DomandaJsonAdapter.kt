/*
 * Converts Domanda to and from a JSON object with five keys. fromJson matches each key by its
 * position in the options list and reads the value with a shared adapter for its type. A bitmask
 * records which keys appeared, and the object is then built through Kotlin's default-argument
 * constructor, which is cached after its first lookup. toJson writes all five keys in a fixed
 * order through the same adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DomandaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Domanda>() {

    /**
     * Positions here drive both the when branches and the mask bits, from tipoElemento at 0 to
     * testo at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tipoElemento",
        "selezionato",
        "numeroDomanda",
        "numeroRisposta",
        "testo"
    )

    private val tipoElementoAdapter: JsonAdapter<Domanda.TipoElemento?> =
        moshi.adapter(Domanda.TipoElemento::class.java, emptySet(), "tipoElemento")

    /**
     * Boolean and Int are requested as boxed types, so the properties can stay null when the JSON
     * value is null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "selezionato")

    /**
     * One Int adapter reads and writes both numeroDomanda and numeroRisposta.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "numeroDomanda")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "testo")

    @Volatile
    private var constructorRef: Constructor<Domanda>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Domanda)"

    override fun fromJson(reader: JsonReader): Domanda {
        // A cleared bit marks a property read from JSON; set bits fall back to the default value.
        var mask0 = -1
        reader.beginObject()

        var tipoElemento: Domanda.TipoElemento? = null
        var selezionato: Boolean? = null
        var numeroDomanda: Int? = null
        var numeroRisposta: Int? = null
        var testo: String? = null
        while (reader.hasNext()) {
            // An unknown key is skipped with its value; a repeated key keeps the last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    tipoElemento = tipoElementoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    selezionato = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    numeroDomanda = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    numeroRisposta = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    testo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        // Example: input holding only tipoElemento and testo leaves mask0 at 0xFFFFFFEE, with bits
        // 1, 2 and 3 set, so selezionato, numeroDomanda and numeroRisposta take their null
        // defaults. The constructor parameter types must match Domanda's property order.
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<Domanda> =
            constructorRef ?: Domanda::class.java.getDeclaredConstructor(
                Domanda.TipoElemento::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
        return localConstructor.newInstance(
            tipoElemento,
            selezionato,
            numeroDomanda,
            numeroRisposta,
            testo,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Domanda?) {
        // A null instance throws; nullSafe() is needed to write JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in declaration order whether or not their values are null.
        writer.beginObject()
        writer.name("tipoElemento")
        tipoElementoAdapter.toJson(writer, value.tipoElemento)
        writer.name("selezionato")
        booleanAdapter.toJson(writer, value.selezionato)
        writer.name("numeroDomanda")
        integerAdapter.toJson(writer, value.numeroDomanda)
        writer.name("numeroRisposta")
        integerAdapter.toJson(writer, value.numeroRisposta)
        writer.name("testo")
        stringAdapter.toJson(writer, value.testo)
        writer.endObject()
    }
}
