/*
 * Converts ControlloRequest to and from a JSON object with keys codiceRapporto, listAvvisiRest and
 * condivisione, handing each value to an adapter obtained from Moshi at construction. fromJson
 * accepts the keys in any order and clears one mask bit for each key it sees. It then passes the
 * values plus the mask to the class's synthetic defaults constructor, which is looked up by
 * reflection on first use and kept in constructorRef. toJson always writes all three names in a
 * fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATO AUTOMATICO, non modificare!
 */

class ControlloRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ControlloRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("codiceRapporto",
      "listAvvisiRest", "condivisione")
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "codiceRapporto")
  /**
   * The list adapters are built from parameterized List types so that each element is decoded as
   * its declared model type.
   */
  private val listAvvisiRestAdapter: JsonAdapter<List<AvvisoRestModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AvvisoRestModel::class.java),
      emptySet(), "listAvvisiRest")

  private val condivisioneAdapter: JsonAdapter<List<Condivisione>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Condivisione::class.java),
      emptySet(), "condivisione")

  @Volatile
  private var constructorRef: Constructor<ControlloRequest>? = null

  override fun fromJson(reader: JsonReader): ControlloRequest {
    // Bits 0, 1 and 2 track codiceRapporto, listAvvisiRest and condivisione. For input holding
    // only listAvvisiRest, mask0 ends as 0xfffffffd: bits 0 and 2 remain set, so those two
    // parameters get their defaults.
    var mask0 = -1
    var codiceRapporto: Long? = null
    var listAvvisiRest: List<AvvisoRestModel>? = null
    var condivisione: List<Condivisione>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          codiceRapporto = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          listAvvisiRest = listAvvisiRestAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          condivisione = condivisioneAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The reflective lookup runs only while constructorRef is still null; after that the cached
    // constructor is reused.
    var localConstructorRef = constructorRef
    val constructor: Constructor<ControlloRequest> = localConstructorRef
        ?: ControlloRequest::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        List::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
    }
    return constructor.newInstance(
        codiceRapporto,
        listAvvisiRest,
        condivisione,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ControlloRequest?) {
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("codiceRapporto")
    longAdapter.toJson(writer, value?.codiceRapporto)
    writer.name("listAvvisiRest")
    listAvvisiRestAdapter.toJson(writer, value?.listAvvisiRest)
    writer.name("condivisione")
    condivisioneAdapter.toJson(writer, value?.condivisione)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"ControlloRequest"})"
}
