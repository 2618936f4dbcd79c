package it.torralin.hb3.evmera.ui.tutorial

import app.core.modules.ui.tutorial.BaseTutorialFragment

/**
 * Declares no members; all behaviour comes from BaseTutorialFragment bound to TutorialViewModel.
 */
class TutorialFragment : BaseTutorialFragment<TutorialViewModel>()
