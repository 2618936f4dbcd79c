/*
 * Reads and writes BozzaEstero as a JSON object through Moshi. Names are matched by index against
 * options, and values are decoded by per-type adapters fetched once. A bitmask records which
 * optional keys were read and is passed to the synthetic defaults constructor. dataUltimaModifica
 * has no default, so a JSON null or a missing key raises an error instead of producing an object.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class BozzaEsteroJsonAdapter(moshi: Moshi) : JsonAdapter<BozzaEstero>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dataUltimaModifica", "importo",
      "intestazione")

  /**
   * The type is declared non-null, yet fromJson can still return null for a JSON null. That is why
   * the read at key 0 checks the result.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataUltimaModifica")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "importo")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "intestazione")

  @Volatile
  private var constructorRef: Constructor<BozzaEstero>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("BozzaEstero").append(')') }

  override fun fromJson(reader: JsonReader): BozzaEstero {
      var lastModified0: OffsetDateTime? = null
      var amount0: Double? = null
      var heading0: String? = null
      // Bit 0 is never cleared because dataUltimaModifica has no default, so only bits 1 and 2
      // matter. Example: an object with only importo gives -1 and 0xfffffffd = -3, so intestazione
      // still gets null.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // A JSON null here fails at once through unexpectedNull, naming the property and the
          // reader's position.
          0 -> lastModified0 = offsetDateTimeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("dataUltimaModifica", "dataUltimaModifica", reader)
          1 -> {
              amount0 = doubleAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffffd.toInt()
          }
          2 -> {
              heading0 = stringAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffffb.toInt()
          }
          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Reflectively invoke the synthetic defaults constructor (lazily cached)
      val localConstructor: Constructor<BozzaEstero> = this.constructorRef ?:
          BozzaEstero::class.java.getDeclaredConstructor(OffsetDateTime::class.java,
          Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // A key that never appeared fails through missingProperty. The argument order must match the
      // constructor lookup above: the date, amount, heading, then the mask and a null marker.
      return localConstructor.newInstance(
          lastModified0 ?: throw Util.missingProperty("dataUltimaModifica", "dataUltimaModifica", reader),
          amount0,
          heading0,
          mask0,
          null
      )
  }

  /**
   * A null BozzaEstero throws. Wrap the adapter with nullSafe() to write nullable values.
   */
  override fun toJson(writer: JsonWriter, value: BozzaEstero?) {
      if (value == null) {
        throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("dataUltimaModifica")
      offsetDateTimeAdapter.toJson(writer, value.dataUltimaModifica)
      writer.name("importo")
      doubleAdapter.toJson(writer, value.importo)
      writer.name("intestazione")
      stringAdapter.toJson(writer, value.intestazione)
      writer.endObject()
  }
}
