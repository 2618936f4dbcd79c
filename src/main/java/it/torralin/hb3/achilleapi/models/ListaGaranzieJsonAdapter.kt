/*
 * Reads and writes ListaGaranzie with Moshi. fromJson decodes the single garanzie key through a
 * list adapter and tracks its presence in one mask bit. It then builds the object through the
 * default-argument constructor, which is found by reflection and cached in constructorRef. toJson
 * writes the one field back.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ListaGaranzieJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ListaGaranzie>() {
  private val options: JsonReader.Options = JsonReader.Options.of("garanzie")

  private val nullableListOfGaranziaAdapter: JsonAdapter<List<Garanzia>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Garanzia::class.java),
      emptySet(), "garanzie")

  @Volatile
  private var constructorRef: Constructor<ListaGaranzie>? = null

  override fun fromJson(reader: JsonReader): ListaGaranzie {
    var garanzie: List<Garanzia>? = null
    // Stays -1 if garanzie is absent, which tells the constructor to use its default. Reading the
    // key makes it -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated garanzie key overwrites the earlier list. Clearing the bit again changes
          // nothing.
          garanzie = nullableListOfGaranziaAdapter.fromJson(reader)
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
    // The parameter types name the single List field, the int mask and the marker, in constructor
    // order.
    val localConstructor: Constructor<ListaGaranzie> = this.constructorRef ?:
        ListaGaranzie::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      garanzie,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: ListaGaranzie?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("garanzie")
    nullableListOfGaranziaAdapter.toJson(writer, value.garanzie)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ListaGaranzie").append(')') }
}
