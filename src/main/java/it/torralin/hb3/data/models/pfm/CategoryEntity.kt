/*
 * Describes a category with an optional CSS id, label, numeric type and value, plus a nullable
 * list of nullable subcategories whose value is a string; every property defaults to null for
 * absent JSON keys.
 */
package it.torralin.hb3.data.models.pfm

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryEntity(
  @Json(name = "cssId") val cssId: String? = null,
  @Json(name = "label") val label: String? = null,
  @Json(name = "subcategories") val subcategories: List<SubCategoryEntity?>? = null,
  @Json(name = "type") val type: Int? = null,
  @Json(name = "value") val value: Int? = null,
) {
  @JsonClass(generateAdapter = true)
  data class SubCategoryEntity(
    @Json(name = "cssId") val cssId: String? = null,
    @Json(name = "label") val label: String? = null,
    @Json(name = "value") val value: String? = null,
  )
}
