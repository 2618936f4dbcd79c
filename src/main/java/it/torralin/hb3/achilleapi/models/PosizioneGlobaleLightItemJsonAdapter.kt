/*
 * Reads and writes PosizioneGlobaleLightItem as a JSON object with label and saldoTotale, using a
 * String adapter and a boxed Double adapter from Moshi. fromJson skips unknown keys and notes in a
 * mask which of the two keys appeared. It then calls the cached default-arguments constructor, so
 * any missing key falls back to null. toJson always writes both keys.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PosizioneGlobaleLightItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PosizioneGlobaleLightItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "saldoTotale")

  private val labelAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "label")

  /**
   * Double::class.javaObjectType requests the boxed java.lang.Double, which matches the nullable
   * Double? property rather than primitive double.
   */
  private val saldoTotaleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
      emptySet(), "saldoTotale")

  @Volatile
  private var constructorRef: Constructor<PosizioneGlobaleLightItem>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PosizioneGlobaleLightItem").append(')')
    }

  override fun fromJson(reader: JsonReader): PosizioneGlobaleLightItem {
    var label: String? = null
    var saldoTotale: Double? = null
    // Only bit 0 (label) and bit 1 (saldoTotale) are used. Example: {"label":"x"} leaves
    // 0xfffffffd, so saldoTotale takes its null default. Because both defaults are null, an absent
    // key and an explicit JSON null yield the same object.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          label = labelAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          saldoTotale = saldoTotaleAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<PosizioneGlobaleLightItem> = this.constructorRef ?:
        PosizioneGlobaleLightItem::class.java.getDeclaredConstructor(String::class.java, Double::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(label, saldoTotale, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: PosizioneGlobaleLightItem?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    labelAdapter.toJson(writer, value.label)
    writer.name("saldoTotale")
    saldoTotaleAdapter.toJson(writer, value.saldoTotale)
    writer.endObject()
  }
}
