/*
 * Converts CategoryEntity.SubCategoryEntity to and from JSON, reading cssId, label and value
 * through one shared String adapter. fromJson marks each key it sees in a bit mask and creates the
 * object through the Kotlin defaults constructor, looked up reflectively on first use and cached.
 * toJson writes the three keys in order.
 */
package it.torralin.hb3.data.models.pfm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryEntity_SubCategoryEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CategoryEntity.SubCategoryEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cssId", "label", "value")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "cssId")

  /**
   * Volatile so the constructor cached by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<CategoryEntity.SubCategoryEntity>? = null

  override fun fromJson(reader: JsonReader): CategoryEntity.SubCategoryEntity {
    var cssId: String? = null
    var label: String? = null
    var value: String? = null
    // All bits start set; bit 0 is cssId, bit 1 label, bit 2 value, and a still-set bit makes the
    // constructor use that property's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cssId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          label = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          value = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The lookup lists three Strings, the int mask and the marker to match the synthetic
    // constructor. For example, JSON with only "value" leaves mask0 at 0xfffffffb, so cssId and
    // label get their null defaults.
    val localConstructor: Constructor<CategoryEntity.SubCategoryEntity> = this.constructorRef ?:
        CategoryEntity.SubCategoryEntity::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also(
        { this.constructorRef = it })
    return localConstructor.newInstance(
        cssId,
        label,
        value,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoryEntity.SubCategoryEntity?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cssId")
    stringAdapter.toJson(writer, value_.cssId)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(").append("CategoryEntity.SubCategoryEntity").append(')')
  }
}
