/*
 * Lists CBill request options, each exposing its string value publicly.
 */
package it.torralin.hb3.domain.usecases.cbill

enum class CBillRequestOptions(val value:String) {
    CODICE("Codice")
}
