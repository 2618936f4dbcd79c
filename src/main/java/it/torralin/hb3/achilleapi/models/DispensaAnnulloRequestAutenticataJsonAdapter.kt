/*
 * Converts DispensaAnnulloRequestAutenticata to and from JSON with Moshi, using one child adapter
 * for each of its three property types. fromJson reads funzione, credenziale and idContatto in any
 * order and skips unknown names. It tracks which properties appeared in a bit mask and builds the
 * object through a cached reflective defaults constructor. toJson writes the three properties back
 * in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class DispensaAnnulloRequestAutenticataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DispensaAnnulloRequestAutenticata>() {
  /**
   * The indices 0 to 2 that selectName returns map to bits 0 to 2 of the mask and to the matching
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "funzione",
    "credenziale",
    "idContatto" )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "funzione")

  private val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva?> =
      moshi.adapter(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "idContatto")

  @Volatile
  private var constructorRef: Constructor<DispensaAnnulloRequestAutenticata>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DispensaAnnulloRequestAutenticata)"

  override fun fromJson(reader: JsonReader): DispensaAnnulloRequestAutenticata {
    // Example: an object holding only idContatto clears bit 2, leaving 0xfffffffb, so funzione and
    // credenziale receive their declared defaults.
    var mask0 = -1
    reader.beginObject()
    var funzione: String? = null
    var credenziale: CredenzialeDispositiva? = null
    var idContatto: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          funzione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          credenziale = credenzialeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          idContatto = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the value keeps the next selectName call on a property name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list is the three property types followed by the Int mask and the
    // DefaultConstructorMarker; the lookup happens only while constructorRef is still empty.
    @Suppress("UNCHECKED_CAST", "RedundantSuppression")
    val localConstructor: Constructor<DispensaAnnulloRequestAutenticata> = constructorRef ?:
        DispensaAnnulloRequestAutenticata::class.java.getDeclaredConstructor(String::class.java,
        CredenzialeDispositiva::class.java, Long::class.javaObjectType,
        Int::class.javaPrimitiveType!!, DefaultConstructorMarker::class.java).also {
        constructorRef = it }
    return localConstructor.newInstance(
        funzione,
        credenziale,
        idContatto,
        mask0,
        null
    )
  }

  /**
   * Throws on a null value rather than writing JSON null; each property, even when null, is handed
   * to its child adapter after its name.
   */
  override fun toJson(writer: JsonWriter, value: DispensaAnnulloRequestAutenticata?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("funzione")
    stringAdapter.toJson(writer, value.funzione)

    writer.name("credenziale")
    credenzialeAdapter.toJson(writer, value.credenziale)

    writer.name("idContatto")
    longAdapter.toJson(writer, value.idContatto)

    writer.endObject()
  }
}
