/*
 * Converts VerificaStatoUtente to and from a JSON object with four keys. The strings go through
 * one shared String adapter and attivazioneP2P goes through a nullable Boolean adapter. fromJson
 * fills locals, clears one mask bit for each key it reads and skips unknown keys. It then builds
 * the object through the cached synthetic default-argument constructor. toJson writes the four
 * keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class VerificaStatoUtenteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerificaStatoUtente>() {
  /**
   * selectName returns 0 to 3 in this order, and that same index is the bit cleared in the mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("returnCode", "returnMessage",
      "attivazioneP2P", "idSessioneChiamante")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "returnCode")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "attivazioneP2P")

  @Volatile
  private var constructorRef: Constructor<VerificaStatoUtente>? = null

  override fun toString(): String = "GeneratedJsonAdapter(VerificaStatoUtente)"

  override fun fromJson(reader: JsonReader): VerificaStatoUtente {
    var returnCode: String? = null
    var returnMessage: String? = null
    // These locals have English names but are passed by position, so their order in newInstance,
    // not their names, decides which property each one fills.
    var activationP2P: Boolean? = null
    var callerSessionId: String? = null
    // For example, reading returnCode and idSessioneChiamante gives -1 and 0xfffffffe and
    // 0xfffffff7 = 0xfffffff6, so returnMessage and attivazioneP2P take their defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          returnCode = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          returnMessage = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          activationP2P = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          callerSessionId = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is found once by reflection, and its trailing int and marker parameters are
    // those of Kotlin's default-argument constructor.
    val localConstructor: Constructor<VerificaStatoUtente> = this.constructorRef ?:
        VerificaStatoUtente::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
    	      returnCode,
    	      returnMessage,
    	      activationP2P,
    	      callerSessionId,
    	      mask,
    	      null
    	    )
  }

   /**
    * A null value throws here, and wrapping the adapter with nullSafe lets the writer emit JSON
    * null instead.
    */
   override fun toJson(writer: JsonWriter, value: VerificaStatoUtente?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("returnCode")
    stringAdapter.toJson(writer, value.returnCode)

    writer.name("returnMessage")
    stringAdapter.toJson(writer, value.returnMessage)

    writer.name("attivazioneP2P")
    nullableBooleanAdapter.toJson(writer, value.attivazioneP2P)

    writer.name("idSessioneChiamante")
    stringAdapter.toJson(writer, value.idSessioneChiamante)

    writer.endObject()
  }
}
