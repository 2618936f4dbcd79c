/*
 * Converts PosizioneGlobaleLight to and from a JSON object whose conti, investimenti and libretti
 * keys each hold a PosizioneGlobaleLightItem. All three keys share one item adapter because they
 * have the same type. fromJson fills locals in any key order, skips unknown keys and tracks the
 * keys it saw in a bit mask passed to the reflected default-arguments constructor. toJson writes
 * the three keys in fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PosizioneGlobaleLightJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PosizioneGlobaleLight>() {
  private val options: JsonReader.Options = JsonReader.Options.of("conti", "investimenti", "libretti")

  private val itemAdapter: JsonAdapter<PosizioneGlobaleLightItem?> = moshi.adapter<PosizioneGlobaleLightItem?>(PosizioneGlobaleLightItem::class.java,
      emptySet(), "conti")

  @Volatile
  private var constructorRef: Constructor<PosizioneGlobaleLight>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PosizioneGlobaleLight").append(')')
    }

  override fun fromJson(reader: JsonReader): PosizioneGlobaleLight {
    var conti: PosizioneGlobaleLightItem? = null
    var investimenti: PosizioneGlobaleLightItem? = null
    var libretti: PosizioneGlobaleLightItem? = null
    // Bit 0 is conti, bit 1 investimenti and bit 2 libretti. Example: a body with only libretti
    // ends with 0xfffffffb, so conti and investimenti keep their bits and become null, the class
    // default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          conti = itemAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          investimenti = itemAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          libretti = itemAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list must match the default-arguments constructor exactly: three item types,
    // then the Int mask, then the DefaultConstructorMarker. getDeclaredConstructor throws
    // NoSuchMethodException if the class's properties change and this list is not updated to
    // match.
    val localConstructor: Constructor<PosizioneGlobaleLight> = this.constructorRef ?:
        PosizioneGlobaleLight::class.java.getDeclaredConstructor(PosizioneGlobaleLightItem::class.java,
        PosizioneGlobaleLightItem::class.java, PosizioneGlobaleLightItem::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(conti, investimenti, libretti, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: PosizioneGlobaleLight?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conti")
    itemAdapter.toJson(writer, value.conti)
    writer.name("investimenti")
    itemAdapter.toJson(writer, value.investimenti)
    writer.name("libretti")
    itemAdapter.toJson(writer, value.libretti)
    writer.endObject()
  }
}
