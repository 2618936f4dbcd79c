/*
 * Converts between a JSON object holding a single offers key and GetOffersResponseSnap. fromJson
 * reads the list through an adapter built once from the Moshi instance. It records in a bit mask
 * whether the key appeared, then calls the class's default-argument constructor, which is found by
 * reflection and cached. toJson always writes the offers key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetOffersResponseSnapJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetOffersResponseSnap>() {
  private val options: JsonReader.Options = JsonReader.Options.of("offers")

  private val offersAdapter: JsonAdapter<List<Offerta>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Offerta::class.java), emptySet(),
      "offers")

  @Volatile
  private var constructorRef: Constructor<GetOffersResponseSnap>? = null

  override fun fromJson(reader: JsonReader): GetOffersResponseSnap {
    // All bits set means every constructor parameter takes its default. Reading the offers key
    // clears bit 0, so the parsed value, even null, is used instead.
    var mask0 = -1
    var offers: List<Offerta>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          offers = offersAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The reflective lookup runs only while the cache is empty. @Volatile lets other threads see
    // the stored constructor once it is set.
    val localConstructor = constructorRef
        ?: GetOffersResponseSnap::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
    return localConstructor.newInstance(offers, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: GetOffersResponseSnap?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offers")
    offersAdapter.toJson(writer, value.offers)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetOffersResponseSnap)"
}
