package app.client.core.domain.errors

/** The backend answered an authorisation with an outcome the app does not handle. */
class ServiceError(message: String? = null) : Exception(message)
