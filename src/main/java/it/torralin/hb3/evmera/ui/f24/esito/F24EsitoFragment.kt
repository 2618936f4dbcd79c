/*
 * Declares F24EsitoFragment, which adds nothing of its own and takes all its behaviour from
 * F24BaseFragment.
 */
package it.torralin.hb3.evmera.ui.f24.esito

import app.main.modules.presentation.ui.f24.base.F24BaseFragment

class F24EsitoFragment : F24BaseFragment()
