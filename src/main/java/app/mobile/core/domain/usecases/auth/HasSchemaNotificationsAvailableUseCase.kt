package app.mobile.core.domain.usecases.auth

import app.domain.auth.usecase.GetUserSchemaUseCase

/** Whether the credential enrolled on the device (soft token S44, smart OTP S55) can send notifications. */
class HasSchemaNotificationsAvailableUseCase(private val getUserSchemaUseCase: GetUserSchemaUseCase) {
    operator fun invoke(): Boolean = getUserSchemaUseCase() in setOf("S44", "S55")
}
