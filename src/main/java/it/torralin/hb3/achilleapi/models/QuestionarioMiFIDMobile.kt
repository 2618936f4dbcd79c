/*
 * Moshi-bound model with two nullable lists, of ErroriQM and of RigheQuestQM, and two nullable
 * strings; each property keeps its null default when its key is absent from the JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestionarioMiFIDMobile(
    @Json(name = "erroriQM") val erroriQM: List<ErroriQM>? = null,
    @Json(name = "tipoCompilazione") val tipoCompilazione: String? = null,
    @Json(name = "nomeQuestionario") val nomeQuestionario: String? = null,
    @Json(name = "righeQuestQM") val righeQuestQM: List<RigheQuestQM>? = null
)
