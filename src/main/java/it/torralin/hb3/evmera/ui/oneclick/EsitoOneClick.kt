/*
 * Three outcome constants, each holding its own fixed string in a private value.
 */
package it.torralin.hb3.evmera.ui.oneclick

enum class EsitoOneClick(private val value: String) {

    oK("OK"), eRROR("ERROR"), nOONECLICK("NOONECLICK")

}
