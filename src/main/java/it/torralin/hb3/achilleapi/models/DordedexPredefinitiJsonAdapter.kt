/*
 * Converts DordedexPredefiniti to and from a JSON object with the single key
 * "dordedexPredefiniti", handing the list itself to a Moshi adapter for List<RapportoPerServizio>.
 * fromJson scans the object and records in a bit mask whether the key appeared. It then builds the
 * instance through a constructor found once by reflection, which applies the declared default to
 * any field whose bit is still set. toJson writes the key even when the list is null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class DordedexPredefinitiJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DordedexPredefiniti>() {
  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("DordedexPredefiniti").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("dordedexPredefiniti")

  private val listOfRapportoPerServizioAdapter:
      JsonAdapter<List<RapportoPerServizio>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RapportoPerServizio::class.java), emptySet(), "dordedexPredefiniti")

  @Volatile
  private var constructorRef: Constructor<DordedexPredefiniti>? = null

  public override fun fromJson(reader: JsonReader): DordedexPredefiniti {
    // All bits start set, so every parameter uses its default until its key is read.
    var mask0 = -1
    var dordedexPredefiniti: List<RapportoPerServizio>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          dordedexPredefiniti = listOfRapportoPerServizioAdapter.fromJson(reader)
          // Clearing bit 0 passes the read value on: a present key gives mask0 -2, even for a JSON
          // null, while an absent key leaves -1 and the default applies.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        DordedexPredefiniti::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    return localConstructor.newInstance(
        dordedexPredefiniti, // arg0
        mask0, // mask
        null // DefaultConstructorMarker
    )
  }

  public override fun toJson(writer: JsonWriter, value: DordedexPredefiniti?) {
    if (value == null) {
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("dordedexPredefiniti")
    listOfRapportoPerServizioAdapter.toJson(writer, value.dordedexPredefiniti)
    writer.endObject()
  }
}
