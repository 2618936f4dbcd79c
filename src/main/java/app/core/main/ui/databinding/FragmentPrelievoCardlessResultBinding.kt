package app.core.main.ui.databinding

/** The cardless withdrawal's result has the views of the RAV result (fragment_prelievo_cardless_result). */
typealias FragmentPrelievoCardlessResultBinding = app.core.ui.common.databinding.FragmentRavResultBinding
