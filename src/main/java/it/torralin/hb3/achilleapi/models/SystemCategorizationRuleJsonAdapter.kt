/*
 * Converts SystemCategorizationRule objects to and from JSON objects with the keys id, type,
 * category, sortOrder, location and definition. When reading, each known key is stored in a local
 * variable, and a bitmask records which keys were seen. The object is then built through the
 * constructor that fills missing parameters with their defaults. That constructor is looked up
 * once and cached. When writing, all six keys are emitted in a fixed order through one shared Int
 * adapter and one String adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SystemCategorizationRuleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SystemCategorizationRule>() {
  /**
   * The key order here fixes the index that selectName returns, and the branches in fromJson
   * depend on it. Reordering the keys would send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "category",
      "sortOrder", "location", "definition")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "definition")

  /**
   * Filled on the first read. If two threads race on an empty cache, each looks up the same
   * constructor, and either stored reference works.
   */
  @Volatile
  private var constructorRef: Constructor<SystemCategorizationRule>? = null

  override fun fromJson(reader: JsonReader): SystemCategorizationRule {
    var id: Int? = null
    var type: Int? = null
    var category: Int? = null
    var sortOrder: Int? = null
    var location: Int? = null
    var definition: String? = null
    // A set bit i means parameter i was absent and takes its default. Example: reading only type
    // and definition clears bits 1 and 5, leaving -1 & ~2 & ~32 = -35.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so null is passed instead of the default.
          // A repeated key overwrites the earlier value.
          id = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          category = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          sortOrder = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          location = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          definition = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Unknown keys were skipped as name plus whole value, so any nested structure is consumed
    // before the object is closed.
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<SystemCategorizationRule> = this.constructorRef ?:
        SystemCategorizationRule::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
        Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the constructor signature: six values, the mask as the primitive int, and
    // null for the marker parameter.
    return localConstructor.newInstance(
        id,
        type,
        category,
        sortOrder,
        location,
        definition,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: SystemCategorizationRule?) {
    // A null input throws instead of writing JSON null. Every property is then written, nulls
    // included, and the writer's null setting decides whether those keys are kept.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("category")
    intAdapter.toJson(writer, value.category)
    writer.name("sortOrder")
    intAdapter.toJson(writer, value.sortOrder)
    writer.name("location")
    intAdapter.toJson(writer, value.location)
    writer.name("definition")
    stringAdapter.toJson(writer, value.definition)
    writer.endObject()
  }

  /**
   * The capacity is only a size hint. The 46-character result fits within 48.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SystemCategorizationRule").append(')')
  }
}
