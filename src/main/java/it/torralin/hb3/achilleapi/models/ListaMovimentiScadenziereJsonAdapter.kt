/*
 * Converts ListaMovimentiScadenziere to and from a JSON object whose one known key is movimenti,
 * parsed as a list of MovimentoScadenziere through a Moshi adapter. Reading ignores other keys and
 * notes in a bitmask whether movimenti appeared. It then builds the object through Kotlin's
 * default-arguments constructor, which is found by reflection on first use and cached.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ListaMovimentiScadenziereJsonAdapter(moshi: Moshi) : JsonAdapter<ListaMovimentiScadenziere>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("movimenti")

  private val nullableListOfMovimentoScadenziereAdapter: JsonAdapter<List<MovimentoScadenziere>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MovimentoScadenziere::class.java),
      emptySet(), "movimenti")

  @Volatile
  private var constructorRef: Constructor<ListaMovimentiScadenziere>? = null

  override fun fromJson(reader: JsonReader): ListaMovimentiScadenziere {
    var movimenti: List<MovimentoScadenziere>? = null
    // Each bit still set makes the constructor use that property's default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present key clears bit 0, leaving mask0 as 0xfffffffe, so the constructor takes this
          // value even when it is JSON null. When the key is absent, mask0 stays -1 and the
          // declared default of null applies, which gives the same result.
          movimenti = nullableListOfMovimentoScadenziereAdapter.fromJson(reader)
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
    // The parameter types are the list, the primitive Int mask and then the marker class, for
    // which null is passed.
    val localConstructor: Constructor<ListaMovimentiScadenziere> = this.constructorRef
        ?: ListaMovimentiScadenziere::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        movimenti,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ListaMovimentiScadenziere?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("movimenti")
    nullableListOfMovimentoScadenziereAdapter.toJson(writer, value.movimenti)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("ListaMovimentiScadenziere").append(')')
  }
}
