/*
 * Converts AnnullaRequestDeposito to and from a JSON object: an optional function string, a nested
 * CredenzialeDispositiva and a Long id. fromJson reads the keys in any order and delegates the
 * nested credential to the adapter Moshi supplies for that type. It builds the result through the
 * default-argument constructor with a presence bitmask, looking up the constructor once by
 * reflection and keeping it in constructorRef. toJson writes all three keys each time.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnnullaRequestDepositoJsonAdapter(moshi: Moshi) : JsonAdapter<AnnullaRequestDeposito>() {
    private val options: JsonReader.Options = JsonReader.Options.of("funzione", "credenziale", "idBonifico")
    private val funzioneAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "funzione")
    private val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva?> = moshi.adapter<CredenzialeDispositiva?>(CredenzialeDispositiva::class.java, emptySet(), "credenziale")
    /**
     * The boxed Long type lets this adapter yield null for idBonifico instead of a primitive
     * value.
     */
    private val idBonificoAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "idBonifico")
    @Volatile
    private var constructorRef: Constructor<AnnullaRequestDeposito>? = null

    override fun fromJson(reader: JsonReader): AnnullaRequestDeposito {
        reader.beginObject()
        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        var idBonifico: Long? = null
        // Each property read clears its bit, so the constructor keeps the read value instead of the default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // An unrecognised key is skipped together with its value, whatever its nesting
                    // depth, so that later keys are still read.
                    reader.skipValue()
                }
                0 -> {
                    funzione = funzioneAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    credenziale = credenzialeAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    idBonifico = idBonificoAdapter.fromJson(reader)
                    // Example: with all three keys present, the mask ends as 0xFFFFFFF8, so no
                    // constructor default is used.
                    mask = mask and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // The listed types must match the constructor parameters exactly, including the boxed
        // Long. Otherwise getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<AnnullaRequestDeposito> = this.constructorRef ?: AnnullaRequestDeposito::class.java.getDeclaredConstructor(String::class.java, CredenzialeDispositiva::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // The trailing null fills the marker parameter slot that follows the mask.
        return localConstructor.newInstance(funzione, credenziale, idBonifico, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: AnnullaRequestDeposito?) {
        // Only a null top-level value is rejected. A null credenziale or idBonifico is passed on
        // to its nullable adapter.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("funzione")
        funzioneAdapter.toJson(writer, value.funzione)
        writer.name("credenziale")
        credenzialeAdapter.toJson(writer, value.credenziale)
        writer.name("idBonifico")
        idBonificoAdapter.toJson(writer, value.idBonifico)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AnnullaRequestDeposito)"
}
