/*
 * Converts between JSON objects and CredenzialeDispositiva. fromJson walks the object's keys and
 * routes each matched key to one of three adapters by field type. It records which keys were
 * present in a bitmask, then builds the instance through the class's default-argument constructor,
 * found once by reflection and cached. toJson writes all thirteen keys in declaration order.
 * Because absent keys get the declared default, a missing key and an explicit JSON null both end
 * as null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CredenzialeDispositivaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CredenzialeDispositiva>() {
  /**
   * Each name's position here is the index selectName returns and the mask bit cleared for that
   * field, so it must match the constructor's parameter order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("otp", "otpPin", "otpNuovoPin",
      "otpNextTokenCode", "passwordDispositiva", "pin", "captcha", "captchaAnswer", "caratteri",
      "pwd", "codiceDaVerificare", "codiceConfermaRecapiti", "offline")

  /**
   * Serves all eleven String fields; "otp" is only the field name Moshi reports if the lookup
   * fails.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "otp")

  /**
   * Built from a parameterized List<String> type, so each array element is read and written
   * through Moshi's String handling.
   */
  private val pinAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "pin")

  private val offlineAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "offline")

  /**
   * Stored on the first read and reused after that; volatile so a constructor stored by one thread
   * is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<CredenzialeDispositiva>? = null

  override fun fromJson(reader: JsonReader): CredenzialeDispositiva? {
    reader.beginObject()
    var otp: String? = null
    var otpPin: String? = null
    var otpNuovoPin: String? = null
    var otpNextTokenCode: String? = null
    var passwordDispositiva: String? = null
    var pin: List<String>? = null
    var captcha: String? = null
    var captchaAnswer: String? = null
    var caratteri: String? = null
    var pwd: String? = null
    var codiceDaVerificare: String? = null
    var codiceConfermaRecapiti: String? = null
    var offline: Boolean? = null
    // Starts with all 32 bits set, and key index i clears bit i, so only bits 0 to 12 can change.
    // For example, a body with just pin and offline leaves 0xffffefdf, and the constructor applies
    // defaults for the other eleven fields.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Each branch stores its value and clears only that key's bit; a repeated key overwrites
          // the earlier value.
          otp = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          otpPin = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          otpNuovoPin = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          otpNextTokenCode = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          passwordDispositiva = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          pin = pinAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          captcha = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          captchaAnswer = stringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          caratteri = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          pwd = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          codiceDaVerificare = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          codiceConfermaRecapiti = stringAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          offline = offlineAdapter.fromJson(reader)
          mask = mask and 0xffffefff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value, including any nested array or object, must be consumed as well, or the next
          // selectName would start inside it.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // List::class.java stands for the erased List<String> parameter; the trailing Int and marker
    // types match the mask and the extra parameter of the default-argument constructor.
    val localConstructor: Constructor<CredenzialeDispositiva> = constructorRef ?:
        CredenzialeDispositiva::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        List::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java,
        Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // mask is passed as the Int argument; the final null fills the marker slot, which carries no
    // data.
    return localConstructor.newInstance(
      otp,
      otpPin,
      otpNuovoPin,
      otpNextTokenCode,
      passwordDispositiva,
      pin,
      captcha,
      captchaAnswer,
      caratteri,
      pwd,
      codiceDaVerificare,
      codiceConfermaRecapiti,
      offline,
      mask,
      null
    )
  }

  /**
   * Every key is written, null-valued ones included; whether a null field appears in the output
   * depends on the writer's serializeNulls setting. A null value throws IllegalArgumentException.
   */
  override fun toJson(writer: JsonWriter, value: CredenzialeDispositiva?) {
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("otp")
    stringAdapter.toJson(writer, value.otp)
    writer.name("otpPin")
    stringAdapter.toJson(writer, value.otpPin)
    writer.name("otpNuovoPin")
    stringAdapter.toJson(writer, value.otpNuovoPin)
    writer.name("otpNextTokenCode")
    stringAdapter.toJson(writer, value.otpNextTokenCode)
    writer.name("passwordDispositiva")
    stringAdapter.toJson(writer, value.passwordDispositiva)
    writer.name("pin")
    pinAdapter.toJson(writer, value.pin)
    writer.name("captcha")
    stringAdapter.toJson(writer, value.captcha)
    writer.name("captchaAnswer")
    stringAdapter.toJson(writer, value.captchaAnswer)
    writer.name("caratteri")
    stringAdapter.toJson(writer, value.caratteri)
    writer.name("pwd")
    stringAdapter.toJson(writer, value.pwd)
    writer.name("codiceDaVerificare")
    stringAdapter.toJson(writer, value.codiceDaVerificare)
    writer.name("codiceConfermaRecapiti")
    stringAdapter.toJson(writer, value.codiceConfermaRecapiti)
    writer.name("offline")
    offlineAdapter.toJson(writer, value.offline)
    writer.endObject()
  }

  /**
   * Names the adapter for debugging; the 50 only presizes the builder.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CredenzialeDispositiva").append(')')
  }
}
