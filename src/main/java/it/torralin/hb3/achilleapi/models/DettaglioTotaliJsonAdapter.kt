/*
 * Reads and writes DettaglioTotali as a JSON object with five properties through Moshi. Two child
 * adapters, one for strings and one for boxed doubles, are resolved when the adapter is built.
 * fromJson collects values in any order, marks present properties in a bit mask and then calls the
 * cached synthetic defaults constructor; toJson writes every property in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class DettaglioTotaliJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DettaglioTotali>() {
  /**
   * The index of each name here is what selectName returns and which mask bit the matching branch
   * clears, so this order must stay aligned with the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "colore",
    "colore1",
    "tipologia",
    "totaleSaldoDispElemento",
    "valorePercentuale" )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "colore")

  /**
   * Shared by totaleSaldoDispElemento and valorePercentuale; the boxed Double type allows null and
   * matches the constructor's parameter types.
   */
  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "totaleSaldoDispElemento")

  @Volatile
  private var constructorRef: Constructor<DettaglioTotali>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DettaglioTotali)"

  override fun fromJson(reader: JsonReader): DettaglioTotali {
    // Bits still set after reading mark absent properties. Example: input with only tipologia and
    // valorePercentuale clears bits 2 and 4, leaving 0xffffffeb, so colore, colore1 and
    // totaleSaldoDispElemento take their declared defaults.
    var mask0 = -1
    reader.beginObject()
    var colore: String? = null
    var colore1: String? = null
    var tipologia: String? = null
    var totaleSaldoDispElemento: Double? = null
    var valorePercentuale: Double? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          colore = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          colore1 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          tipologia = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          totaleSaldoDispElemento = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          valorePercentuale = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader positioned at the next
          // property.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Found once and stored in constructorRef: the five property types, then the Int mask and the
    // DefaultConstructorMarker that Kotlin appends to its defaults constructor.
    @Suppress("UNCHECKED_CAST", "RedundantSuppression")
    val localConstructor: Constructor<DettaglioTotali> = constructorRef ?:
        DettaglioTotali::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
        Int::class.javaPrimitiveType!!, DefaultConstructorMarker::class.java).also {
        constructorRef = it }
    return localConstructor.newInstance(
        colore,
        colore1,
        tipologia,
        totaleSaldoDispElemento,
        valorePercentuale,
        mask0,
        null
    )
  }

  /**
   * Rejects null with NullPointerException, so callers must wrap with nullSafe() to allow it;
   * property order matches options.
   */
  override fun toJson(writer: JsonWriter, value: DettaglioTotali?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("colore")
    stringAdapter.toJson(writer, value.colore)

    writer.name("colore1")
    stringAdapter.toJson(writer, value.colore1)

    writer.name("tipologia")
    stringAdapter.toJson(writer, value.tipologia)

    writer.name("totaleSaldoDispElemento")
    doubleAdapter.toJson(writer, value.totaleSaldoDispElemento)

    writer.name("valorePercentuale")
    doubleAdapter.toJson(writer, value.valorePercentuale)

    writer.endObject()
  }
}
