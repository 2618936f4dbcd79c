/*
 * Reads and writes MandatoSDDRevocaRequestAutenticata as a JSON object with the keys funzione,
 * credenziale and mandatoSDD. fromJson matches each key against options, decodes its value with a
 * delegate adapter obtained from moshi, and records in a bitmask which keys were present. It then
 * builds the object through the Kotlin defaults constructor, looked up once by reflection and
 * cached in constructorRef, so absent keys take their declared defaults. toJson writes the three
 * keys in a fixed order through the same delegates.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MandatoSDDRevocaRequestAutenticataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MandatoSDDRevocaRequestAutenticata>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must keep the same numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("funzione", "credenziale", "mandatoSDD")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "funzione")

    private val credenzialeDispositivaAdapter =
            moshi.adapter<CredenzialeDispositiva?>(CredenzialeDispositiva::class.java, emptySet(),
                    "credenziale")

    private val mandatoSDDAdapter = moshi.adapter<MandatoSDD?>(MandatoSDD::class.java, emptySet(),
            "mandatoSDD")

    @Volatile
    private var constructorRef: Constructor<MandatoSDDRevocaRequestAutenticata>? = null

    override fun toString(): String {
        return buildString(56) {
            append("GeneratedJsonAdapter(").append("MandatoSDDRevocaRequestAutenticata")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MandatoSDDRevocaRequestAutenticata {
        // Every bit starts set, meaning "use the default"; reading a key clears its bit: bit 0 for
        // funzione, bit 1 for credenziale, bit 2 for mandatoSDD. With only credenziale present the
        // mask ends as 0xfffffffd, so funzione and mandatoSDD fall back to null.
        var mask0 = -1
        reader.beginObject()
        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        var mandatoSDD: MandatoSDD? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    funzione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    credenziale = credenzialeDispositivaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    mandatoSDD = mandatoSDDAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        var localConstructor: Constructor<MandatoSDDRevocaRequestAutenticata>? =
                this.constructorRef
        // The first call looks the constructor up and stores it; concurrent first calls may each
        // do the lookup, and each gets the same constructor.
        if (localConstructor == null) {
            localConstructor = MandatoSDDRevocaRequestAutenticata::class.java.getDeclaredConstructor(
                    String::class.java,
                    CredenzialeDispositiva::class.java,
                    MandatoSDD::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // The trailing null fills the marker parameter; an explicit JSON null still clears its
        // bit, so null is passed as a real value rather than taken as a default.
        return localConstructor.newInstance(
                funzione,
                credenziale,
                mandatoSDD,
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value_: MandatoSDDRevocaRequestAutenticata?) {
        // A null root value is rejected here rather than written; the message points callers to
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("funzione")
        stringAdapter.toJson(writer, value_.funzione)
        writer.name("credenziale")
        credenzialeDispositivaAdapter.toJson(writer, value_.credenziale)
        writer.name("mandatoSDD")
        mandatoSDDAdapter.toJson(writer, value_.mandatoSDD)
        writer.endObject()
    }
}
