/*
 * Uses the shared profile detail fragment as the app's own screen, unchanged.
 */
package it.torralin.hb3.evmera.ui.profile.detail

import app.profile.detail.ProfileDetailFragment as ProfileDetailBaseFragment

class ProfileDetailFragment: ProfileDetailBaseFragment()
