/*
 * Converts StatoResidenzaFiscale to and from a JSON object whose three keys map one to one onto
 * its nullable string properties. fromJson reads keys in any order into locals, records in a bit
 * mask which keys were present, and then builds the instance through the Kotlin defaults
 * constructor, which is looked up once and cached in constructorRef. toJson writes all three keys
 * in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StatoResidenzaFiscaleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StatoResidenzaFiscale>() {
  /**
   * The index of each name fixes its branch in fromJson and the mask bit it clears: uicStato 0,
   * tin 1, motivoAssenza 2.
   */
  private val options: Options = Options.of("uicStato", "tin", "motivoAssenza")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "uicStato")

  @Volatile
  private var constructorRef: Constructor<StatoResidenzaFiscale>? = null

  override fun fromJson(reader: JsonReader): StatoResidenzaFiscale {
    var uicStato: String? = null
    var tin: String? = null
    var motivoAssenza: String? = null
    // All bits start set, which means every parameter takes its default. Each key read clears its
    // bit: a body with only tin leaves 0xfffffffd, so uicStato and motivoAssenza get their
    // defaults and tin keeps the value read, even an explicit null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          uicStato = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          tin = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          motivoAssenza = nullableStringAdapter.fromJson(reader)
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
    val localConstructor: Constructor<StatoResidenzaFiscale> = this.constructorRef ?:
        StatoResidenzaFiscale::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(uicStato, tin, motivoAssenza, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: StatoResidenzaFiscale?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uicStato")
    nullableStringAdapter.toJson(writer, value.uicStato)
    writer.name("tin")
    nullableStringAdapter.toJson(writer, value.tin)
    writer.name("motivoAssenza")
    nullableStringAdapter.toJson(writer, value.motivoAssenza)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("StatoResidenzaFiscale").append(')') }
}
