/*
 * Reads and writes Collocamento as a JSON object with three optional keys: one integer and two
 * nested objects. The nested objects are converted by the TabellaCosti and TabellaDettaglioCosti
 * adapters obtained from the same Moshi instance. fromJson records in a bitmask which keys
 * appeared and passes it to Kotlin's default-arguments constructor, which is cached after its
 * first reflective lookup. toJson writes the three keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CollocamentoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Collocamento>() {
  private val options: JsonReader.Options = JsonReader.Options.of("itemDettaglioCosti",
      "tabellaCosti", "tabellaDettaglioCosti")

  /**
   * The boxed Integer type lets a JSON null map to a Kotlin null rather than to a primitive int.
   */
  private val itemDettaglioCostiAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "itemDettaglioCosti")

  private val tabellaCostiAdapter: JsonAdapter<TabellaCosti?> =
      moshi.adapter(TabellaCosti::class.java, emptySet(), "tabellaCosti")

  private val tabellaDettaglioCostiAdapter: JsonAdapter<TabellaDettaglioCosti?> =
      moshi.adapter(TabellaDettaglioCosti::class.java, emptySet(), "tabellaDettaglioCosti")

  @Volatile
  private var constructorRef: Constructor<Collocamento>? = null

  override fun fromJson(reader: JsonReader): Collocamento {
    var itemDettaglioCosti: Int? = null
    var tabellaCosti: TabellaCosti? = null
    var tabellaDettaglioCosti: TabellaDettaglioCosti? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          itemDettaglioCosti = itemDettaglioCostiAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          tabellaCosti = tabellaCostiAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          tabellaDettaglioCosti = tabellaDettaglioCostiAdapter.fromJson(reader)
          // Bits 0, 1 and 2 follow parameter order. With only tabellaCosti and
          // tabellaDettaglioCosti present, the mask is -1 and ~2 and ~4 = -7, which leaves bit 0
          // set so itemDettaglioCosti defaults to null.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their whole values, nested objects included, are skipped so that
          // extra fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor = constructorRef
    val result: Collocamento
    if (localConstructor == null) {
      // Lazily, prepare the constructor so we can call it.
      val constructor: Constructor<Collocamento> =
          Collocamento::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          TabellaCosti::class.java, TabellaDettaglioCosti::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      // The constructor is cached in the volatile constructorRef. Its signature must list the
      // three field types, then the mask int, then the marker, in that order.
      constructorRef = constructor
      result = constructor.newInstance(itemDettaglioCosti, tabellaCosti, tabellaDettaglioCosti,
          mask0, null)
    } else {
      @Suppress("UNCHECKED_CAST")
      result = localConstructor.newInstance(itemDettaglioCosti, tabellaCosti, tabellaDettaglioCosti,
          mask0, null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: Collocamento?) {
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("itemDettaglioCosti")
    itemDettaglioCostiAdapter.toJson(writer, value.itemDettaglioCosti)
    writer.name("tabellaCosti")
    tabellaCostiAdapter.toJson(writer, value.tabellaCosti)
    writer.name("tabellaDettaglioCosti")
    tabellaDettaglioCostiAdapter.toJson(writer, value.tabellaDettaglioCosti)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("Collocamento").append(')') }
}
