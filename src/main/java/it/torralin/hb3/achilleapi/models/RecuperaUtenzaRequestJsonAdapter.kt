/*
 * Converts RecuperaUtenzaRequest to and from a JSON object with the keys tokenCaptcha, lingua and
 * credenziali. fromJson reads each recognized key into a local variable and records which keys
 * appeared in a bit mask. It then builds the object through a reflected constructor that takes the
 * three values, that mask and a marker argument; the constructor is looked up once and cached.
 * toJson writes all three keys in a fixed order through the same adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecuperaUtenzaRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RecuperaUtenzaRequest>() {
  /**
   * The index order here sets the when branches in fromJson: 0 is tokenCaptcha, 1 is lingua and 2
   * is credenziali.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tokenCaptcha", "lingua",
      "credenziali")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "tokenCaptcha")

  private val credenzialiAdapter: JsonAdapter<CredenzialeDispositiva> =
      moshi.adapter<CredenzialeDispositiva>(CredenzialeDispositiva::class.java, emptySet(),
      "credenziali")

  /**
   * Filled on the first fromJson call and reused afterwards; if threads race on that first call,
   * each may resolve the constructor, and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<RecuperaUtenzaRequest>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(RecuperaUtenzaRequest)"

  public override fun fromJson(reader: JsonReader): RecuperaUtenzaRequest {
    var tokenCaptcha: String? = null
    var lingua: String? = null
    var credenziali: CredenzialeDispositiva? = null
    // A cleared bit marks a field read from JSON; fields whose bit stays set take the constructor default
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          tokenCaptcha = this.stringAdapter.fromJson(reader)
          // Each branch clears only its own bit: 0xfffffffe clears bit 0, 0xfffffffd bit 1 and
          // 0xfffffffb bit 2, so reading only lingua leaves bits 0 and 2 set.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          lingua = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          credenziali = this.credenzialiAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields do not stop
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<RecuperaUtenzaRequest> = this.constructorRef
        ?: RecuperaUtenzaRequest::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, CredenzialeDispositiva::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        tokenCaptcha,
        lingua,
        credenziali,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: RecuperaUtenzaRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tokenCaptcha")
    this.stringAdapter.toJson(writer, value.tokenCaptcha)
    writer.name("lingua")
    this.stringAdapter.toJson(writer, value.lingua)
    writer.name("credenziali")
    this.credenzialiAdapter.toJson(writer, value.credenziali)
    writer.endObject()
  }
}
