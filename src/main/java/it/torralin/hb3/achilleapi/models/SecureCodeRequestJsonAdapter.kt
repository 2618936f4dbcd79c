/*
 * Converts SecureCodeRequest to and from a JSON object. fromJson walks the object's keys and hands
 * each known value to a per-type adapter. It also records in a bitmask which keys were present.
 * The values and the mask then go to the Kotlin constructor that fills in defaults, which is
 * looked up once by reflection and then cached. toJson writes the three keys back in a fixed
 * order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SecureCodeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SecureCodeRequest>() {
    /**
     * The index order here must match the when branches and the mask bits in fromJson: 0 funzione,
     * 1 credenziale, 2 codiceRapporto.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("funzione", "credenziale",
        "codiceRapporto")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "funzione")

    private val nullableCredenzialeDispositivaAdapter:
            JsonAdapter<CredenzialeDispositiva?> = moshi.adapter<CredenzialeDispositiva?>(
            CredenzialeDispositiva::class.java, emptySet(), "credenziale")

    /**
     * javaObjectType asks for the boxed Long adapter, so a JSON null can be read into the nullable
     * field.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
        emptySet(), "codiceRapporto")

    /**
     * This is set on the first fromJson call and reused after that; if two threads race, the only
     * cost is a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SecureCodeRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SecureCodeRequest)"

    override fun fromJson(reader: JsonReader): SecureCodeRequest {
        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        var codiceRapporto: Long? = null
        // With all bits set, every constructor parameter takes its default value; each key that is
        // read clears its own bit, so 0xfffffffe clears bit 0 for funzione.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // stop the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    funzione = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    credenziale = nullableCredenzialeDispositivaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // If only codiceRapporto arrives, mask0 ends as 0xfffffffb, so bits 0 and 1
                    // stay set and funzione and credenziale take their null defaults.
                    codiceRapporto = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<SecureCodeRequest> = this.constructorRef
                ?: SecureCodeRequest::class.java.getDeclaredConstructor(
                String::class.javaObjectType, CredenzialeDispositiva::class.javaObjectType, Long::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that sets this constructor apart from the
        // primary one.
        return localConstructor.newInstance(funzione, credenziale, codiceRapporto, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: SecureCodeRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three keys are written in every call; whether a null value is actually emitted
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("funzione")
        this.nullableStringAdapter.toJson(writer, value.funzione)
        writer.name("credenziale")
        this.nullableCredenzialeDispositivaAdapter.toJson(writer,
            value.credenziale)
        writer.name("codiceRapporto")
        this.nullableLongAdapter.toJson(writer, value.codiceRapporto)
        writer.endObject()
    }
}
