/*
 * Lists secret questions as strings and maps the snake_case key secret_answer_min_questions to a
 * nullable Int.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DomandeSegreteInfo(
    @Json(name = "domandeSegrete")
    val domandeSegrete: List<String>? = null,

    @Json(name = "secret_answer_min_questions")
    val secretAnswerMinQuestions: Int? = null
)
