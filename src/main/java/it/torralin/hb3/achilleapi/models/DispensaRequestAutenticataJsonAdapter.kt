/*
 * Converts DispensaRequestAutenticata to and from JSON with Moshi, passing each of the three
 * fields to a nested adapter taken from the given Moshi instance. Reading gathers values into
 * locals plus a bitmask of which names appeared, then builds the object through a defaults
 * constructor found by reflection and cached. Writing emits all three names, passing each property
 * to its adapter whether null or not.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DispensaRequestAutenticataJsonAdapter(moshi: Moshi) :
  JsonAdapter<DispensaRequestAutenticata>() {
  private val options: JsonReader.Options = JsonReader.Options.of("funzione",
      "credenziale",
      "idContatto")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "funzione")

  private val credenzialeDispositivaAdapter: JsonAdapter<CredenzialeDispositiva> =
      moshi.adapter(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "idContatto")

  /**
   * Volatile publication lets concurrent readers share the cached constructor; two threads racing
   * simply look it up twice.
   */
  @Volatile
  private var constructorRef: Constructor<DispensaRequestAutenticata>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DispensaRequestAutenticata)"

  override fun fromJson(reader: JsonReader): DispensaRequestAutenticata {
    var funzione: String? = null
    var credenziale: CredenzialeDispositiva? = null
    var idContatto: Long? = null
    // Starts with every bit set; each field read clears its bit, and bits still set tell the
    // constructor to use that parameter's default. Only "credenziale" present: -1 and 0xfffffffd
    // leaves bits 0 and 2 set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Gives the name's index in options, or -1 for a name not listed.
      when (reader.selectName(options)) {
        0 -> {
          // funzione
          funzione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffeL.toInt()
        }
        1 -> {
          // credenziale
          credenziale = credenzialeDispositivaAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffdL.toInt()
        }
        2 -> {
          // idContatto
          idContatto = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffbL.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping both name and value leaves the reader at the next field.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<DispensaRequestAutenticata> = this.constructorRef ?:
        DispensaRequestAutenticata::class.java.getDeclaredConstructor(String::class.java,
        CredenzialeDispositiva::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the constructor marker parameter.
    return localConstructor.newInstance(funzione, credenziale, idContatto, mask0, null)
  }

  override fun toJson(writer: JsonWriter, `value`: DispensaRequestAutenticata?) {
    // Null values must be handled by a nullSafe wrapper.
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }

    writer.beginObject()
    writer.name("funzione")
    stringAdapter.toJson(writer, value.funzione)

    writer.name("credenziale")
    credenzialeDispositivaAdapter.toJson(writer, value.credenziale)

    writer.name("idContatto")
    longAdapter.toJson(writer, value.idContatto)

    writer.endObject()
  }
}
