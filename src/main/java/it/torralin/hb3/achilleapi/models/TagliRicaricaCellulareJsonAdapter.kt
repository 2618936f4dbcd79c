/*
 * Converts TagliRicaricaCellulare to and from JSON with Moshi, using one delegate adapter per
 * property. fromJson sends each known name's value to its delegate and clears that property's mask
 * bit. The values and the mask then go to the cached synthetic defaults constructor, so absent
 * properties take their declared defaults. toJson writes all four properties in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

public class TagliRicaricaCellulareJsonAdapter(moshi: Moshi) :
  JsonAdapter<TagliRicaricaCellulare>() {
  /**
   * Each name's index is its when branch in fromJson and its mask bit, from rrn at 0 through
   * dataOraRisposta at 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rrn", "tagliRicarica",
      "annoRrn", "dataOraRisposta")

  private val rrnAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "rrn")

  /**
   * Resolved for List<TaglioRicaricaCellulare>, so each element is read and written by the adapter
   * Moshi supplies for that element class.
   */
  private val tagliRicaricaAdapter: JsonAdapter<List<TaglioRicaricaCellulare>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TaglioRicaricaCellulare::class.java), emptySet(), "tagliRicarica")

  /**
   * Boxed Integer type, so a JSON null reads as null instead of failing as a primitive int would.
   */
  private val annoRrnAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "annoRrn")

  private val dataOraRispostaAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataOraRisposta")

  /**
   * Volatile lets a constructor stored by one thread be seen by others; a race only repeats the
   * same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TagliRicaricaCellulare>? = null

  override fun fromJson(reader: JsonReader): TagliRicaricaCellulare? {
    var rrn: String? = null
    var tagliRicarica: List<TaglioRicaricaCellulare>? = null
    var annoRrn: Int? = null
    var dataOraRisposta: OffsetDateTime? = null
    // A cleared bit marks a property read from JSON; set bits take the constructor's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          rrn = rrnAdapter.fromJson(reader)
          // Example: with only rrn and annoRrn in the JSON, mask0 goes 0xffffffff, 0xfffffffe,
          // 0xfffffffa, so only tagliRicarica and dataOraRisposta take defaults.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          tagliRicarica = tagliRicaricaAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          annoRrn = annoRrnAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          dataOraRisposta = dataOraRispostaAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list is the four properties, then the Int mask and a DefaultConstructorMarker,
    // which matches the synthetic constructor Kotlin emits for default arguments.
    val localConstructor: Constructor<TagliRicaricaCellulare> = this.constructorRef ?:
        TagliRicaricaCellulare::class.java.getDeclaredConstructor(String::class.java,
        List::class.java, Int::class.javaObjectType, OffsetDateTime::class.java,
        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        rrn,
        tagliRicarica,
        annoRrn,
        dataOraRisposta,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: TagliRicaricaCellulare?) {
    // Null is rejected here; wrapping the adapter with nullSafe() writes JSON null instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rrn")
    rrnAdapter.toJson(writer, value.rrn)
    writer.name("tagliRicarica")
    tagliRicaricaAdapter.toJson(writer, value.tagliRicarica)
    writer.name("annoRrn")
    annoRrnAdapter.toJson(writer, value.annoRrn)
    writer.name("dataOraRisposta")
    dataOraRispostaAdapter.toJson(writer, value.dataOraRisposta)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TagliRicaricaCellulare)"
}
