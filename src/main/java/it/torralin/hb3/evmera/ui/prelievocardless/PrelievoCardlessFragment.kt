/*
 * Declares a screen fragment whose behaviour all comes from BaseScreenFragment.
 */
package it.torralin.hb3.evmera.ui.prelievocardless

import app.ui.fragment.BaseScreenFragment

class PrelievoCardlessFragment : BaseScreenFragment()
