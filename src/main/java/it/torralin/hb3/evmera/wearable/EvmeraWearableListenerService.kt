/*
 * Wearable listener service that adds four late-initialized dependencies to WearableListenerBase;
 * each must be assigned before its first read, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package it.torralin.hb3.evmera.wearable

import app.shared.core.config.AppConfiguration
import app.shared.core.config.BankConfiguration
import app.shared.core.domain.usecase.credential.GetUserCredentialUseCase
import app.shared.core.domain.usecase.session.UserSession
import app.shared.core.ui.wearable.WearableListenerBase

class EvmeraWearableListenerService : WearableListenerBase() {

    lateinit var userCredentialUseCase: GetUserCredentialUseCase

    lateinit var userSession: UserSession

    lateinit var bankConfiguration: BankConfiguration

    lateinit var appConfiguration: AppConfiguration
}
