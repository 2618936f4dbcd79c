/*
 * Converts Corrispondenza to and from a JSON object with eight known keys, sharing one adapter
 * among all keys of the same value type. Reading records each value it finds and clears that key's
 * bit in an integer mask. It then builds the object through Kotlin's synthetic default-arguments
 * constructor, so keys absent from the JSON keep the class's own defaults rather than becoming
 * null. That constructor is looked up reflectively on the first read and cached in a volatile
 * field for later reads. Writing emits all eight keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CorrispondenzaJsonAdapter(moshi: Moshi) : JsonAdapter<Corrispondenza>() {
    private val options: JsonReader.Options = JsonReader.Options.of("servizio",
            "filiale", "conto", "intestazione", "codiceRapportoFormattato", "cartacea", "online",
            "email")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "servizio")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "conto")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "intestazione")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "cartacea")

    /**
     * Volatile so that the constructor cached after the first lookup is visible to reads running
     * on other threads.
     */
    @Volatile
    private var constructorRef: Constructor<Corrispondenza>? = null

    /**
     * 36 is the exact length of the resulting string: 21 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
		append("GeneratedJsonAdapter(").append("Corrispondenza").append(')') }

    override fun fromJson(reader: JsonReader): Corrispondenza {
        var servizio: Int? = null
        var filiale: Int? = null
        var conto: Long? = null
        var intestazione: String? = null
        var codiceRapportoFormattato: String? = null
        var cartacea: Boolean? = null
        var online: Boolean? = null
        var email: Boolean? = null
        // Each bit still set marks a property the constructor fills with its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    servizio = this.integerAdapter.fromJson(reader)
                    // The bit is cleared whenever the key appears, so whatever the adapter
                    // returns, even null, replaces the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    filiale = this.integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    conto = this.longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    intestazione = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    codiceRapportoFormattato = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    cartacea = this.booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    online = this.booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    email = this.booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // The parameter list must match the synthetic constructor exactly: the eight properties as
        // boxed types, then the int mask and the default-constructor marker. A mismatch fails with
        // NoSuchMethodException on the first read.
        val localConstructor: Constructor<Corrispondenza> = this.constructorRef
            ?: Corrispondenza::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Int::class.javaObjectType, Long::class.javaObjectType, String::class.java,
                String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The marker argument is passed as null; only its type is needed to select the synthetic
        // constructor.
        return localConstructor.newInstance(
            servizio, filiale, conto, intestazione, codiceRapportoFormattato, cartacea, online,
                email, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Corrispondenza?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; how such a null is emitted is left to
        // the writer's own settings.
        writer.beginObject()
        writer.name("servizio")
        this.integerAdapter.toJson(writer, value.servizio)
        writer.name("filiale")
        this.integerAdapter.toJson(writer, value.filiale)
        writer.name("conto")
        this.longAdapter.toJson(writer, value.conto)
        writer.name("intestazione")
        this.stringAdapter.toJson(writer, value.intestazione)
        writer.name("codiceRapportoFormattato")
        this.stringAdapter.toJson(writer, value.codiceRapportoFormattato)
        writer.name("cartacea")
        this.booleanAdapter.toJson(writer, value.cartacea)
        writer.name("online")
        this.booleanAdapter.toJson(writer, value.online)
        writer.name("email")
        this.booleanAdapter.toJson(writer, value.email)
        writer.endObject()
    }
}
