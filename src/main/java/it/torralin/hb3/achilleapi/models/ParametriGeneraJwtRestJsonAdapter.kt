/*
 * Converts ParametriGeneraJwtRest to and from a JSON object with a single property. fromJson reads
 * attivitaConsentite through a list-of-Integer adapter and ignores every other name. It records in
 * mask0 whether the property appeared and builds the object with the cached defaults-aware
 * constructor. toJson always writes the single name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class ParametriGeneraJwtRestJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriGeneraJwtRest>(){
  private val options: JsonReader.Options = JsonReader.Options.of("attivitaConsentite")
  /**
   * Int::class.javaObjectType gives java.lang.Integer, since a list's element type has to be a
   * boxed class.
   */
  private val attivitaConsentiteAdapter: JsonAdapter<List<Int>> = 
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "attivitaConsentite")

  @Volatile
  private var constructorRef: Constructor<ParametriGeneraJwtRest>? = null

  override fun fromJson(reader: com.squareup.moshi.JsonReader): ParametriGeneraJwtRest? {
    reader.beginObject()
    var attivitaConsentite: List<Int>? = null
    // A cleared bit marks a property read from the JSON; set bits take the constructor default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          attivitaConsentite = attivitaConsentiteAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<ParametriGeneraJwtRest> =
        this.constructorRef ?:
        ParametriGeneraJwtRest::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // When attivitaConsentite is present, mask0 becomes 0xfffffffe (-2) and the value that was
    // read is used. When it is absent, mask0 stays -1 and the constructor applies the null
    // default.
    return localConstructor.newInstance(attivitaConsentite, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ParametriGeneraJwtRest?) {
    // Callers that need to write null must wrap this adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attivitaConsentite")
    this.attivitaConsentiteAdapter.toJson(writer, value.attivitaConsentite)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(ParametriGeneraJwtRest)"
  }
}
