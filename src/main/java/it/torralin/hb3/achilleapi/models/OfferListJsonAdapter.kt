/*
 * Converts OfferList to and from JSON objects with the keys defaultString, ip and offers. fromJson
 * reads each known key through an adapter from Moshi, skips unknown keys and clears one bit of a
 * mask for every key it saw. It then calls OfferList's Kotlin default-argument constructor, looked
 * up once by reflection and kept in constructorRef, so unseen keys take their declared defaults.
 * The offers list is read and written one element at a time through Moshi's adapter for Offer.
 * toJson writes the three keys in a fixed order.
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
 * ```
 * data class OfferList (
 *     val defaultString: String? = null
 *     val ip: String? = null
 *     val offers: List<Offer>? = null
 * )
 * ```
 */
@Suppress(
    "DEPRECATION",
    "UNUSED_ANONYMOUS_PARAMETER",
    "CONTEXT_RECEIVERS_DEPRECATED",
    "RedundantVisibilityModifier",
    "LocalVariableName",
    "RedundantSamConstructor",
    "REDUNDANT_PROJECTION"
)
public class OfferListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfferList>() {
    /**
     * This order sets the selectName indexes: 0 defaultString, 1 ip, 2 offers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("defaultString", "ip", "offers")

    /**
     * Shared by defaultString and ip.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "defaultString")

    private val nullableListOfOfferAdapter: JsonAdapter<List<Offer>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Offer::class.java), emptySet(), "offers")

    @Volatile
    private var constructorRef: Constructor<OfferList>? = null

    public override fun fromJson(reader: JsonReader): OfferList {
        var defaultString: String? = null
        var ip: String? = null
        var offers: List<Offer>? = null
        // Bits 0, 1 and 2 stand for defaultString, ip and offers, and a set bit makes the
        // constructor use that parameter's default. Reading only {"ip":"x"} leaves 0xfffffffd. If
        // a key repeats, it is read again and the later value wins, while its bit stays cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    defaultString = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    ip = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    offers = this.nullableListOfOfferAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor takes the mask of the fields that were read
        val localConstructor: Constructor<OfferList> = this.constructorRef ?:
            OfferList::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments must follow the parameter order requested from getDeclaredConstructor:
        // String, String, List, then the mask and a null marker.
        return localConstructor.newInstance(
            defaultString,
            ip,
            offers,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: OfferList?): Unit {
        // A null value is refused instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("defaultString")
        this.nullableStringAdapter.toJson(writer, value.defaultString)
        writer.name("ip")
        this.nullableStringAdapter.toJson(writer, value.ip)
        writer.name("offers")
        this.nullableListOfOfferAdapter.toJson(writer, value.offers)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter").append('(').append("OfferList").append(')')
    }
}
