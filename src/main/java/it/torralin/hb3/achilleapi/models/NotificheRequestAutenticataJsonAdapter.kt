/*
 * Reads and writes NotificheRequestAutenticata as a JSON object with the keys funzione,
 * credenziale and smsAlert, and delegates each value to an adapter that Moshi supplies. fromJson
 * collects the values and a presence mask, then calls a cached reflective constructor. toJson
 * writes all three keys in that order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class NotificheRequestAutenticataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificheRequestAutenticata>() {
  /**
   * The order here fixes the indexes 0 to 2 that are matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("funzione", "credenziale",
      "smsAlert")

  private val funzioneAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "funzione")

  private val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva?> =
      moshi.adapter(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

  private val smsAlertAdapter: JsonAdapter<SmsAlert?> = moshi.adapter(SmsAlert::class.java,
      emptySet(), "smsAlert")

  /**
   * The constructor is looked up on first use, then shared across calls and threads through the
   * volatile write.
   */
  @Volatile
  private var constructorRef: Constructor<NotificheRequestAutenticata>? = null

  override fun fromJson(reader: JsonReader): NotificheRequestAutenticata {
    var funzione: String? = null
    var credenziale: CredenzialeDispositiva? = null
    var smsAlert: SmsAlert? = null
    // Each read clears one bit: funzione clears bit 0 (giving -2), credenziale clears bit 1 and
    // smsAlert clears bit 2. Reading all three gives 0xfffffff8 (-8), and no defaults apply. Every
    // default here is null, so a missing key and an explicit null give the same result.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // funzione
          funzione = funzioneAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // credenziale
          credenziale = credenzialeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // smsAlert
          smsAlert = smsAlertAdapter.fromJson(reader)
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
    // The parameter types must match the property types in order, followed by the int mask and the
    // marker; any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
    val localConstructor: Constructor<NotificheRequestAutenticata> = this.constructorRef ?:
        NotificheRequestAutenticata::class.java.getDeclaredConstructor(String::class.java,
        CredenzialeDispositiva::class.java, SmsAlert::class.java, Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(funzione, credenziale, smsAlert, mask0, null)
  }

  /**
   * A null value throws instead of being written, but null properties are still handed to their
   * adapters.
   */
  override fun toJson(writer: JsonWriter, value_: NotificheRequestAutenticata?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("funzione")
    funzioneAdapter.toJson(writer, value_.funzione)
    writer.name("credenziale")
    credenzialeAdapter.toJson(writer, value_.credenziale)
    writer.name("smsAlert")
    smsAlertAdapter.toJson(writer, value_.smsAlert)
    writer.endObject()
  }

  /**
   * 46 is only the builder's starting capacity; this text is 49 characters long, so the builder
   * grows to fit.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("NotificheRequestAutenticata").append(')') }
}
