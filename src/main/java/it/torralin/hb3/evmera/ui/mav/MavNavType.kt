/*
 * Lists the navigation modes the MAV form can be opened in, each with an integer value.
 */
package it.torralin.hb3.evmera.ui.mav

enum class MavNavType(private val value: Int) {
  DETAIL(0),
  NEW(1),
  REVOKE(2),
  AUTHORIZE(3),
  REVOKE_FROM_RESULT(4),
  BOZZA_NEW(5),
  BOZZA_REVOKE(6)
}
