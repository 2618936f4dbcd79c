/*
 * Reads and writes CambioCredenzialeRequest as JSON. fromJson walks the object once, decoding each
 * known name with the credential, String or list adapter and clearing that name's bit in mask0.
 * credenziali is the exception: it is tracked only by being non-null. The collected values then go
 * to the default-arguments constructor, which is found by reflection and cached. toJson emits all
 * seven names in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CambioCredenzialeRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CambioCredenzialeRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("credenziali", "vecchiaCredenziale", "nuovaCredenziale",
      "confermaNuovaCredenziale", "otp", "otpNextTokenCode", "domandeSegrete")

  private val credenzialeDispositivaAdapter: JsonAdapter<CredenzialeDispositiva> =
      moshi.adapter(CredenzialeDispositiva::class.java, emptySet(), "credenziali")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "vecchiaCredenziale")

  /**
   * Built from a parameterized List<String> type, so the list adapter decodes each element as a
   * String.
   */
  private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "domandeSegrete")

  @Volatile
  private var constructorRef: Constructor<CambioCredenzialeRequest>? = null

  override fun fromJson(reader: JsonReader): CambioCredenzialeRequest {
    var credenziali: CredenzialeDispositiva? = null
    var vecchiaCredenziale: String? = null
    var nuovaCredenziale: String? = null
    var confermaNuovaCredenziale: String? = null
    var otp: String? = null
    var otpNextTokenCode: String? = null
    var domandeSegrete: List<String>? = null
    // A cleared bit marks a property read from JSON; set bits make the constructor use defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the options order, which also matches constructor parameter and mask bit
      // position. For example, index 3, confermaNuovaCredenziale, clears bit 3 with 0xfffffff7.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // No mask bit is cleared for credenziali because it has no default. An explicit JSON null
        // fails here at once, while an absent name fails later at construction.
        0 -> {
          credenziali = credenzialeDispositivaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credenziali",
              "credenziali", reader)
        }
        1 -> {
          vecchiaCredenziale = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          nuovaCredenziale = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          confermaNuovaCredenziale = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          otp = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          otpNextTokenCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          domandeSegrete = stringListAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<CambioCredenzialeRequest>? = constructorRef
    return if (localConstructor == null) {
      // Parameter types mirror the seven properties, with List erased to its raw class, followed
      // by the int mask and the marker.
      val constructor = CambioCredenzialeRequest::class.java.getDeclaredConstructor(
          CredenzialeDispositiva::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      // Caching happens before the required-property check, so the constructor stays cached even
      // if this call throws.
      constructorRef = constructor
      // A missing credenziali throws an exception naming the property and reader path before any
      // instance is created. For example, input {"otp":"1"} clears bit 4 and then fails on
      // credenziali.
      constructor.newInstance(
          credenziali ?:
              throw Util.missingProperty("credenziali",
          "credenziali", reader),
          vecchiaCredenziale,
          nuovaCredenziale,
          confermaNuovaCredenziale,
          otp,
          otpNextTokenCode,
          domandeSegrete,
          mask0,
          null
      )
    } else {
      localConstructor.newInstance(
          credenziali ?:
              throw Util.missingProperty("credenziali",
          "credenziali", reader),
          vecchiaCredenziale,
          nuovaCredenziale,
          confermaNuovaCredenziale,
          otp,
          otpNextTokenCode,
          domandeSegrete,
          mask0,
          null
      )
    }
  }

  /**
   * Passing null throws at once; wrapping with nullSafe() lets a null request be written as JSON
   * null instead.
   */
  override fun toJson(writer: JsonWriter, value: CambioCredenzialeRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("credenziali")
    // credenziali is typed non-null, so its adapter gets an object; the remaining fields may hand
    // null to their adapters.
    credenzialeDispositivaAdapter.toJson(writer, value.credenziali)
    writer.name("vecchiaCredenziale")
    stringAdapter.toJson(writer, value.vecchiaCredenziale)
    writer.name("nuovaCredenziale")
    stringAdapter.toJson(writer, value.nuovaCredenziale)
    writer.name("confermaNuovaCredenziale")
    stringAdapter.toJson(writer, value.confermaNuovaCredenziale)
    writer.name("otp")
    stringAdapter.toJson(writer, value.otp)
    writer.name("otpNextTokenCode")
    stringAdapter.toJson(writer, value.otpNextTokenCode)
    writer.name("domandeSegrete")
    stringListAdapter.toJson(writer, value.domandeSegrete)
    writer.endObject()
  }

  /**
   * 48 is a starting capacity covering the 46-character result.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CambioCredenzialeRequest").append(')') }
}
