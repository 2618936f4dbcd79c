/*
 * Biometric login screen whose behavior comes entirely from BiometricLoginBase.
 */
package it.torralin.hb3.evmera.ui.login

import app.core.shared.base.ui.login.BiometricLoginBase

class BiometricLoginFragment : BiometricLoginBase()
