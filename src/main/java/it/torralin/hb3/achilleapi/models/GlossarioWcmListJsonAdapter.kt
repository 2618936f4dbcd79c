/*
 * Converts a JSON object with a single "voci" array to and from GlossarioWcmList, handing each
 * list element to whatever adapter the Moshi instance supplies for GlossarioWcm. Reading fills one
 * local and a bit mask, then builds the object through the Kotlin default-arguments constructor,
 * which is found by reflection and cached. Writing always emits the one name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GlossarioWcmListJsonAdapter(moshi: Moshi) : JsonAdapter<GlossarioWcmList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("voci")

  private val listOfGlossarioWcmAdapter: JsonAdapter<List<GlossarioWcm>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GlossarioWcm::class.java),
      emptySet(), "voci")

  @Volatile
  private var constructorRef: Constructor<GlossarioWcmList>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GlossarioWcmList").append(')') }

  override fun fromJson(reader: JsonReader): GlossarioWcmList {
    var voci: List<GlossarioWcm>? = null
    // Bit 0 stays set unless "voci" appears, so a missing key makes the constructor use the
    // property's declared default rather than null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // voci
          voci = listOfGlossarioWcmAdapter.fromJson(reader)
          // Clearing bit 0 marks voci as supplied, even when the JSON value was null.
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
    // Reflectively invoke the synthetic defaults constructor (default arguments use a mask)
    val localConstructor: Constructor<GlossarioWcmList> = this.constructorRef ?:
        GlossarioWcmList::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The constructor is looked up on the first call and reused through the volatile field. A
    // concurrent first call may look it up twice, which only repeats the same lookup.
    return localConstructor.newInstance(
        /* voci = */ voci,
        /* mask0 = */ mask0,
        /* DefaultConstructorMarker = */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: GlossarioWcmList?) {
    if (value_ == null) {
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("voci")
    listOfGlossarioWcmAdapter.toJson(writer, value_.voci)
    writer.endObject()
  }
}
