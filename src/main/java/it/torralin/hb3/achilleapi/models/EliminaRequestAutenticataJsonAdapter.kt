/*
 * Reads and writes EliminaRequestAutenticata as a JSON object with the keys funzione, credenziale
 * and idContatto, and hands each value to an adapter obtained from Moshi. fromJson accepts the
 * keys in any order and records in a bitmask which ones appeared. It then builds the object
 * through Kotlin's synthetic default-arguments constructor, which is looked up once by reflection
 * and then cached. toJson writes all three keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class EliminaRequestAutenticataJsonAdapter(moshi: Moshi) : JsonAdapter<EliminaRequestAutenticata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("funzione", "credenziale", "idContatto")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "funzione")
    private val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva?> = moshi.adapter(CredenzialeDispositiva::class.java, emptySet(), "credenziale")
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "idContatto")
    @Volatile private var constructorRef: Constructor<EliminaRequestAutenticata>? = null

    override fun fromJson(reader: JsonReader): EliminaRequestAutenticata {
        reader.beginObject()
        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        var idContatto: Long? = null
        // Every bit starts set, which means "use the default"; reading a key clears its bit
        // (funzione bit 0, credenziale bit 1, idContatto bit 2). With only idContatto present the
        // mask ends as 0xFFFFFFFB, so funzione and credenziale take their defaults.
        var maskBuilt = -1
        while (reader.hasNext()) {
            // Unknown keys come back as -1 and are skipped along with their values; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> { funzione = stringAdapter.fromJson(reader); maskBuilt = maskBuilt and 0xFFFFFFFE.toInt() }
                1 -> { credenziale = credenzialeAdapter.fromJson(reader); maskBuilt = maskBuilt and 0xFFFFFFFD.toInt() }
                2 -> { idContatto = longAdapter.fromJson(reader); maskBuilt = maskBuilt and 0xFFFFFFFB.toInt() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        var ctor = constructorRef
        if (ctor == null) {
            ctor = EliminaRequestAutenticata::class.java.getDeclaredConstructor(
                String::class.java,
                CredenzialeDispositiva::class.java,
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
        }
        // The trailing null fills the DefaultConstructorMarker parameter.
        return ctor.newInstance(funzione, credenziale, idContatto, maskBuilt, null)
    }

    override fun toJson(writer: JsonWriter, value: EliminaRequestAutenticata?) {
        val v: EliminaRequestAutenticata = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("funzione")
        stringAdapter.toJson(writer, v.funzione)
        writer.name("credenziale")
        credenzialeAdapter.toJson(writer, v.credenziale)
        writer.name("idContatto")
        longAdapter.toJson(writer, v.idContatto)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EliminaRequestAutenticata)"
}
