/*
 * Maps TitoliAssetDettaglio to and from a JSON object with five keys, using shared string, Double
 * and string-list adapters from the supplied Moshi. fromJson walks the object's keys, stores each
 * value in a local and clears that field's bit in mask0. It then passes the locals and the mask to
 * the cached default-argument constructor. toJson writes the five keys back in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TitoliAssetDettaglioJsonAdapter(moshi: Moshi) :
    JsonAdapter<TitoliAssetDettaglio>() {
  private val options: JsonReader.Options = JsonReader.Options.of("keyRipa", "descrizione",
      "controvaloreEuro", "percentuale", "colorCode")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "keyRipa")

  /**
   * One adapter serves both controvaloreEuro and percentuale; the boxed type lets a JSON null be
   * read as null.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "controvaloreEuro")

  /**
   * Reads colorCode as a List of String, with the element adapter taken from the same Moshi
   * instance.
   */
  private val listAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "colorCode")

  @Volatile
  private var constructorRef: Constructor<TitoliAssetDettaglio>? = null

  override fun fromJson(reader: JsonReader): TitoliAssetDettaglio {
    var keyRipa: String? = null
    var descrizione: String? = null
    var controvaloreEuro: Double? = null
    var percentuale: Double? = null
    var colorCode: List<String>? = null
    // Bit i stands for the i-th constructor parameter; starting at -1 marks all five as absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Unknown keys are skipped along with their value, including any nested objects.
          reader.skipValue()
        }
        0 -> {
          keyRipa = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          descrizione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          controvaloreEuro = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          percentuale = doubleAdapter.fromJson(reader)
          // Clears bit 3. With only percentuale present, mask0 = -1 and 0xfffffff7 = -9, which
          // leaves bits 0, 1, 2 and 4 set so those parameters take their defaults.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          colorCode = listAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // The first call resolves the constructor reflectively and stores it in the volatile field.
    // Concurrent first calls may each do the lookup, but they all store the same constructor.
    val localConstructor: Constructor<TitoliAssetDettaglio> = this.constructorRef ?:
        TitoliAssetDettaglio::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        keyRipa,
        descrizione,
        controvaloreEuro,
        percentuale,
        colorCode,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: TitoliAssetDettaglio?) {
    // Throws rather than write a null object; wrap the adapter with nullSafe to allow null.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("keyRipa")
    stringAdapter.toJson(writer, value_.keyRipa)
    writer.name("descrizione")
    stringAdapter.toJson(writer, value_.descrizione)
    writer.name("controvaloreEuro")
    doubleAdapter.toJson(writer, value_.controvaloreEuro)
    writer.name("percentuale")
    doubleAdapter.toJson(writer, value_.percentuale)
    writer.name("colorCode")
    listAdapter.toJson(writer, value_.colorCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("TitoliAssetDettaglio").append(')') }
}
