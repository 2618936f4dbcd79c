/*
 * Converts VariazioneMassimaliRequestAutenticata to and from a JSON object with the keys funzione,
 * credenziale, maxGiornaliero and maxMensile. The nested credenziale object goes to whatever
 * adapter the Moshi instance supplies for CredenzialeDispositiva, and one Double adapter serves
 * both limits. Reading builds the object through its default-argument constructor using a presence
 * bitmask, with the constructor looked up once and cached. Writing emits all four keys in a fixed
 * order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class VariazioneMassimaliRequestAutenticataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<VariazioneMassimaliRequestAutenticata>() {

    /**
     * The index of each name drives the when branches and the bit it clears in the mask, so the
     * order here, the branches and the constructor arguments must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("funzione",
            "credenziale","maxGiornaliero","maxMensile")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "funzione")

    /**
     * Reads and writes the whole nested object, so missing or unknown keys inside credenziale are
     * handled by that adapter, not here.
     */
    private val credenzialeDispositivaAdapter: JsonAdapter<CredenzialeDispositiva> = moshi.adapter(
            CredenzialeDispositiva::class.java, emptySet(), "credenziale")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
            Double::class.javaObjectType, emptySet(), "maxGiornaliero")

    @Volatile
    private var constructorRef: Constructor<VariazioneMassimaliRequestAutenticata>? = null

    override fun fromJson(reader: JsonReader): VariazioneMassimaliRequestAutenticata {
        reader.beginObject()
        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        var maxGiornaliero: Double? = null
        var maxMensile: Double? = null
        // Example: JSON with only funzione and maxMensile clears bits 0 and 3, giving 0xFFFFFFF6,
        // so credenziale and maxGiornaliero take their null defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped and
                    // then its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    funzione = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    credenziale = credenzialeDispositivaAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // The value is stored as read, with no range check; maxMensile uses the same
                    // adapter below.
                    maxGiornaliero = doubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    maxMensile = doubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<VariazioneMassimaliRequestAutenticata>? =
                constructorRef
        return if (localConstructor == null) {
            // Two boxed Doubles, then the int mask and the marker, must match the declared
            // constructor exactly, or the lookup throws NoSuchMethodException.
            val constructor = VariazioneMassimaliRequestAutenticata::class.java.getDeclaredConstructor(
                    String::class.java, CredenzialeDispositiva::class.java,
                    Double::class.javaObjectType, Double::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
            constructor.newInstance(funzione, credenziale, maxGiornaliero, maxMensile, mask, null)
        } else {
            localConstructor.newInstance(funzione, credenziale, maxGiornaliero, maxMensile, mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: VariazioneMassimaliRequestAutenticata?) {
        // A null object is rejected rather than written; wrap the adapter with nullSafe() to allow
        // it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written in options order, with null properties passed to their
        // adapters as well.
        writer.beginObject()
        writer.name("funzione")
        stringAdapter.toJson(writer, value.funzione)
        writer.name("credenziale")
        credenzialeDispositivaAdapter.toJson(writer, value.credenziale)
        writer.name("maxGiornaliero")
        doubleAdapter.toJson(writer, value.maxGiornaliero)
        writer.name("maxMensile")
        doubleAdapter.toJson(writer, value.maxMensile)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VariazioneMassimaliRequestAutenticata)"
    }
}
