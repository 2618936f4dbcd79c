package it.torralin.hb3.evmera.ui.tutorial

import app.core.modules.ui.tutorial.BaseTutorialFragment as BaseFragmentVM

/**
 * Declares no members; all behaviour comes from BaseFragmentVM bound to TutorialViewModel.
 */
class TutorialFragment : BaseFragmentVM<TutorialViewModel>()
