/*
 * Reads and writes EnrollmentRequestAutenticata as a JSON object, handing each field to the Moshi
 * adapter for its type. fromJson collects each known key into a local, clears one bit of mask0 for
 * each key it sees, and skips unknown keys. It then calls the class's synthetic defaults
 * constructor through reflection, so parameters whose bit is still set take their Kotlin defaults.
 * The reflected constructor is looked up once and cached in a volatile field that all later calls
 * share. toJson writes all four keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class EnrollmentRequestAutenticataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EnrollmentRequestAutenticata>() {
    /**
     * Option indexes 0 to 3 match the when branches and mask bits in fromJson, so reordering these
     * names means reordering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("funzione",
        "credenziale", "carte", "secureCode")

    /**
     * One adapter serves both funzione and secureCode.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "funzione")

    private val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva?> =
        moshi.adapter(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

    private val carteAdapter: JsonAdapter<CarteEcommerce?> =
        moshi.adapter(CarteEcommerce::class.java, emptySet(), "carte")

    /**
     * Filled on the first decode; if two threads race, both resolve the same constructor and
     * either result is usable.
     */
    @Volatile
    private var constructorRef: Constructor<EnrollmentRequestAutenticata>? = null

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("EnrollmentRequestAutenticata").append(')')
    }

    override fun fromJson(reader: JsonReader): EnrollmentRequestAutenticata {
        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        var carte: CarteEcommerce? = null
        var secureCode: String? = null
        // With all bits set, every parameter takes its default. Each key found clears its bit:
        // reading only funzione and carte gives 0xfffffffa (bits 0 and 2 cleared), so credenziale
        // and secureCode fall back to defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    funzione = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // passed instead of the default; for these fields both are null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    credenziale = credenzialeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    carte = carteAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    secureCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Both the name and its value are consumed so the loop stays aligned with the
                    // stream.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature is the four field types followed by the int mask and the marker type,
        // matching the synthetic constructor Kotlin emits for parameters with defaults.
        val localConstructorRef = constructorRef
            ?: EnrollmentRequestAutenticata::class.java.getDeclaredConstructor(
                String::class.java,
                CredenzialeDispositiva::class.java, CarteEcommerce::class.java, String::class.java
                , Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The trailing null fills the marker parameter slot.
        return localConstructorRef.newInstance(funzione,
            credenziale, carte, secureCode, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: EnrollmentRequestAutenticata?) {
        if (value == null) {
            // A null value is rejected here; callers that need null support must wrap this adapter
            // with nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("funzione")
        // Null fields are handed to the value adapters rather than skipped. Whether the key is
        // written with null or left out depends on the writer's serializeNulls setting.
        stringAdapter.toJson(writer, value.funzione)
        writer.name("credenziale")
        credenzialeAdapter.toJson(writer, value.credenziale)
        writer.name("carte")
        carteAdapter.toJson(writer, value.carte)
        writer.name("secureCode")
        stringAdapter.toJson(writer, value.secureCode)
        writer.endObject()
    }
}
