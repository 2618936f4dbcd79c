/*
 * Converts ModificaRequestAutenticata to and from a JSON object with the keys funzione,
 * credenziale and contatto. fromJson collects values in any order and marks each key it sees in a
 * bitmask. It passes that mask to Kotlin's default-argument constructor, so absent keys get the
 * class defaults. toJson writes all three keys in a fixed order. Nested objects are handled by
 * adapters that are looked up from the Moshi instance once, when this adapter is built.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ModificaRequestAutenticataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ModificaRequestAutenticata>() {
  private val options: JsonReader.Options = JsonReader.Options.of("funzione", "credenziale",
      "contatto")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "funzione")

  private val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva?> =
      moshi.adapter(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

  private val contattoAdapter: JsonAdapter<ContattoReqRes?> = moshi.adapter(ContattoReqRes::class.java,
      emptySet(), "contatto")

  @Volatile
  private var constructorRef: Constructor<ModificaRequestAutenticata>? = null

  override fun fromJson(reader: JsonReader): ModificaRequestAutenticata {
    // Bits 0 to 2 stand for funzione, credenziale and contatto. Example: if only contatto is
    // present, the mask is -1 - 4 = -5, so funzione and credenziale take their defaults.
    var mask0 = -1
    var funzione: String? = null
    var credenziale: CredenzialeDispositiva? = null
    var contatto: ContattoReqRes? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          funzione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          credenziale = credenzialeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          contatto = contattoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // The parameter types must match the class's properties in order, followed by the int mask and
    // the marker; any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
    val localConstructor: Constructor<ModificaRequestAutenticata> =
        this.constructorRef ?: ModificaRequestAutenticata::class.java.getDeclaredConstructor(String::class.java,
        CredenzialeDispositiva::class.java, ContattoReqRes::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
      funzione,
      credenziale,
      contatto,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: ModificaRequestAutenticata?) {
    // A null value throws IllegalArgumentException with this message; nullable values need the
    // nullSafe wrapper.
    requireNotNull(value) {
      "value was null! Wrap in .nullSafe() to write nullable values."
    }

    writer.beginObject()
    writer.name("funzione")
    stringAdapter.toJson(writer, value.funzione)
    writer.name("credenziale")
    credenzialeAdapter.toJson(writer, value.credenziale)
    writer.name("contatto")
    contattoAdapter.toJson(writer, value.contatto)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ModificaRequestAutenticata)"
}
