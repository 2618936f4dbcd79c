/*
 * Converts ConfrontoTransazioniQuery to and from a JSON object whose keys are cat, set_p1, set_p2,
 * isWidget and type. fromJson reads the keys that are present through three shared sub-adapters
 * and records which ones appeared in a bit mask. It then passes the values and the mask to the
 * data class's synthetic defaults constructor, which is found by reflection once and cached.
 * toJson writes the five keys back under their JSON names, so set_p1 and set_p2 round-trip even
 * though the properties are called setP1 and setP2.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ConfrontoTransazioniQueryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConfrontoTransazioniQuery>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cat", "set_p1", "set_p2",
      "isWidget", "type")

  /**
   * Serves both cat and type, just as setP1Adapter serves both set_p1 and set_p2.
   */
  private val catAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "cat")

  private val setP1Adapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "setP1")

  private val isWidgetAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isWidget")

  @Volatile
  private var constructorRef: Constructor<ConfrontoTransazioniQuery>? = null

  override fun fromJson(reader: JsonReader): ConfrontoTransazioniQuery {
    var result: ConfrontoTransazioniQuery
    reader.beginObject()
    var cat: Int? = null
    var setP1: List<String>? = null
    var setP2: List<String>? = null
    var isWidget: Boolean? = null
    var type: Int? = null
    // Bits 0 to 4 follow the order of options. For {"set_p2":["a"],"isWidget":true}, bits 2 and 3
    // are cleared, giving 0xfffffff3, so cat, setP1 and type use their defaults. Because every
    // default in ConfrontoTransazioniQuery is null, an absent key and a key set to JSON null end
    // up with the same result here.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // cat
          cat = catAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // setP1
          setP1 = setP1Adapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // setP2
          setP2 = setP1Adapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // isWidget
          isWidget = isWidgetAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // type
          type = catAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<ConfrontoTransazioniQuery> = constructorRef ?:
        ConfrontoTransazioniQuery::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        List::class.java, List::class.java, Boolean::class.javaObjectType,
        Int::class.javaObjectType, Int::class.java, DefaultConstructorMarker::class.java)
            .also { constructorRef = it }
    result = localConstructor.newInstance(
        cat,
        setP1,
        setP2,
        isWidget,
        type,
        mask0,
        null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: ConfrontoTransazioniQuery?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cat")
    catAdapter.toJson(writer, value.cat)
    writer.name("set_p1")
    setP1Adapter.toJson(writer, value.setP1)
    writer.name("set_p2")
    setP1Adapter.toJson(writer, value.setP2)
    writer.name("isWidget")
    isWidgetAdapter.toJson(writer, value.isWidget)
    writer.name("type")
    catAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ConfrontoTransazioniQuery").append(')') }
}
