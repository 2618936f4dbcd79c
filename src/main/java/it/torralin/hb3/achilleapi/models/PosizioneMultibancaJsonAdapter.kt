/*
 * Converts PosizioneMultibanca to and from a JSON object with the keys totaleComplessivo and
 * dettaglioTotali. Reading walks the object once and hands each known key to its value adapter. It
 * records which keys appeared in a bit mask. The values and the mask then go to the data class's
 * default-argument constructor, which is found by reflection on first use and cached. Writing
 * emits both keys in a fixed order through the same value adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class PosizioneMultibancaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PosizioneMultibanca>() {

  /**
   * The key order fixes the indices that selectName returns: 0 for totaleComplessivo and 1 for
   * dettaglioTotali.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("totaleComplessivo",
      "dettaglioTotali")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "totaleComplessivo")

  private val nullableListOfNullableDettaglioTotaliAdapter:
      JsonAdapter<List<DettaglioTotali?>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
      DettaglioTotali::class.java), emptySet(), "dettaglioTotali")

  @Volatile
  private var constructorRef: Constructor<PosizioneMultibanca>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PosizioneMultibanca").append(')')
    }

  override fun fromJson(reader: JsonReader): PosizioneMultibanca {
    var totaleComplessivo: Double? = null
    var dettaglioTotali: List<DettaglioTotali?>? = null
    // A cleared bit marks a property read from JSON; set bits take the constructor's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          totaleComplessivo = nullableDoubleAdapter.fromJson(reader)
          // Example: with only dettaglioTotali in the JSON, only bit 1 is cleared, mask0 ends as
          // -3 (0xfffffffd), and totaleComplessivo takes its default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          dettaglioTotali = nullableListOfNullableDettaglioTotaliAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Passing mask0 and a null marker selects Kotlin's default-argument constructor. Concurrent
    // first calls may each look it up, but they get the same constructor.
    val localConstructor = this.constructorRef ?:
        PosizioneMultibanca::class.java.getDeclaredConstructor(Double::class.javaObjectType,
        List::class.java, Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        totaleComplessivo,
        dettaglioTotali,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: PosizioneMultibanca?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totaleComplessivo")
    nullableDoubleAdapter.toJson(writer, value.totaleComplessivo)
    writer.name("dettaglioTotali")
    nullableListOfNullableDettaglioTotaliAdapter.toJson(writer, value.dettaglioTotali)
    writer.endObject()
  }
}
