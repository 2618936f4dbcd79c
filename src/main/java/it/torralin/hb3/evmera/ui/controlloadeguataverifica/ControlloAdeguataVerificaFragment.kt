package it.torralin.hb3.evmera.ui.controlloadeguataverifica

import app.ui.fragment.BaseFragment

/**
 * Adds no behaviour of its own; everything comes from BaseFragment.
 */
class ControlloAdeguataVerificaFragment : BaseFragment()
