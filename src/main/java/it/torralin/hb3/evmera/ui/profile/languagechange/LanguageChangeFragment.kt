/*
 * Language-change screen that adds no members of its own, so its behaviour comes from
 * ProfileBaseFragment.
 */
package it.torralin.hb3.evmera.ui.profile.languagechange

import app.mobile.core.ui.screens.profile.language.ProfileBaseFragment

class LanguageChangeFragment : ProfileBaseFragment()
