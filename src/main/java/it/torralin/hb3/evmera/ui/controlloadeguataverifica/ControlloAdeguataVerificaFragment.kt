/*
 * Declares ControlloAdeguataVerificaFragment as a BaseFragment subclass that adds no members of
 * its own.
 */
package it.torralin.hb3.evmera.ui.controlloadeguataverifica

import app.lib.core.presentation.ui.adeguataverifica.BaseFragment

class ControlloAdeguataVerificaFragment : BaseFragment()
