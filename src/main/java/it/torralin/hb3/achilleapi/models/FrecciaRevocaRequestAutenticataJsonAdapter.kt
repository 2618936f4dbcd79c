/*
 * Converts FrecciaRevocaRequestAutenticata to and from a JSON object with three keys, using the
 * String, CredenzialeDispositiva and Freccia adapters obtained from Moshi. All three properties
 * are optional. So fromJson records in a bit mask which keys appeared, then passes the values and
 * the mask to the type's defaults constructor, which it finds by reflection once and caches.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class FrecciaRevocaRequestAutenticataJsonAdapter(moshi: Moshi) : JsonAdapter<FrecciaRevocaRequestAutenticata>() {

    /**
     * Positions 0 to 2 are the when branches in fromJson and the mask bits they clear, so this
     * order must match the constructor's parameters.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
            "funzione",
            "credenziale",
            "freccia"
    )


    val funzioneAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "funzione")
    val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva?> = moshi.adapter(CredenzialeDispositiva::class.java, emptySet(), "credenziale")
    /**
     * A nested freccia object is parsed by whatever adapter Moshi returns for Freccia.
     */
    val frecciaAdapter: JsonAdapter<Freccia?> = moshi.adapter(Freccia::class.java, emptySet(), "freccia")

    @Volatile
    var constructorRef: Constructor<FrecciaRevocaRequestAutenticata>? = null


    override fun fromJson(reader: JsonReader): FrecciaRevocaRequestAutenticata {
        reader.beginObject()

        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        var freccia: Freccia? = null
        // One bit per constructor parameter; a cleared bit means the value was read and its default is not used
        var mask0 = -1

        // No key is required. An empty object leaves mask0 at -1, so all three properties take
        // their defaults; an object with only freccia clears bit 2, giving mask0 = -5.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    funzione = funzioneAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    credenziale = credenzialeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    freccia = frecciaAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
            }
        }

        reader.endObject()

        // The synthetic defaults constructor fills in the declared defaults for the bits still set in the mask
        val localConstructor: Constructor<FrecciaRevocaRequestAutenticata> = this.constructorRef
                ?: FrecciaRevocaRequestAutenticata::class.java.getDeclaredConstructor(
                        String::class.java,
                        CredenzialeDispositiva::class.java,
                        Freccia::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

        // The trailing null fills the marker parameter. The lookup must list String,
        // CredenzialeDispositiva, Freccia, Int and the marker in this order, or it fails.
        return localConstructor.newInstance(
                funzione,
                credenziale,
                freccia,
                mask0,
                null
        )

    }

    override fun toJson(writer: JsonWriter, value: FrecciaRevocaRequestAutenticata?) {

        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three names are written in a fixed order. Null properties go through the nullable
        // adapters, so their output follows the writer's null-serialization setting.
        writer.beginObject()

        writer.name("funzione")
        funzioneAdapter.toJson(writer, value.funzione)

        writer.name("credenziale")
        credenzialeAdapter.toJson(writer, value.credenziale)

        writer.name("freccia")
        frecciaAdapter.toJson(writer, value.freccia)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FrecciaRevocaRequestAutenticata)"
}
