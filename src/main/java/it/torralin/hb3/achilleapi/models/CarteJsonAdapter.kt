/*
 * Converts Carte to and from a six-key JSON object: five strings go through one shared String
 * adapter and codiceRapporto through a boxed Long adapter. Reading matches keys by their position
 * in options, skips unknown ones and records each key found by clearing its mask bit. It finishes
 * by invoking Kotlin's synthetic default-argument constructor through a cached reflective handle.
 * Writing emits the same six names in the same order, so adding a property means extending
 * options, the when branches, the constructor type list, the argument list and toJson together.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CarteJsonAdapter(moshi: Moshi) : JsonAdapter<Carte>() {
    /**
     * panMascherato is index and bit 0, tipoCarta index and bit 5; the order here must match the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("panMascherato",
        "codiceRapporto",
        "pan",
        "intestazione",
        "alias",
        "tipoCarta")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "panMascherato")

    /**
     * Boxed Long so a null codiceRapporto can be carried and so the type matches the constructor
     * lookup.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "codiceRapporto")

    @Volatile
    private var constructorRef: Constructor<Carte>? = null

    override fun fromJson(reader: JsonReader): Carte {
        var panMascherato: String? = null
        var codiceRapporto: Long? = null
        var pan: String? = null
        var intestazione: String? = null
        var alias: String? = null
        var tipoCarta: String? = null
        // One bit per property; a cleared bit marks a property read from JSON, set bits get their defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not among the six names and is skipped along with
            // its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    panMascherato = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    codiceRapporto = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                2 -> {
                    pan = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }
                3 -> {
                    intestazione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }
                4 -> {
                    alias = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffefL.toInt()
                }
                5 -> {
                    tipoCarta = stringAdapter.fromJson(reader)
                    // Bit 5 is the highest used here; with all six keys present mask0 becomes
                    // 0xffffffc0, so no parameter is defaulted.
                    mask0 = mask0 and 0xffffffdfL.toInt()
                }
                else -> continue
            }
        }
        reader.endObject()
        // The lookup fails with NoSuchMethodException if Carte's constructor parameters differ
        // from this list in type, boxing or order.
        val localConstructor: Constructor<Carte> = constructorRef ?: Carte::class.java.getDeclaredConstructor(
                String::class.java, Long::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java,
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            panMascherato,
            codiceRapporto,
            pan,
            intestazione,
            alias,
            tipoCarta,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: Carte?) {
        // Null Carte values are refused; wrap this adapter with nullSafe() to write them.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("panMascherato")
        stringAdapter.toJson(writer, value.panMascherato)
        writer.name("codiceRapporto")
        longAdapter.toJson(writer, value.codiceRapporto)
        writer.name("pan")
        stringAdapter.toJson(writer, value.pan)
        writer.name("intestazione")
        stringAdapter.toJson(writer, value.intestazione)
        writer.name("alias")
        stringAdapter.toJson(writer, value.alias)
        writer.name("tipoCarta")
        stringAdapter.toJson(writer, value.tipoCarta)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Carte)"
}
