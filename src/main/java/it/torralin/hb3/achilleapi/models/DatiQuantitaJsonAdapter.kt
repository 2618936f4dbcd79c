/*
 * Reads and writes a DatiQuantita whose three optional Double members share one nullable Double
 * adapter. fromJson tracks in a mask which names were present and builds the object through the
 * cached default-argument constructor, so absent members get their declared default. toJson writes
 * all three names every time.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unchecked_cast")
public class DatiQuantitaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DatiQuantita>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "ordinata",
      "trattata",
      "eseguita"
  )

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "ordinata")


  @Volatile
  private var constructorRef: Constructor<DatiQuantita>? = null

  override fun fromJson(reader: JsonReader): DatiQuantita {
    reader.beginObject()
    // Bits 0 to 2 stand for ordinata, trattata and eseguita, and a set bit tells the constructor
    // to use that parameter's default. Example: {"trattata": 2.5} clears only bit 1, giving
    // 0xfffffffd.
    var mask0 = -1
    var ordinata: Double? = null
    var trattata: Double? = null
    var eseguita: Double? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          ordinata = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          trattata = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          eseguita = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // The reflective lookup happens only when the volatile cache is empty. Its signature must
    // match the three Double parameters followed by the int mask and the marker, or
    // getDeclaredConstructor throws.
    val localConstructor: Constructor<DatiQuantita> = this.constructorRef ?:
        DatiQuantita::class.java.getDeclaredConstructor(Double::class.javaObjectType,
        Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it }
    return localConstructor.newInstance(
        ordinata,
        trattata,
        eseguita,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: DatiQuantita?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ordinata")
    nullableDoubleAdapter.toJson(writer, value.ordinata)
    writer.name("trattata")
    nullableDoubleAdapter.toJson(writer, value.trattata)
    writer.name("eseguita")
    nullableDoubleAdapter.toJson(writer, value.eseguita)
    writer.endObject()
  }


  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("DatiQuantita").append(')') }
}
