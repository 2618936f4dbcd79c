/*
 * Converts VerificaStatoCarte to and from a JSON object with the keys cellulare, email and
 * statoAcs, all read and written through one nullable String adapter. fromJson skips unknown keys
 * and tracks in a mask which of the three keys appeared. It then calls the synthetic
 * default-argument constructor, which is looked up once and cached in constructorRef. toJson
 * writes all three keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class VerificaStatoCarteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerificaStatoCarte>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cellulare", "email", "statoAcs")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "cellulare")

  @Volatile
  private var constructorRef: Constructor<VerificaStatoCarte>? = null

  override fun toString(): String = "GeneratedJsonAdapter(VerificaStatoCarte)"

  override fun fromJson(reader: JsonReader): VerificaStatoCarte {
    var cellulare: String? = null
    var email: String? = null
    var statoAcs: String? = null
    // Bits 0 to 2 start set, and each is cleared when its key is read, so only absent properties
    // take their defaults. For example, a body with only email gives -1 and 0xfffffffd, which
    // leaves bits 0 and 2 set for cellulare and statoAcs.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cellulare = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          email = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          statoAcs = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<VerificaStatoCarte> = this.constructorRef ?:
        VerificaStatoCarte::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // A key that is explicitly null still clears its bit and passes null here.
    return localConstructor.newInstance(
    	      cellulare,
    	      email,
    	      statoAcs,
    	      mask,
    	      null
    	    )
  }

   override fun toJson(writer: JsonWriter, value: VerificaStatoCarte?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cellulare")
    stringAdapter.toJson(writer, value.cellulare)

    writer.name("email")
    stringAdapter.toJson(writer, value.email)

    writer.name("statoAcs")
    stringAdapter.toJson(writer, value.statoAcs)

    writer.endObject()
  }
}
