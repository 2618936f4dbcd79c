/*
 * Converts CategoryEntity to and from JSON with Moshi, sharing one String adapter for cssId and
 * label and one Int adapter for type and value. Because every property has a default, fromJson
 * records which keys appeared in a bit mask and builds the object through the Kotlin defaults
 * constructor, found by reflection once and cached. toJson writes all five keys in declaration
 * order.
 */
package it.torralin.hb3.data.models.pfm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CategoryEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cssId", "label", "subcategories",
      "type", "value")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "cssId")

  private val subcategoriesAdapter: JsonAdapter<List<CategoryEntity.SubCategoryEntity?>?> =
      moshi.adapter<List<CategoryEntity.SubCategoryEntity?>?>(Types.newParameterizedType(List::class.java,
      CategoryEntity.SubCategoryEntity::class.java), emptySet(), "subcategories")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "type")

  /**
   * Volatile so a constructor cached by one thread is seen by others; two threads racing here only
   * repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CategoryEntity>? = null

  override fun fromJson(reader: JsonReader): CategoryEntity {
    var cssId: String? = null
    var label: String? = null
    var subcategories: List<CategoryEntity.SubCategoryEntity?>? = null
    var type: Int? = null
    var value: Int? = null
    // Starts with all bits set, and a set bit tells the defaults constructor to use that
    // property's default. Bits 0 to 4 follow the order cssId, label, subcategories, type, value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cssId = stringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null is passed
          // through rather than replaced by the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          label = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          subcategories = subcategoriesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          type = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          value = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list must match the synthetic constructor: the five properties, an int mask,
    // then the marker. For JSON holding only label and value, mask0 ends as 0xffffffed, so cssId,
    // subcategories and type take their defaults.
    val localConstructor: Constructor<CategoryEntity> = this.constructorRef ?: CategoryEntity::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also(
        { this.constructorRef = it })
    return localConstructor.newInstance(
        cssId,
        label,
        subcategories,
        type,
        value,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoryEntity?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cssId")
    stringAdapter.toJson(writer, value_.cssId)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("subcategories")
    subcategoriesAdapter.toJson(writer, value_.subcategories)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("value")
    intAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("CategoryEntity").append(')')
  }
}
