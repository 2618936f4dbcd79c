/*
 * Reads and writes BannerWcmList as a JSON object with a single "banners" key, and hands the list
 * contents to a Moshi adapter for List<BannerWcm>. fromJson records in a bit mask whether the key
 * appeared, then builds the instance through the synthetic default-arguments constructor, which it
 * looks up once by reflection and caches.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BannerWcmListJsonAdapter(moshi: Moshi) : JsonAdapter<BannerWcmList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("banners")

    private val bannersAdapter: JsonAdapter<List<BannerWcm>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BannerWcm::class.java), emptySet(), "banners")

    @Volatile
    private var constructorRef: Constructor<BannerWcmList>? = null

    override fun fromJson(reader: JsonReader): BannerWcmList {
        var banners: List<BannerWcm>? = null
        // Bit 0 set means "use the constructor default for banners". Because -1 starts with every
        // bit set, an empty object {} yields the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    banners = this.bannersAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2, so the parsed value, even an explicit null,
                    // is passed instead of the default.
                    mask0 = mask0 and 0xFFFFFFFEL.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<BannerWcmList> = this.constructorRef ?: BannerWcmList::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(banners, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: BannerWcmList?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("banners")
        this.bannersAdapter.toJson(writer, value.banners)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BannerWcmList").append(')')
    }
}
