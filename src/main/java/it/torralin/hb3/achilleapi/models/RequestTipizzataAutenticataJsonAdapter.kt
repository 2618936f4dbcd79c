/*
 * Converts RequestTipizzataAutenticata to and from a JSON object with the keys funzione,
 * credenziale and disposizione, passing each value to the Moshi adapter for its type. fromJson
 * reads the keys in any order into locals and records in a bit mask which ones appeared. It then
 * builds the object through the Kotlin default-argument constructor, so absent properties fall
 * back to their declared defaults. toJson writes the three keys in a fixed order. The constructor
 * lookup is done once by reflection and then kept in constructorRef.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class RequestTipizzataAutenticataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestTipizzataAutenticata>() {
    /**
     * selectName returns a key's position in this list, so the when branches 0 to 2 depend on this
     * order; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("funzione",
        "credenziale", "disposizione")

    private val funzioneAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "funzione")

    private val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva?> =
        moshi.adapter(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

    private val disposizioneAdapter: JsonAdapter<DisposizioneAutenticata?> =
        moshi.adapter(DisposizioneAutenticata::class.java, emptySet(), "disposizione")

    /**
     * Volatile so a constructor stored by one thread is seen by the others. If two threads race,
     * each looks it up, and either stored value works.
     */
    @Volatile
    private var constructorRef: Constructor<RequestTipizzataAutenticata>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RequestTipizzataAutenticata").append(')')
    }

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader): RequestTipizzataAutenticata {
        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        var disposizione: DisposizioneAutenticata? = null
        // Bit i set means property i was not read; -1 starts with every bit set and each branch
        // clears its own bit. Example: with only credenziale present, mask0 becomes -1 and
        // 0xfffffffd, so bits 0 and 2 stay set and funzione and disposizione take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    funzione = funzioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    credenziale = credenzialeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    disposizione = disposizioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types follow the property order of RequestTipizzataAutenticata, then the
        // Int mask and the marker type that select the default-argument constructor; any mismatch
        // makes getDeclaredConstructor throw.
        val localConstructor: Constructor<RequestTipizzataAutenticata> =
            this.constructorRef ?: RequestTipizzataAutenticata::class.java.getDeclaredConstructor(
                String::class.java,
                CredenzialeDispositiva::class.java,
                DisposizioneAutenticata::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            funzione,
            credenziale,
            disposizione,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RequestTipizzataAutenticata?) {
        // A null value is rejected here; wrapping the adapter with nullSafe handles null before
        // this method is reached.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("funzione")
        funzioneAdapter.toJson(writer, value.funzione)
        writer.name("credenziale")
        credenzialeAdapter.toJson(writer, value.credenziale)
        writer.name("disposizione")
        disposizioneAdapter.toJson(writer, value.disposizione)
        writer.endObject()
    }
}
