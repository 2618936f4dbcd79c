package it.torralin.hb3.evmera.ui.tutorial

import app.ui.fragment.BaseFragmentVM

/**
 * Declares no members; all behaviour comes from BaseFragmentVM bound to TutorialViewModel.
 */
class TutorialFragment : BaseFragmentVM<TutorialViewModel>()
