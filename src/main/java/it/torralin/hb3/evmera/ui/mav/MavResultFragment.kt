/*
 * Defines the MAV result screen entirely through BaseMavResultFragment, adding no members of its
 * own.
 */
package it.torralin.hb3.evmera.ui.mav

import app.core.shared.ui.feature.mav.BaseMavResultFragment

class MavResultFragment : BaseMavResultFragment()
