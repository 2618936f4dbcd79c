package it.torralin.hb3.evmera.ui.profile.detail

import core.app.client.ui.screens.profile.detail.ProfileDetailBaseFragment

/**
 * All behaviour comes from ProfileDetailBaseFragment; this subclass adds nothing.
 */
class ProfileDetailFragment: ProfileDetailBaseFragment()
