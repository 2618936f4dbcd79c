/*
 * Reads and writes DatiVenditaProdotti as a JSON object with Moshi. fromJson reads the known keys
 * into locals and clears one mask bit for each key seen. It then builds the object through the
 * default-argument constructor found by reflection, which is cached in constructorCache after the
 * first read. toJson writes all four keys in options order for any non-null value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DatiVenditaProdottiJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DatiVenditaProdotti>() {
  /**
   * selectName indexes follow this order, from step at 0 to funzione at 3, and index n clears mask
   * bit n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("step", "productId", "attributiProdotto",
      "funzione")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "step")

  /**
   * Built from a parameterized type, so Moshi reads the map with String keys and String values.
   */
  private val mapAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "attributiProdotto")

  /**
   * Volatile, so a constructor cached by one thread is visible to the others; concurrent first
   * reads may each look it up.
   */
  @Volatile
  private var constructorCache: Constructor<DatiVenditaProdotti>? = null

  override fun fromJson(reader: JsonReader): DatiVenditaProdotti {
    var step: String? = null
    var productId: String? = null
    var attributiProdotto: Map<String, String>? = null
    var funzione: String? = null
    // All bits start set. For JSON holding only productId, bit 1 clears and the mask becomes
    // 0xfffffffd, so step, attributiProdotto and funzione take their null defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // An unknown key has its name and its whole value skipped, so extra fields do not break
          // reading.
          reader.skipValue()
        }
        0 -> {
          step = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          productId = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // A JSON null here still clears bit 2, and a repeated key overwrites the earlier map.
          attributiProdotto = mapAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          funzione = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // The lookup uses the four property types, then the Int mask, then the marker type, to match
    // Kotlin's default-argument constructor; Map::class.java covers the map parameter whatever its
    // type arguments.
    val localConstructor: Constructor<DatiVenditaProdotti> =
        this.constructorCache ?: DatiVenditaProdotti::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Map::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorCache = it
        }
    return localConstructor.newInstance(
      step,
      productId,
      attributiProdotto,
      funzione,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: DatiVenditaProdotti?) {
    // Null values throw instead of being written as JSON null; nullSafe() wraps the adapter for
    // that case.
    value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("step")
    stringAdapter.toJson(writer, value.step)
    writer.name("productId")
    stringAdapter.toJson(writer, value.productId)
    writer.name("attributiProdotto")
    mapAdapter.toJson(writer, value.attributiProdotto)
    writer.name("funzione")
    stringAdapter.toJson(writer, value.funzione)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DatiVenditaProdotti)"
}
