/*
 * Converts between a JSON object holding a "faq" array and a FaqWcmList, delegating each list
 * element to the FaqWcm adapter obtained from Moshi. fromJson records in a bitmask which
 * constructor arguments were present, then builds the instance through Kotlin's defaults
 * constructor, which it looks up once and caches; toJson writes back the single "faq" field.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [FaqWcmList].
 *
 * @property readerOptions A [JsonReader.Options] instance used to read JSON.
 * @property faqAdapter A JSON adapter to read and write FAQs.
 */
public class FaqWcmListJsonAdapter(moshi: Moshi) : JsonAdapter<FaqWcmList>() {
    private val readerOptions: JsonReader.Options =
        JsonReader.Options.of("faq")

    private val faqAdapter: JsonAdapter<List<FaqWcm>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FaqWcm::class.java), emptySet(), "faq")

    @Volatile
    private var constructorReference: Constructor<FaqWcmList>? = null

    public override fun fromJson(reader: JsonReader): FaqWcmList {
        // Every bit starts set, meaning every parameter takes its declared default; if "faq" never
        // appears, bit 0 stays set and the default is used instead of null.
        var mask = 0.inv()

        var faqList: List<FaqWcm>? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(readerOptions)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, so extra fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    faqList = this.faqAdapter.fromJson(reader)
                    // Clear bit 0 so the constructor keeps the value read for "faq"
                    mask = mask and 0xfffffffe.toInt()
                }
                else -> continue@loop
            }
        }
        reader.endObject()

        // The reflective lookup runs only while the cache is empty, and @Volatile lets other
        // threads see the stored constructor.
        val constructor: Constructor<FaqWcmList> = this.constructorReference ?: FaqWcmList::class.java
            .getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorReference = it
            }

        return constructor.newInstance(faqList, mask, null)
    }

    public override fun toJson(writer: JsonWriter, instance: FaqWcmList?) {
        if (instance == null) {
            // Null is rejected here; callers needing nulls must use the nullSafe wrapper.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("faq")
        this.faqAdapter.toJson(writer, instance.faq)
        writer.endObject()
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(FaqWcmList)"
    }
}
