/*
 * Shows the rav result screen, inheriting all behaviour from BaseResultFragment.
 */
package it.torralin.hb3.evmera.ui.rav

import app.ui.common.core.fragment.base.BaseResultFragment

class RavResultFragment : BaseResultFragment()
