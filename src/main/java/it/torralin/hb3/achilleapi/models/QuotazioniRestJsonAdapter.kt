/*
 * Reads and writes QuotazioniRest as a JSON object with the keys "testata" and "quotazione", and
 * hands each value to a nested adapter taken from Moshi. fromJson collects both values and a bit
 * mask of the keys it saw. It then calls the Kotlin default-argument constructor, looked up by
 * reflection once and cached, so absent keys take the class defaults. toJson writes both keys in a
 * fixed order and refuses a null value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuotazioniRestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuotazioniRest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("testata",
        "quotazione")

    private val nullableTestataRestAdapter: JsonAdapter<TestataRest?> =
            moshi.adapter(TestataRest::class.java, emptySet(), "testata")

    private val nullableListOfQuotazioneRestAdapter: JsonAdapter<List<QuotazioneRest>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, QuotazioneRest::class.java),
            emptySet(), "quotazione")

    @Volatile
    private var constructorRef: Constructor<QuotazioniRest>? = null

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("QuotazioniRest").append(')')
        }

    override fun fromJson(reader: JsonReader): QuotazioniRest {
        // A bit left set tells the constructor to use the declared default for that parameter: bit
        // 0 is testata and bit 1 is quotazione. For example, a body holding only "testata" ends
        // with mask 0xfffffffe, so quotazione keeps its default.
        var mask = 0xffffffff.toInt()
        var testata: TestataRest? = null
        var quotazione: List<QuotazioneRest>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 without consuming an unknown
            // name, which is why that branch skips both the name and the value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    testata = nullableTestataRestAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    quotazione = nullableListOfQuotazioneRestAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Concurrent first reads may each look up the constructor and store equal results, and
        // later reads reuse the cached one. The trailing null fills the marker parameter.
        val localConstructor: Constructor<QuotazioniRest> = constructorRef ?:
                QuotazioniRest::class.java.getDeclaredConstructor(TestataRest::class.java,
                List::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(testata, quotazione, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: QuotazioniRest?) {
        if (value == null) {
            throw NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("testata")
        nullableTestataRestAdapter.toJson(writer, value.testata)
        writer.name("quotazione")
        nullableListOfQuotazioneRestAdapter.toJson(writer, value.quotazione)
        writer.endObject()
    }
}
